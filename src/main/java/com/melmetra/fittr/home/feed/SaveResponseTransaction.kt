/*
 * Realm transaction that inserts the model or updates the stored object with its primary key.
 */
package com.melmetra.fittr.home.feed

import com.melmetra.fittr.profile.model.LocalResponseModel
import io.realm.Realm

class SaveResponseTransaction(val model: LocalResponseModel) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.copyToRealmOrUpdate(model)
    }
}
