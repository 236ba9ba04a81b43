// Stand-in for Realm Java's io.realm.BaseRealm: what every Realm instance has (its file path,
// thread, shared version, schema, open state) and the per-thread context that generated proxies
// read while they are constructed.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public abstract class BaseRealm {

    /** The object context of the proxy being constructed on this thread. */
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    /** The thread the instance was opened on. */
    final long threadId;
    /** The shared store's version. */
    final OsSharedRealm sharedRealm;
    final RealmStore store;
    private final RealmSchema schema = new RealmSchema();
    private boolean closed;

    BaseRealm(RealmStore store) {
        this.store = store;
        this.threadId = Thread.currentThread().getId();
        this.sharedRealm = store.sharedRealm;
    }

    /** The path of the realm. */
    public String getPath() {
        return store.path;
    }

    /** Whether the instance is frozen; the stand-in has no frozen instances. */
    public boolean isFrozen() {
        return false;
    }

    /** Checks that the instance is still open. */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The schema. */
    public RealmSchema getSchema() {
        return schema;
    }

    public void close() {
        closed = true;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludedFields = Collections.emptyList();

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludedFields = excludedFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludedFields;
        }

        /** Clears the context. */
        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludedFields = Collections.emptyList();
        }
    }
}
