/*
 * Realm transaction that inserts the given local response record, or overwrites the stored one
 * that shares its key.
 */
package com.melmetra.fittr.articlepost

import com.melmetra.fittr.profile.model.LocalResponseModel
import io.realm.Realm

class SaveLocalResponseTransaction(private val model: LocalResponseModel?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(model)
    }
}
