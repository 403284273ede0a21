// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

/** Static helpers for a single stored object. */
public abstract class RealmObject implements RealmModel {

    /** Whether the store still holds the object (false once it was deleted). */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && Realm.holds(object);
    }

    /** Removes the object from the store; only inside a write transaction. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.checkInTransaction();
        if (!Realm.holds(object)) {
            throw new IllegalArgumentException("The object is not stored, so it cannot be deleted");
        }
        Realm.remove(object);
    }
}
