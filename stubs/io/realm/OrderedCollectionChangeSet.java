// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Handed to a change listener with the changed results; the app's listeners read nothing from it. */
public interface OrderedCollectionChangeSet {
}
