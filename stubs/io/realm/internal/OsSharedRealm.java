// Stand-in for Realm Java's io.realm.internal.OsSharedRealm: the version of the shared store.
package io.realm.internal;

import java.util.concurrent.atomic.AtomicLong;

public class OsSharedRealm {
    private final AtomicLong version = new AtomicLong();

    /**
     * Gives a plain counter, while Realm Java returns a VersionID object.
     */
    public Long getVersionID() {
        return version.get();
    }

    /** Called when a write transaction commits. */
    public void advance() {
        version.incrementAndGet();
    }
}
