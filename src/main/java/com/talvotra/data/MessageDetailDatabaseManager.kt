/*
 * Reads and writes chat messages through the application's shared GreenDao session, keeping
 * contact, location and media payloads in their own tables beside each MessageDetail row. Saving
 * and updating both route the payload by messageType. "contact" and "location" go to their own
 * tables, "text", "notification" and "auto_text" have no payload, and every other type is treated
 * as media. Saving and deleting by chat run their lookup on an async session and act in a listener
 * when results arrive. The other methods run on the calling thread.
 */
package com.talvotra.data

import com.talvotra.MisaRelApplication
import com.talvotra.dao.MessageDetailDao
import com.talvotra.model.ContactMessage
import com.talvotra.model.LocationMessage
import com.talvotra.model.MediaDetail
import com.talvotra.model.MessageDetail
import com.talvotra.utils.LogMessage
import com.talvotra.utils.Utils
import de.greenrobot.dao.async.AsyncOperation
import de.greenrobot.dao.async.AsyncOperationListener

/**
 * Manages the MessageDetail GreenDao database.
 */
class MessageDetailDatabaseManager {
    /**
     * Log tag for failures caught while saving a message.
     */
    private val tag = MessageDetailDatabaseManager::class.java.getSimpleName()

    /**
     * Update Contact Message in the DB.
     * @param contactMessage message
     */
    private fun updateContactMessage(contactMessage: ContactMessage) {
        // Called only from updateMessageDetail when the message type is "contact".
        MisaRelApplication.daoSession.getContactMessageDao().update(contactMessage)
    }

    /**
     * Update Location Message in the DB.
     * @param locationMessage message
     */
    private fun updateLocationMessage(locationMessage: LocationMessage) {
        // Called only from updateMessageDetail when the message type is "location".
        MisaRelApplication.daoSession.getLocationMessageDao().update(locationMessage)
    }

    /**
     * Delete All Messages from the DB
     */
    fun deleteAllMessages() {
        // Runs synchronously and clears the message table, then the media, contact and location
        // tables that saveMessageDetail fills.
        MisaRelApplication.daoSession.getMessageDetailDao().deleteAll()
        MisaRelApplication.daoSession.getMediaDetailDao().deleteAll()
        MisaRelApplication.daoSession.getContactMessageDao().deleteAll()
        MisaRelApplication.daoSession.getLocationMessageDao().deleteAll()
    }

    /**
     * Deletes the first message whose id is "M" followed by the chat jid.
     * @param chatJid ChatJid
     */
    fun deleteMessagesByChat(chatJid: String) {
        // Message ids for this lookup are the jid with an "M" prefix, so chat "room1" matches id
        // "Mroom1".
        val mid = "M$chatJid"
        val messageQueryBuilder = MisaRelApplication.daoSession.queryBuilder(MessageDetail::class.java)
        messageQueryBuilder.where(MessageDetailDao.Properties.MId.eq(mid))
        // The query runs on its own async session, so this method returns before anything is
        // deleted.
        val asyncSession = MisaRelApplication.daoSession.startAsyncSession()
        val deleteFirstMessageCallback = DeleteFirstMessageCallback()
        // The listener is attached before the query is queued so that it receives the finished
        // operation.
        asyncSession.setListener(deleteFirstMessageCallback)
        asyncSession.queryList(messageQueryBuilder.build())
    }

    /**
     * To get a Message by Id.
     * @param messageId M_id
     * @return the first matching message, or null if there is none
     */
    fun getMessageById(messageId: String?): MessageDetail? {
        // Stays null when no row matches.
        var messageDetail: MessageDetail? = null
        val messageDetailDao = MisaRelApplication.daoSession.queryBuilder(MessageDetail::class.java)
        messageDetailDao.where(MessageDetailDao.Properties.MId.eq(messageId))
        // Runs the query synchronously on the calling thread.
        val queryResults = messageDetailDao.list()
        if (queryResults != null && queryResults.size > 0) {
            // If several rows share the id, only the first one returned is used.
            messageDetail = queryResults[0]
        }
        return messageDetail
    }

    /**
     * To Save Message Detail in the DB, unless a message with the same id is already stored.
     * @param messageDetail Message object
     */
    fun saveMessageDetail(messageDetail: MessageDetail) {
        val messageQueryBuilder = MisaRelApplication.daoSession.queryBuilder(MessageDetail::class.java)
        // A stored row with the same id counts as an already saved message.
        messageQueryBuilder.where(MessageDetailDao.Properties.MId.eq(messageDetail.mid))
        val asyncSession = MisaRelApplication.daoSession.startAsyncSession()
        asyncSession.setListener(object : AsyncOperationListener {
            override fun onAsyncOperationCompleted(operation: AsyncOperation) {
                val queryResult = operation.getResult() as List<*>
                // Only an unseen id is written, so an existing message and its payload keep their
                // stored values.
                if (queryResult.isEmpty()) {
                    try {
                        val messageDetail1 = messageDetail
                        // The message row is written before its payload, with no transaction, so a
                        // failed payload insert leaves the row in place.
                        MisaRelApplication.daoSession.insertOrReplace(messageDetail1)
                        // A null type becomes an empty string and falls to the media branch, like
                        // any type not listed here.
                        when (Utils.returnEmptyStringIfNull(messageDetail1.messageType)) {
                            "text" -> {
                            }
                            "notification" -> {
                            }
                            "contact" -> MisaRelApplication.daoSession.insertOrReplace(
                                messageDetail1.contact
                            )
                            "auto_text" -> {
                            }
                            "location" -> MisaRelApplication.daoSession.insertOrReplace(
                                messageDetail1.location
                            )
                            else -> MisaRelApplication.daoSession.insertOrReplace(messageDetail1.media)
                        }
                    } catch (exception: Exception) {
                        // The error is only logged on the async thread, and the caller is never
                        // told that the save failed.
                        LogMessage.e(tag, exception)
                    }
                }
            }
        })
        asyncSession.queryList(messageQueryBuilder.build())
    }

    /**
     * To Update the Media state.
     * @param mediaDetail MediaDetails
     */
    fun updateMediaDetail(mediaDetail: MediaDetail) {
        MisaRelApplication.daoSession.getMediaDetailDao().update(mediaDetail)
    }

    /**
     * To Update Message.
     * @param messageDetail Message details
     */
    fun updateMessageDetail(messageDetail: MessageDetail) {
        MisaRelApplication.daoSession.getMessageDetailDao().update(messageDetail)
        // Uses the same type routing as saveMessageDetail, but these updates run synchronously and
        // do not check that the rows exist.
        when (Utils.returnEmptyStringIfNull(messageDetail.messageType)) {
            "text" -> {
            }
            "notification" -> {
            }
            "contact" -> updateContactMessage(messageDetail.contact)
            "auto_text" -> {
            }
            "location" -> updateLocationMessage(messageDetail.location)
            else -> updateMediaDetail(messageDetail.media)
        }
    }

    /**
     * Deletes the first message of a query result.
     */
    private class DeleteFirstMessageCallback : AsyncOperationListener {
        override fun onAsyncOperationCompleted(operation: AsyncOperation) {
            val queryResults = operation.getResult() as List<*>
            // The type check skips empty or unexpected results, and only the first match is
            // deleted, so duplicates of the id remain.
            if (queryResults.isNotEmpty() && queryResults[0] is MessageDetail) {
                MisaRelApplication.daoSession.messageDetailDao.delete(queryResults[0] as MessageDetail)
            }
        }
    }
}
