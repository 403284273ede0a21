/*
 * Writes one LocalResponseModel inside a Realm transaction, inserting it or replacing the row that
 * shares its primary key.
 */
package com.melmetra.fittr.addprogress

import com.melmetra.fittr.profile.model.LocalResponseModel
import io.realm.Realm

class SaveLocalResponseTransaction(val localResponseModel: LocalResponseModel) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(localResponseModel)
    }
}
