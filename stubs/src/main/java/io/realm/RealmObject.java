// Stands in for Realm's RealmObject (io.realm 1.x, a native storage engine the JVM can't load): the
// base class of stored models. Models need a no-argument constructor; their fields are stored.
package io.realm;

public abstract class RealmObject {
}
