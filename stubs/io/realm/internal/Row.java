// Stand-in for Realm Java's io.realm.internal.Row: one row of a stand-in Table.
package io.realm.internal;

public class Row {
    private final Table table;
    private final long key;

    Row(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    /** The row's table. */
    public Table getTable() {
        return table;
    }

    /** The row's key. */
    public long getObjectKey() {
        return key;
    }

    public boolean isValid() {
        return table.isValidRow(key);
    }

    /** A long cell (0 when unset). */
    public long getLong(long column) {
        Object value = table.get(column, key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** A string cell. */
    public String getString(long column) {
        Object value = table.get(column, key);
        return value == null ? null : value.toString();
    }

    /** Sets a string cell. */
    public void setString(long column, String value) {
        table.set(column, key, value);
    }

    /** Sets a long cell. */
    public void setLong(long column, long value) {
        table.set(column, key, value);
    }

    /** Sets a cell to null. */
    public void setNull(long column) {
        table.set(column, key, null);
    }

    /** The link list held in a list column, created on first use. */
    public OsList getModelList(long column) {
        return new OsList(this, column);
    }

    Object get(long column) {
        return table.get(column, key);
    }

    void set(long column, Object value) {
        table.set(column, key, value);
    }
}
