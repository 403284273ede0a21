/*
 * Copies a group's id, creation time, name and image into a Contact and upserts it into the roster
 * as a "groupchat" entry. A null model does nothing.
 */
package com.talvotra.service

import com.talvotra.chat.models.Contact
import com.talvotra.chat.models.GroupModel
import com.talvotra.data.DataManager

class SendGroupContactCoroutine(private var model: GroupModel?) {
    fun run() {
        if (model != null) {
            val contact = Contact()
            contact.jid = model?.groupId
            contact.created_at = model?.groupCreatedTime
            contact.nickName = model?.groupName
            contact.image = model?.groupImage
            DataManager.rosterManager.upsertContactFromServer(
                contact, "groupchat"
            )
        }
    }
}
