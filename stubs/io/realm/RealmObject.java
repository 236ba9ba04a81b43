// Stand-in for Realm Java's io.realm.RealmObject, the base of the stored models. An object is
// managed once the Realm stand-in stores it; deleting it makes it invalid.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object; null while unmanaged. */
    transient RealmStore store;
    transient boolean deleted;
    /** Set on the placeholder that an async query gives when nothing matches. */
    transient boolean notFound;

    protected RealmObject() {
        // Generated proxies take their realm and row from the thread's object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return !deleted && !notFound;
    }

    /** Queries of the stand-in load at once, so every object is loaded. */
    public final boolean isLoaded() {
        // Always true here, unlike Realm Java, where an object from an async query reports false
        // until the query has run.
        return true;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        Realm.checkInTransaction(store);
        store.remove(this);
    }

    /**
     * Emits this object now and again after each committed transaction while it is subscribed.
     */
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        @SuppressWarnings("unchecked")
        final E self = (E) this;
        return Flowable.create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(final FlowableEmitter<E> emitter) {
                final Runnable listener = new Runnable() {
                    @Override
                    public void run() {
                        emitter.onNext(self);
                    }
                };
                final RealmStore observed = store;
                // An unmanaged object gets a single emission here, while Realm Java refuses to
                // build a Flowable from it; managed objects are emitted again after every commit.
                if (observed != null) {
                    observed.changeListeners.add(listener);
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            observed.changeListeners.remove(listener);
                        }
                    });
                }
                emitter.onNext(self);
            }
        }, BackpressureStrategy.LATEST);
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static boolean isLoaded(RealmModel object) {
        return true;
    }

    /** The stand-in has no frozen objects. */
    public static boolean isFrozen(RealmModel object) {
        return false;
    }
}
