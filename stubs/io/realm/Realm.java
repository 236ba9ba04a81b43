// Stand-in for Realm Java's io.realm.Realm (Realm's native engine cannot load on this JVM): an
// in-memory object store for the process. Each realm path (the default one lies in the app's
// files folder, as Realm's does) has one store; what a transaction writes stays for the life of the
// process and is what later queries read. getTable and createObjectInternal are there for the
// generated proxy io/realm/com_dalretec_modellib_data_model_BannerInfoRealmProxy.java.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static String defaultPath;
    private static final Map<String, Table> TABLES = new HashMap<>();

    private boolean inTransaction;

    private Realm(RealmStore store) {
        super(store);
    }

    /** Sets the default realm to default.realm in the app's files folder. */
    public static synchronized void init(Context context) {
        defaultPath = new File(context.getApplicationContext().getFilesDir(), "default.realm").getAbsolutePath();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultPath == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.forPath(defaultPath));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction under the store's write lock and announces the change. */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.writeLock.lock();
        boolean outer = !inTransaction;
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            if (outer) {
                inTransaction = false;
            }
            store.writeLock.unlock();
        }
        if (outer) {
            store.committed();
        }
    }

    /** Runs the transaction at once on a fresh instance of the same realm. */
    public void executeTransactionAsync(Transaction transaction) {
        checkIfValid();
        Realm background = new Realm(store);
        try {
            background.executeTransaction(transaction);
        } finally {
            background.close();
        }
    }

    static void checkInTransaction(RealmStore store) {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkWrite() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(RealmModel object) {
        checkWrite();
        store.copyIn(checkObject(object), false, new IdentityHashMap<Object, Object>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        store.copyIn(checkObject(object), true, new IdentityHashMap<Object, Object>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insert(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkWrite();
        return (E) store.copyIn(checkObject(object), false, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkWrite();
        return (E) store.copyIn(checkObject(object), true, new IdentityHashMap<Object, Object>());
    }

    /** An unmanaged copy of a stored object, linked objects included. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        RealmObject realmObject = checkObject(object);
        if (!realmObject.isManaged()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        if (!realmObject.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.copyOut(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new java.util.ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.removeAll(clazz);
    }

    private static RealmObject checkObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException(object.getClass().getName() + " is not a RealmObject.");
        }
        return (RealmObject) object;
    }

    // ---- Members the generated proxies call ----

    /** The table of a model class in this realm. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        String key = getPath() + "/" + clazz.getSimpleName();
        synchronized (TABLES) {
            Table table = TABLES.get(key);
            if (table == null) {
                table = new Table(clazz.getSimpleName());
                TABLES.put(key, table);
            }
            return table;
        }
    }

    /** Creates and stores an object with the given primary key value. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKey, boolean acceptDefaultValue, List<String> excludeFields) {
        checkWrite();
        E object = RealmStore.newInstance(clazz);
        java.lang.reflect.Field key = RealmStore.primaryKey(clazz);
        if (key != null) {
            try {
                key.set(object, primaryKey);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.toString());
            }
        }
        return copyToRealm(object);
    }
}
