package com.melmetra.fittr.articlepost

import com.melmetra.fittr.profile.model.LocalResponseModel
import io.realm.Realm

/**
 * A null model leaves the database untouched.
 */
class DeleteLocalResponseTransaction(private val model: LocalResponseModel?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        model?.let { io.realm.x0.a.a(it) }
    }
}
