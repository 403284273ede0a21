// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** How a text condition of a {@link RealmQuery} treats case; the app asks only to ignore it. */
public enum Case {
    INSENSITIVE
}
