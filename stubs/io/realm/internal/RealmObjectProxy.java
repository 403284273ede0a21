// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm.internal;

/**
 * What Realm's bytecode transformer makes a stored model class implement. The in-memory store keeps
 * the model objects themselves, so no class implements it here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
