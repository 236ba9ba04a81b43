// Stand-in for Realm Java's io.realm.internal.Table: an in-memory table of rows whose cells are
// kept by column index (Realm's native storage cannot load on this JVM).
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Table {
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);
    private static final Map<Long, Table> TABLES = new HashMap<>();

    private final String name;
    private final long nativePtr;
    // Row key = index in this list.
    private final List<Map<Long, Object>> rows = new ArrayList<>();

    public Table(String name) {
        this.name = name;
        this.nativePtr = NEXT_PTR.getAndIncrement();
        synchronized (TABLES) {
            TABLES.put(nativePtr, this);
        }
    }

    static Table of(long nativePtr) {
        synchronized (TABLES) {
            Table table = TABLES.get(nativePtr);
            if (table == null) {
                throw new IllegalStateException("No table at " + nativePtr);
            }
            return table;
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /** The table's name. */
    public String getName() {
        return name;
    }

    synchronized long addRow() {
        rows.add(new HashMap<Long, Object>());
        return rows.size() - 1;
    }

    synchronized boolean isValidRow(long rowKey) {
        return rowKey >= 0 && rowKey < rows.size();
    }

    synchronized Object get(long column, long rowKey) {
        if (!isValidRow(rowKey)) {
            throw new IllegalStateException("Row " + rowKey + " of " + name + " is not valid");
        }
        return rows.get((int) rowKey).get(column);
    }

    synchronized void set(long column, long rowKey, Object value) {
        if (!isValidRow(rowKey)) {
            throw new IllegalStateException("Row " + rowKey + " of " + name + " is not valid");
        }
        rows.get((int) rowKey).put(column, value);
    }

    public synchronized long size() {
        return rows.size();
    }

    /** The key of the first row whose column holds the value, or -1. */
    public synchronized long findFirstLong(long column, long value) {
        for (int i = 0; i < rows.size(); i++) {
            Object cell = rows.get(i).get(column);
            if (cell instanceof Number && ((Number) cell).longValue() == value) {
                return i;
            }
        }
        return -1;
    }

    /** The row with this key. */
    public Row getUncheckedRow(long rowKey) {
        // Checks the key and throws here, while Realm Java's unchecked lookup does no such check.
        if (!isValidRow(rowKey)) {
            throw new IllegalStateException("Row " + rowKey + " of " + name + " is not valid");
        }
        return new Row(this, rowKey);
    }

    /** Sets a cell to null. */
    public void setNull(long column, long rowKey, boolean isDefault) {
        set(column, rowKey, null);
    }

    /** Sets a string cell. */
    public void setString(long column, long rowKey, String value, boolean isDefault) {
        set(column, rowKey, value);
    }

    /**
     * isDefault is ignored here and in the setters above, while Realm Java passes it on to the
     * native store.
     */
    public static void nativeSetString(long nativePtr, long column, long rowKey, String value, boolean isDefault) {
        of(nativePtr).set(column, rowKey, value);
    }

    public static void nativeSetNull(long nativePtr, long column, long rowKey, boolean isDefault) {
        of(nativePtr).set(column, rowKey, null);
    }

    public static long nativeFindFirstInt(long nativePtr, long column, long value) {
        return of(nativePtr).findFirstLong(column, value);
    }

    /** Refuses a second row with the same primary key. */
    public static void throwDuplicatePrimaryKeyException(Object primaryKey) {
        throw new RealmException("Primary key value already exists: " + primaryKey + " .");
    }
}
