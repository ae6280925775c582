// Stands in for Realm's Sort (io.realm 1.x, a native storage engine the JVM can't load). Only the
// descending order is used.
package io.realm;

public enum Sort {
    DESCENDING
}
