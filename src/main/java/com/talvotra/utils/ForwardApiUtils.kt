/*
 * Sends the messages that are being forwarded to the forward media API and reports the outcome to
 * a listener on the main thread. The caller sets the message list and the listener, then calls
 * grantAccess from a coroutine. The list is turned into a request model. On a status "200" reply,
 * the list's message ids are rewritten from the returned map. The listener then gets the list with
 * true, and every other outcome gives false.
 */
package com.talvotra.utils

import android.content.Context
import com.talvotra.MisaRelApplication
import com.talvotra.api.ApiCalls
import com.talvotra.models.ForwardMessage
import com.talvotra.models.ForwardRequest
import com.talvotra.network.model.forward.ForwardRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForwardApiUtils {

    companion object {
        val TAG: String = ForwardApiUtils::class.java.simpleName

        var context: Context = MisaRelApplication.getAppContext()

    }

    /**
     * Kept by reference, so the id rewrite below changes the caller's own list. Must be set before
     * grantAccess, or the !! uses below throw.
     */
    private var forwardParametersList: MutableList<ForwardMessage>? = null
    /**
     * Must be set before grantAccess; each result path calls it through !!.
     */
    private var accessGrantedListener: OnAccessGranted? = null

    /**
     * [OnAccessGranted] to update the access granted flag
     * @property isGranted [Boolean] isGranted.
     */
    fun interface OnAccessGranted {
        fun onAccessGranted(forwardMessages: List<ForwardMessage>?, isGranted: Boolean)
    }

    fun setForwardParametersList(forwardParametersList: MutableList<ForwardMessage>?) {
        this.forwardParametersList = forwardParametersList
    }

    fun setAccessGrantedListener(accessGrantedListener: OnAccessGranted?) {
        this.accessGrantedListener = accessGrantedListener
    }

    /**
     * buildRequest() method to construct the request model for the forward media API call.
     */
    private fun buildRequest(): ForwardRequestModel {
        val forwardRequests = mutableListOf<ForwardRequest>()
        // Makes one ForwardRequest per message, in list order, each addressed to the id taken from
        // the message's toUser.
        forwardParametersList!!.forEach { message ->
            val updatedMessageId = message.updatedMessageId
            val fileId = message.fileId
            val toId = Utils.getIdFromJid(message.toUser)
            val chatType = message.chatType
            forwardRequests.add(
                ForwardRequest(
                    fileId,
                    updatedMessageId,
                    toId,
                    chatType
                )
            )
        }

        return ForwardRequestModel(forwardRequests)
    }

    /**
     * Updates the messageId of [ForwardMessage] to the corresponding value in the [originalToNewMessageIdMap].
     * @param originalToNewMessageIdMap HashMap containing the original messageId as the key and the new messageId as the value.
     */
    private fun createUpdatedForwardMessageParams(originalToNewMessageIdMap: HashMap<String, String>) {
        // A list iterator is used so set() can replace the element in place while the list is
        // being walked.
        val iterator = forwardParametersList!!.listIterator()
        iterator.let {
            while (it.hasNext()) {
                val currentMessage = it.next()
                // Compares each message's current id with every map key. Example: id "a" with map
                // {"a" to "b"} becomes ForwardMessage(currentMessage, "b"), and messages with no
                // matching key are left unchanged.
                for ((originalMessageKey, newMessageValue) in originalToNewMessageIdMap){
                    if(currentMessage.updatedMessageId == originalMessageKey){
                        val updatedMessage = ForwardMessage(currentMessage, newMessageValue)
                        it.set(updatedMessage)
                    }
                }
            }
        }
    }

    /**
     * grantAccess() method to send the forward media API request and handle the response.
     * @param apiCalls The ApiCalls instance.
     */
    suspend fun grantAccess(apiCalls: ApiCalls) {

        // The await sits outside the try below, so an exception thrown here reaches the caller and
        // the listener is not called.
        val jsonResponse = apiCalls.forwardMedia(buildRequest()).await()

        if (jsonResponse.isSuccessful) {
            try {
                // A null body throws here and is caught below, which reports false.
                val jsonObject = jsonResponse.body()!!
                // Status is compared as text, so "200" matches whatever type status has once it is
                // turned into a string.
                if ("200" == jsonObject.status.toString()) {

                    createUpdatedForwardMessageParams(jsonObject.data)

                    // Switches to the main dispatcher for the callback, and immediate skips the
                    // re-dispatch if already on main.
                    withContext(Dispatchers.Main.immediate) {
                        accessGrantedListener!!.onAccessGranted(forwardParametersList, true)
                    }

                } else if ("401" == jsonObject.status.toString()) {
                    LogMessage.e(TAG, "Token refresh error")

                    withContext(Dispatchers.Main.immediate) {
                        accessGrantedListener!!.onAccessGranted(forwardParametersList, false)
                    }
                } else {

                    withContext(Dispatchers.Main.immediate) {
                        accessGrantedListener!!.onAccessGranted(forwardParametersList, false)
                    }
                }

            } catch (error: Exception) {
                error.message
                withContext(Dispatchers.Main.immediate) {
                    accessGrantedListener!!.onAccessGranted(forwardParametersList, false)
                }
            }

        } else {
            // A non-successful HTTP response is logged and reported as false with the unchanged
            // list.
            LogMessage.e(TAG, "Forward Api Failure")
            withContext(Dispatchers.Main.immediate) {
                accessGrantedListener!!.onAccessGranted(forwardParametersList, false)
            }
        }

    }
}
