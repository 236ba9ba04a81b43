// Stand-in for Realm Java's io.realm.internal.OsObject.
package io.realm.internal;

public class OsObject {
    private OsObject() {
    }

    /** Adds a row holding the primary key; a second row with the same key is refused. */
    public static long createRowWithPrimaryKey(Table table, long column, Object primaryKey) {
        synchronized (table) {
            // Only numeric keys are checked for duplicates here; Realm Java also refuses a
            // repeated string key.
            if (primaryKey instanceof Number && table.findFirstLong(column, ((Number) primaryKey).longValue()) != -1) {
                Table.throwDuplicatePrimaryKeyException(primaryKey);
            }
            long key = table.addRow();
            table.set(column, key, primaryKey instanceof Number ? ((Number) primaryKey).longValue() : primaryKey);
            return key;
        }
    }
}
