// Stand-in for Realm Java's io.realm.RealmModel (Realm's native engine cannot load here).
package io.realm;

/**
 * Marks a class whose objects the Realm stand-in stores.
 */
public interface RealmModel {
}
