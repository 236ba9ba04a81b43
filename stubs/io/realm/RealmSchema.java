// Stand-in for Realm Java's io.realm.RealmSchema. The stand-in store keeps the model objects
// themselves (see RealmStore), so no model class has column infos for a generated proxy.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;

public class RealmSchema {
    /** The column info of a model class: none is registered, so every class is refused. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        // Throws for every class, while Realm Java gives the info for classes in its schema.
        throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
    }
}
