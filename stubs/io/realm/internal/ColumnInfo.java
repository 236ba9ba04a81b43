// Stand-in for Realm Java's io.realm.internal.ColumnInfo: the column indices of one model class,
// looked up by name in its schema.
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    /**
     * Takes nothing from source here, while Realm Java starts from the source's column details.
     */
    protected ColumnInfo(ColumnInfo source, boolean mutable) {
    }

    /** The index of a column, looked up by its name in the class's schema. */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo schemaInfo) {
        long index = schemaInfo.getColumnIndex(columnName);
        if (index == -1) {
            throw new IllegalStateException("Missing column '" + columnName + "' for field '" + javaName + "'");
        }
        return index;
    }

    /** A copy of this column info. */
    protected abstract ColumnInfo copy(boolean mutable);

    /** Copies the indices of source into target. */
    protected abstract void copy(ColumnInfo source, ColumnInfo target);
}
