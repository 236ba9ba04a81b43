// Stand-in for Realm Java's io.realm.RealmFieldType.
package io.realm;

/**
 * Column types of the stand-in's tables.
 */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, OBJECT, LIST
}
