// Stand-in for Realm Java's io.realm.RealmQuery: equality conditions over the stored objects of
// one class, matched field by field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> matches = new ArrayList<>();
        for (RealmObject object : realm.store.all(clazz)) {
            if (matches(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * The first match, loaded at once; when nothing matches, an object that is loaded but not
     * valid (as Realm's async query gives).
     */
    public E findFirstAsync() {
        // Runs the query at once on the calling thread, while Realm Java returns an unloaded
        // object and fills it in the background.
        E first = findFirst();
        if (first != null) {
            return first;
        }
        E placeholder = RealmStore.newInstance(clazz);
        ((RealmObject) placeholder).notFound = true;
        return placeholder;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.read(fields.get(i), object);
            Object expected = values.get(i);
            if (expected == null ? actual != null : !expected.equals(actual)) {
                return false;
            }
        }
        return true;
    }
}
