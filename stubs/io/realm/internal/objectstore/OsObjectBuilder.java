// Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder: collects column values,
// then creates a row or updates the row with the same primary key.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();
    private long primaryKeyColumn = -1;

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        // The import flags are ignored here; Realm Java uses them, for example to skip writing
        // values that have not changed.
        this.table = table;
    }

    public void addString(long column, String value) {
        values.put(column, value);
    }

    /** An integer column; the first one given is taken as the primary key. */
    public void addInteger(long column, Integer value) {
        values.put(column, value == null ? null : value.longValue());
        // The first integer column given is taken as primary key here, while Realm Java uses the
        // table's declared primary key column.
        if (primaryKeyColumn == -1) {
            primaryKeyColumn = column;
        }
    }

    public void addObjectList(long column, RealmList<? extends RealmModel> list) {
        values.put(column, list);
    }

    /** Creates the row. */
    public Row createNewObject() {
        Object key = primaryKeyColumn == -1 ? null : values.get(primaryKeyColumn);
        long rowKey = primaryKeyColumn == -1
                ? OsObject.createRowWithPrimaryKey(table, values.isEmpty() ? 0 : values.keySet().iterator().next(), null)
                : OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, key);
        Row row = table.getUncheckedRow(rowKey);
        write(row);
        return row;
    }

    /** Updates the row that has the same primary key. */
    public void updateExistingTopLevelObject() {
        Object key = values.get(primaryKeyColumn);
        long rowKey = key instanceof Number ? table.findFirstLong(primaryKeyColumn, ((Number) key).longValue()) : -1;
        if (rowKey == -1) {
            createNewObject();
            return;
        }
        write(table.getUncheckedRow(rowKey));
    }

    private void write(Row row) {
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof RealmList) {
                OsList list = row.getModelList(entry.getKey());
                list.removeAll();
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmObjectProxy) {
                        list.addRow(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getObjectKey());
                    }
                }
            } else if (value instanceof Long) {
                row.setLong(entry.getKey(), (Long) value);
            } else if (value == null) {
                row.setNull(entry.getKey());
            } else {
                row.setString(entry.getKey(), value.toString());
            }
        }
    }
}
