// Stand-in for Realm Java's io.realm.RealmList: a list of model objects, managed when it belongs
// to a stored object (the generated proxy builds one over a row's link list).
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this.osList = null;
        this.realm = null;
    }

    /** A list over the link list of a stored row. */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.osList = osList;
        this.realm = realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        syncLinks();
    }

    @Override
    public E set(int index, E element) {
        E old = items.set(index, element);
        syncLinks();
        return old;
    }

    @Override
    public E remove(int index) {
        E old = items.remove(index);
        syncLinks();
        return old;
    }

    private void syncLinks() {
        if (osList == null) {
            return;
        }
        osList.removeAll();
        for (E item : items) {
            if (item instanceof io.realm.internal.RealmObjectProxy) {
                osList.addRow(((io.realm.internal.RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }
}
