// Stand-in for Realm Java's io.realm.RealmSchema: the column infos of the model classes.
package io.realm;

import io.realm.exceptions.RealmException;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private static final Map<Class<?>, ColumnInfo> COLUMN_INFOS = new HashMap<>();

    /** Registers the column info of a model class. */
    public static void a(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
        synchronized (COLUMN_INFOS) {
            COLUMN_INFOS.put(clazz, columnInfo);
        }
    }

    /** The column info of a model class. */
    public ColumnInfo c(Class<? extends RealmModel> clazz) {
        synchronized (COLUMN_INFOS) {
            ColumnInfo info = COLUMN_INFOS.get(clazz);
            if (info == null) {
                throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
            }
            return info;
        }
    }
}
