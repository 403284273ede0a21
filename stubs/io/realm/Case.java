// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Whether a text condition of a {@link RealmQuery} tells upper from lower case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
