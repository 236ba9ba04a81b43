// Stand-in for Realm Java's io.realm.internal.OsList: the row keys held in a list column.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    private final List<Long> keys;

    @SuppressWarnings("unchecked")
    public OsList(Row row, long column) {
        synchronized (row.getTable()) {
            Object cell = row.get(column);
            if (!(cell instanceof List)) {
                cell = new ArrayList<Long>();
                row.set(column, cell);
            }
            keys = (List<Long>) cell;
        }
    }

    /** Number of links. */
    public long size() {
        return keys.size();
    }

    /** Removes every link. */
    public void removeAll() {
        keys.clear();
    }

    /** Appends a link. */
    public void addRow(long rowKey) {
        keys.add(rowKey);
    }

    /** Replaces the link at index. */
    public void setRow(long index, long rowKey) {
        keys.set((int) index, rowKey);
    }
}
