// Stand-in for Realm Java's io.realm.ProxyState: what a generated proxy is bound to (realm, row,
// default-value flag, excluded fields, construction state).
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public final class ProxyState<E extends RealmModel> {
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();
    private boolean underConstruction = true;

    public ProxyState(E model) {
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** Checks that an object can be linked from this one: it must be managed by the same realm. */
    public void checkValidObject(RealmModel value) {
        if (!(value instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        BaseRealm other = ((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm();
        if (other == null || realm == null || !other.getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    /** The realm. */
    public BaseRealm getRealm$realm() {
        return realm;
    }

    /** The row. */
    public Row getRow$realm() {
        return row;
    }

    /** Whether default values are accepted. */
    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    /** Fields left out while the object is created. */
    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    /** Whether the proxy is still being constructed. */
    public boolean isUnderConstruction() {
        return underConstruction;
    }

    /** Marks construction finished. */
    public void setConstructionFinished() {
        underConstruction = false;
    }
}
