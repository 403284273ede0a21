// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Told, on the thread that registered it, after a committed transaction changed the rows of its results. */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T results, OrderedCollectionChangeSet changeSet);
}
