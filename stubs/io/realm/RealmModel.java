// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Marks a class whose objects the store keeps (one table per class). */
public interface RealmModel {
}
