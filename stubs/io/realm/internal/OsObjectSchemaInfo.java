// Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo: the columns of one model class.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    /** One column: its name, type, linked class and primary-key flag. */
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final String linkedClass;
        public final boolean primaryKey;

        Property(String name, RealmFieldType type, String linkedClass, boolean primaryKey) {
            this.name = name;
            this.type = type;
            this.linkedClass = linkedClass;
            this.primaryKey = primaryKey;
        }
    }

    private final String className;
    private final List<Property> properties;

    OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    public String getClassName() {
        return className;
    }

    /** The column index of a property, or -1 when the class has none by that name. */
    public long getColumnIndex(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private final String className;
        private final List<Property> properties;

        public Builder(String publicName, String className, boolean embedded, int persistedCount, int computedCount) {
            this.className = className;
            this.properties = new ArrayList<>(persistedCount);
        }

        /** Adds a value column. */
        public Builder addPersistedProperty(String publicName, String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // isIndexed and isRequired are dropped here, while Realm Java records both on the
            // column.
            properties.add(new Property(name, type, null, isPrimaryKey));
            return this;
        }

        /** Adds a link or link-list column. */
        public Builder addPersistedLinkProperty(String publicName, String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, linkedClassName, false));
            return this;
        }

        /** Builds the schema and registers it in the process-wide schema. */
        public OsObjectSchemaInfo build() {
            OsObjectSchemaInfo info = new OsObjectSchemaInfo(className, properties);
            // Only this stub registers the built schema in a process-wide map; Realm Java's build
            // just creates the native schema object.
            OsSchemaInfo.register(info);
            return info;
        }
    }
}
