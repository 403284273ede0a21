/*
 * Realm transaction that deletes the given local response record from its realm; a null model
 * changes nothing.
 */
package com.melmetra.fittr.articlepost

import io.realm.kotlin.deleteFromRealm
import com.melmetra.fittr.profile.model.LocalResponseModel
import io.realm.Realm

class DeleteLocalResponseTransaction(private val model: LocalResponseModel?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        model?.let { it.deleteFromRealm() }
    }
}
