// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of generated
// proxies (d() injects the object context, V_() gives the proxy state).
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void d();

    ProxyState<?> V_();

    /** A detached copy with the depth it was made at (a) and the copy (b). */
    class CacheData<E extends RealmModel> {
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
