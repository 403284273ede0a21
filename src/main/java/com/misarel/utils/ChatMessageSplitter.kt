package com.misarel.utils

import com.talvotra.data.DataManager

/**
 * Splits the ids of messages picked for forwarding into those carrying media (which need the
 * server's access grant first) and the rest. Ids of messages no longer stored are dropped.
 */
class ChatMessageSplitter(messageIds: List<String>?) {

    val messagesWithMedia = ArrayList<String>()
    val messagesWithoutMedia = ArrayList<String>()

    init {
        for (id in messageIds.orEmpty()) {
            val message = DataManager.blockManager.getMessageByMid(id) ?: continue
            if (message.msgBody?.media != null) messagesWithMedia.add(id) else messagesWithoutMedia.add(id)
        }
    }
}
