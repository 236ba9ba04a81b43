// Part of the Realm stand-in (Realm's native engine cannot load on this JVM): the objects of one
// realm file, kept in memory for the life of the process, one store per path.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsSharedRealm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    final OsSharedRealm sharedRealm = new OsSharedRealm();
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
    final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private RealmStore(String path) {
        this.path = path;
    }

    static RealmStore forPath(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    synchronized List<RealmObject> all(Class<?> clazz) {
        List<RealmObject> list = objects.get(clazz);
        return list == null ? new ArrayList<RealmObject>() : new ArrayList<>(list);
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        if (list == null) {
            list = new ArrayList<>();
            objects.put(object.getClass(), list);
        }
        object.store = this;
        list.add(object);
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == object) {
                    list.remove(i);
                    break;
                }
            }
        }
        object.deleted = true;
    }

    synchronized void removeAll(Class<?> clazz) {
        List<RealmObject> list = objects.remove(clazz);
        if (list != null) {
            for (RealmObject object : list) {
                object.deleted = true;
            }
        }
    }

    void committed() {
        sharedRealm.advance();
        // Listeners run at once on the committing thread, while Realm Java delivers change
        // notifications later through each listening thread's Looper.
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /**
     * Stores a copy of the object (and of the objects it links to). With update, an object with
     * the same primary key is overwritten in place; without, a second one is refused.
     */
    synchronized RealmObject copyIn(RealmObject source, boolean update, IdentityHashMap<Object, Object> copies) {
        if (source.store == this && !source.deleted) {
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return (RealmObject) done;
        }
        Field key = primaryKey(source.getClass());
        RealmObject target = null;
        if (key != null) {
            Object value = read(key, source);
            for (RealmObject stored : all(source.getClass())) {
                Object storedValue = read(key, stored);
                if (value == null ? storedValue == null : value.equals(storedValue)) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + value + " .");
                    }
                    target = stored;
                    break;
                }
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(source.getClass());
        }
        copies.put(source, target);
        copyFields(source, target, copies, true, update);
        if (isNew) {
            add(target);
        }
        return target;
    }

    /** An unmanaged copy of a stored object and of the objects it links to. */
    static <E> E copyOut(E source, IdentityHashMap<Object, Object> copies) {
        Object done = copies.get(source);
        if (done != null) {
            return cast(done);
        }
        RealmObject target = newInstance(((RealmObject) source).getClass());
        copies.put(source, target);
        copyFields((RealmObject) source, target, copies, false, false);
        return cast(target);
    }

    @SuppressWarnings("unchecked")
    private static <E> E cast(Object object) {
        return (E) object;
    }

    private static void copyFields(RealmObject source, RealmObject target, IdentityHashMap<Object, Object> copies, boolean managed, boolean update) {
        for (Class<?> c = source.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Object value = read(field, source);
                write(field, target, copyValue(value, copies, managed, update, target));
            }
        }
    }

    private static Object copyValue(Object value, IdentityHashMap<Object, Object> copies, boolean managed, boolean update, RealmObject owner) {
        if (value instanceof RealmObject) {
            RealmObject object = (RealmObject) value;
            if (managed) {
                RealmStore store = owner.store != null ? owner.store : object.store;
                return store == null ? value : store.copyIn(object, update, copies);
            }
            return copyOut(object, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item, copies, managed, update, owner));
            }
            return list;
        }
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        return value;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create " + clazz.getName() + ": " + e);
        }
    }
}
