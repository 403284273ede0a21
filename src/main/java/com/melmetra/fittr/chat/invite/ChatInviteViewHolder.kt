/*
 * Binds one received chat invite row: it shows the invitation message collapsed or expanded, and
 * wires the accept, reject and row-tap actions. Accept and reject send a POST with the invitee's
 * userId and remember that user in requestUser or rejectUser. The holder is itself the
 * ResponseListener, so onResponse tells the two calls apart by request code. On status 1 it
 * updates the user's status, and hides the buttons only if the row still shows that user.
 * Collapsing and expanding the message depend on the text view's line layout, so both first run
 * inside a post.
 */
package com.melmetra.fittr.chat.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.misarel.utils.ContactSyncUtils
import com.talvotra.chat2.ChatRequests
import com.melmetra.fittr.R
import com.melmetra.fittr.chat.model.ChatRequestUser
import com.melmetra.fittr.chat.model.ChatUser
import com.melmetra.fittr.databinding.RequestReceivedCellBinding
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * [ChatInviteViewHolder] holds the views of a received chat invite list item.
 *
 * @param binding List item binding.
 *
 */
class ChatInviteViewHolder(val binding: RequestReceivedCellBinding) : MediaItemViewHolder(binding.root), ResponseListener {

    /**
     * Set on each successful bind and read later by the network calls, banners and chat opening;
     * it is null until the first bind.
     */
    var context: Context? = null
    /**
     * Remembered at send time because the holder is recycled, so binding.user may show someone
     * else by the time the response arrives.
     */
    private var requestUser: ChatRequestUser? = null
    private var rejectUser: ChatRequestUser? = null
    /**
     * Both requests report to the same listener, so these codes are the only way onResponse can
     * tell accept from reject.
     */
    private val acceptRequestCode = 1
    private val rejectRequestCode = 2
    /**
     * Messages wrapping to more than this many lines get a see-more label when collapsed.
     */
    private val collapsedLineCount = 2

    override fun bind(c: Context?, position: Int, item_: Any?) {
        val item: Any? = item_
        // When the context is null or the item is not a ChatRequestUser, nothing is rebound, and
        // the row keeps its earlier listeners and text.
        if (c != null && item is ChatRequestUser) {
            val user = item
            binding.user = user
            context = c
            if (!user.invitationMessage.isNullOrEmpty()) {
                binding.tvMessage.visibility = View.VISIBLE
            } else {
                binding.tvMessage.visibility = View.GONE
            }

            binding.acceptBtn.setOnClickListener { acceptInvite(user) }
            binding.rejectBtn.setOnClickListener { rejectInvite(user) }
            itemView.setOnClickListener {
                // Only an "Accepted" invite opens the chat, and only when the context is an
                // Activity; pending, rejected or non-Activity cases open the profile instead.
                if ("Accepted" == binding.user?.requestStatus && context is Activity) {
                    AppUtils.openChat(context as? Activity, user.uuid, user.name, user.profilePicture)
                } else {
                    openProfile(c, user.userId)
                }
            }
            // Deferred until after layout, because lineCount and layout are not measured before
            // then; isExpanded carries the user's choice across rebinds.
            binding.tvMessage.post {
                if (user.isExpanded) {
                    expandMessage(user, c)
                } else {
                    collapseMessage(user, c)
                }
            }
            binding.tvMessage.setOnClickListener {
                if (user.isExpanded) {
                    collapseMessage(user, c)
                } else {
                    expandMessage(user, c)
                }
            }
        }
    }

    /**
     * Method is used to handle accept invite action.
     *
     * @param user current chat request user object.
     */
    private fun acceptInvite(user: ChatRequestUser) {
        // If the send throws, the local contact and roster additions below are skipped and the
        // exception is only logged.
        try {
            val request = HashMap<String, String?>()
            request["invitee_id"] = user.userId
            // Stored before sending so markAccepted can find the user when the response comes
            // back.
            requestUser = user
            val obj = JSONObject(request)
            // 1 is the POST request method
            ApiClient.sendJsonRequest(context, acceptRequestCode, 1, "https://app-api.example/v8/client/acceptchatinvite",
                    obj, this, false)
            // The contact is added locally as soon as the request is queued, without waiting for
            // the server's status.
            ChatRequests.addContactFromUser(user.uuid, user.name, user.profilePicture)
            ContactSyncUtils().addToRoster(user.uuid, user.name)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Method is used to handle open profile for userId.
     *
     * @param context current context.
     * @param userId profile user Id.
     */
    private fun openProfile(context: Context, userId: String?) {
        val myIntent = Intent(context, ProfileActivity::class.java)
        myIntent.putExtra("profile_id", userId)
        context.startActivity(myIntent)
    }

    /**
     * Method is used to handle reject invite action.
     *
     * @param user current chat request user object.
     */
    private fun rejectInvite(user: ChatRequestUser) {
        try {
            val request = HashMap<String, String?>()
            request["invitee_id"] = user.userId
            // Kept for the reject branch of onResponse, which updates this object's status.
            rejectUser = user

            val obj = JSONObject(request)
            // 1 is the POST request method
            ApiClient.sendJsonRequest(context, rejectRequestCode, 1, "https://app-api.example/v8/client/rejectchatinvite",
                    obj, this, false)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == acceptRequestCode) {
            try {
                // Elvis binds tighter than ==, so a null response counts as status 0 and is
                // ignored; a missing "status" key throws and is logged.
                if (response?.getInt("status") ?: 0 == 1) {
                    markAccepted()
                }
            } catch (e: JSONException) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

        } else if (requestCode == rejectRequestCode) {
            if (response?.getInt("status") ?: 0 == 1) {
                AppUtils.showBanner(itemView, context, ResourceUtils.getString(R.string.chat_invitation_rejected), com.shasin.notificationbanner.Banner.SUCCESS)
                rejectUser?.requestStatus = "Rejected"
                // Identity check: the model's status is always set, but the views change only if
                // this row still displays the rejected user.
                if (binding.user === rejectUser) {
                    binding.acceptBtn.visibility = View.GONE
                    binding.rejectBtn.visibility = View.GONE
                    binding.resultTextView.visibility = View.VISIBLE
                    binding.resultTextView.text = ResourceUtils.getString(R.string.following_status_rejected)
                }
            }
        }
    }

    /**
     * Errors and array responses are ignored, so after a failed call the accept and reject buttons
     * stay visible.
     */
    override fun onError2(requestCode: Int, errorResponse: JSONObject) {}

    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

    /**
     * Method is used to handle accept request.
     *
     */
    fun markAccepted() {
        // Returns without doing anything if no accept was sent from this holder.
        val chatRequestUser = requestUser ?: return
        chatRequestUser.requestStatus = "Accepted"
        if (binding.user === chatRequestUser) {
            binding.acceptBtn.visibility = View.GONE
            binding.rejectBtn.visibility = View.GONE
            binding.resultTextView.visibility = View.VISIBLE
            binding.resultTextView.text = ResourceUtils.getString(R.string.accepted)
        }
        // The button and label changes above run only while this row still shows the accepted
        // user. The banner and the local save run only when requestUser is set.

        AppUtils.showBanner(itemView, context, ResourceUtils.getString(R.string.chat_invitation_accepted), com.shasin.notificationbanner.Banner.SUCCESS)
        // The instance is closed in finally, even if the transaction throws.
        val realm = Realm.getDefaultInstance()

        val user = ChatUser(chatRequestUser)

        // Flags the saved copy as an accepted request, separately from the "Accepted" status
        // string set above.
        user.chatRequestAccepted = 1
        try {
            realm.executeTransaction(ChatUserSaveTransaction(user))
        } finally {
            realm.close()
        }
    }

    /**
     * Internal class used to handle the save transaction.
     */
    private class ChatUserSaveTransaction(private val user: ChatUser) : Realm.Transaction {
        override fun execute(realm: Realm) {
            // Inserts the user, or overwrites the stored record that has the same primary key.
            realm.copyToRealmOrUpdate(user)
        }
    }

    /**
     * Shows the whole invitation message, followed by a "See Less" label when it is longer than the collapsed size.
     *
     * @param item current chat request user object.
     * @param c current context.
     */
    private fun expandMessage(item: ChatRequestUser, c: Context?) {
        c ?: return
        // Plain text goes in first so lineCount measures the message alone. Example: a four-line
        // message gets " See Less" in blue; a two-line one gets only a trailing space and no span.
        binding.tvMessage.text = item.invitationMessage
        val expandString = if (binding.tvMessage.lineCount > collapsedLineCount)
            "See Less" else ""
        val str = " $expandString"
        val messageString = item.invitationMessage + str
        val messageSpannable = SpannableString(messageString)

        if (expandString.isNotEmpty()) {
            val seeMoreIndex = messageString.indexOf(expandString)
            messageSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(c, R.color.deep_sky_blue)),
                    seeMoreIndex,
                    seeMoreIndex + expandString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvMessage.text = messageSpannable
        item.isExpanded = true
        // Lifts the line limit set by collapseMessage so the whole message can show.
        binding.tvMessage.maxLines = binding.tvMessage.lineCount
    }

    /**
     * Cuts the invitation message down to the collapsed size and appends a "see more" label.
     *
     * @param item current chat request user object.
     * @param c current context.
     */
    private fun collapseMessage(item: ChatRequestUser, c: Context?) {
        c ?: return
        // On a first collapse the view may still be empty, and lineCount needs real text to
        // measure.
        if (binding.tvMessage.text.isNullOrEmpty()) {
            binding.tvMessage.text = item.invitationMessage
        }

        try {
            // At two lines or fewer nothing changes, and isExpanded keeps its current value.
            if (binding.tvMessage.lineCount > collapsedLineCount) {
                // Character offset where the second visible line ends. The text is cut back by the
                // label's length plus three so that "..." and the label fit. Example: line end 80
                // with a nine-character " see more" keeps 80-9-3=68 characters.
                val lineEnd = binding.tvMessage.layout.getLineVisibleEnd(collapsedLineCount - 1)
                val backCount = 3

                val seeMore = ResourceUtils.getString(R.string.see_more)
                val str = " $seeMore"
                val messageString = item.invitationMessage?.substring(0, lineEnd - str.length - backCount) + "..." + str
                val messageSpannable = SpannableString(messageString)

                val seeMoreIndex = messageString.indexOf(seeMore)
                messageSpannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(c, R.color.deep_sky_blue)),
                        seeMoreIndex,
                        seeMoreIndex + seeMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.tvMessage.text = messageSpannable
                item.isExpanded = false
                // One extra line of slack lets the shortened text plus label show even if it wraps
                // slightly past two lines.
                binding.tvMessage.maxLines = collapsedLineCount + 1
            }
        } catch (ex: Exception) {
            // If the layout is not ready or the cut point falls out of range, the full message is
            // shown uncollapsed.
            binding.tvMessage.text = item.invitationMessage
            AppUtils.logException(ex)
            ex.printStackTrace()
        }
    }
}
