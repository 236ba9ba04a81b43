// Stand-in for Realm Java's io.realm.internal.OsSchemaInfo: the schemas of all model classes.
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {
    private static final Map<String, OsObjectSchemaInfo> SCHEMAS = new HashMap<>();

    static void register(OsObjectSchemaInfo info) {
        synchronized (SCHEMAS) {
            SCHEMAS.put(info.getClassName(), info);
        }
    }

    /** The schema of a class. */
    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        synchronized (SCHEMAS) {
            // Reads the process-wide map filled by Builder.build, not a schema held by this
            // instance.
            OsObjectSchemaInfo info = SCHEMAS.get(className);
            if (info == null) {
                throw new RealmException("Class '" + className + "' is not in the schema.");
            }
            return info;
        }
    }
}
