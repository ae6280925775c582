// Stands in for Realm's DynamicRealm (io.realm 1.x, a native storage engine the JVM can't load): the
// schema-level view a migration receives. The replacement store keeps no schema versions, so no
// migration is ever run and this has no members.
package io.realm;

public class DynamicRealm {
}
