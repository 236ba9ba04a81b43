// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of generated
// proxies (realm$injectObjectContext() injects the object context, realmGet$proxyState() gives the
// proxy state).
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** A detached copy with the depth it was made at and the copy. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
