// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Direction of a {@link RealmQuery#sort} field. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
