// Stands in for Realm's RealmMigration (io.realm 1.x, a native storage engine the JVM can't load).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
