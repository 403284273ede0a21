/*
 * Builds a media-delete request from settings held on an instance, sends it, and reports the
 * outcome on the main thread. A caller sets the delete type, chat type, file ids, recipients,
 * starred flag and listener through the setters, then calls revokeAccess from a coroutine.
 * buildRequest turns the delete type into a status string and picks which fields go with it. The
 * companion gathers file URLs for a list of message ids.
 */
package com.talvotra.utils

import android.content.Context
import com.talvotra.MisaRelApplication
import com.talvotra.api.ApiCalls
import com.talvotra.data.DataManager
import com.talvotra.model.MediaDetail
import com.talvotra.model.Message
import com.talvotra.model.MessageDetail
import com.talvotra.models.DeleteRequest
import com.talvotra.network.model.DefaultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteApiUtils {


    var apiDeleteType: DeleteType? = null

    /**
     * The getter returns the stored value unchanged only for "groupchat"; every other chat type,
     * null included, goes through Utils.getIdFromJid, so setChatType should be called before
     * reading.
     */
    var toUser: String? = null
        get() {

            return when (chatType) {

                "chat" -> {
                    Utils.getIdFromJid(field)
                }

                "groupchat" -> {
                    field
                }

                "broadcast" -> {
                    Utils.getIdFromJid(field)
                }
                else -> {
                    Utils.getIdFromJid(field)
                }
            }
        }
    private var chatType: String? = null
    private var isStarred: Boolean = false

    var fileIds: List<String>? = null

    private var toUsers: Map<String, String>? = null

    private var revokeListener: OnRevoke? = null

    fun setChatType(chatType: String?) {
        this.chatType = chatType
    }

    fun setToUsers(toUsers: Map<String, String>?) {
        this.toUsers = toUsers
    }

    fun setStarred(isStarred: Boolean) {
        this.isStarred = isStarred
    }

    fun setRevokeListener(revokeListener: OnRevoke?) {
        this.revokeListener = revokeListener
    }

    /**
     * Only a successful HTTP response has its body read. A status of "200" reports true, "401"
     * only logs, and any other status reports false. A non-successful response, or an exception
     * while handling the body, reaches no listener call. setRevokeListener must be called first.
     */
    suspend fun revokeAccess(apiService: ApiCalls) {
        val deleteResponse = apiService.deleteMedia(buildRequest()).await()
        if (deleteResponse.isSuccessful) {
            try {
                val response: DefaultResponse = deleteResponse.body()!!
                // The string template turns a null status into "null", which falls through to the
                // failure branch.
                val status = "${response.status}"
                if ("200" == status) {
                    withContext(Dispatchers.Main.immediate) {
                        revokeListener!!.isRevokeSuccessful(true)
                    }
                } else if ("401" == status) {
                    LogMessage.e(TAG, "Token refresh error")
                } else {
                    withContext(Dispatchers.Main.immediate) {
                        revokeListener!!.isRevokeSuccessful(false)
                    }
                }
            } catch (exception: Exception) {
                exception.message
            }
        }
    }

    /**
     * Only the two delete-for types send fileTokens. CLEAR_CONVERSATION and
     * DELETE_MULTIPLE_CONVERSATION share a status and differ only in starredMessage: clear sets it
     * true when isStarred and otherwise leaves the default, while multiple sets it false. A null
     * type matches else and returns a request with no fields set.
     */
    private fun buildRequest(): DeleteRequest {
        val deleteRequest = DeleteRequest()
        when (apiDeleteType) {

            DeleteType.DELETE_ALL_CONVERSATION -> {
                deleteRequest.status = "deleteAllConversation"
            }

            DeleteType.PROFILE -> {
                deleteRequest.status = "profile"
            }

            DeleteType.DELETE_FOR_EVERYONE -> {
                deleteRequest.fileTokens = fileIds
                deleteRequest.status = "deleteForEveryone"
            }

            DeleteType.DELETE_FOR_ME -> {
                deleteRequest.fileTokens = fileIds
                deleteRequest.status = "deleteForMe"
            }

            DeleteType.CLEAR_CONVERSATION -> {
                deleteRequest.status = "deleteMultipleConversation"
                deleteRequest.toUsers = toUsers
                if (isStarred) {
                    deleteRequest.starredMessage = true
                }
            }

            DeleteType.DELETE_MULTIPLE_CONVERSATION -> {
                deleteRequest.status = "deleteMultipleConversation"
                deleteRequest.starredMessage = false
                deleteRequest.toUsers = toUsers
            }

            else -> {}
        }
        return deleteRequest
    }

    fun setDeleteType(deleteType: DeleteType) {
        this.apiDeleteType = deleteType
    }

    companion object {
        val TAG: String = DeleteApiUtils::class.java.simpleName
        var context: Context = MisaRelApplication.getAppContext()
        /**
         * Looks up each message id and collects its media fileUrl in input order, keeping
         * duplicates. An empty input gives an empty list, and the result can be assigned to
         * fileIds.
         */
        fun fileIdsForDeletion(messagesWithMedia: List<String>): List<String> {
            val fileIds = arrayListOf<String>()
            messagesWithMedia.forEach {
                val message: Message = DataManager.blockManager.getMessageByMid(it)
                val messageDetail: MessageDetail = message.msgBody
                val media: MediaDetail = messageDetail.media
                val fileUrl: String = media.fileUrl
                fileIds.add(fileUrl)
            }
            return fileIds
        }
    }

    enum class DeleteType {
        DELETE_FOR_ME, DELETE_FOR_EVERYONE, DELETE_ALL_CONVERSATION, CLEAR_CONVERSATION, DELETE_MULTIPLE_CONVERSATION, PROFILE
    }

    /**
     * Being a fun interface, it lets callers pass a lambda as the revoke listener.
     */
    fun interface OnRevoke {
        fun isRevokeSuccessful(isSuccess: Boolean)
    }


}
