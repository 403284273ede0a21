// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): Realm's engine is native Android code that can't run
// on the JVM; the store keeps objects in memory.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

/** Removes this object from the store; only inside a write transaction. */
fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
