package com.misarel.forwardmedia

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.misarel.R
import com.misarel.extensions.gone
import com.misarel.extensions.loadUserProfileImage
import com.misarel.extensions.ifElse
import com.misarel.extensions.show
import com.misarel.quickshare.QuickShareListener
import com.misarel.quickshare.model.SharedContact
import com.misarel.utils.CustomTextViewHelper
import com.misarel.views.CircularImageView
import com.misarel.views.CustomTextView
import com.talvotra.chat.isAdmin
import com.talvotra.chat.isContusContact
import com.talvotra.chat.isGroupChat
import com.talvotra.chat.isUnknownContact
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.model.Vcard
import com.talvotra.utils.ChatUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.Utils

/**
 * Adapter class for the contacts and chats that media can be forwarded to
 *
 * @param context current activity context.
 */
class ForwardMediaAdapter(private val context: Context) : RecyclerView.Adapter<ForwardMediaAdapter.ShareViewHolder>() {

    private val textFormatter = CustomTextViewHelper()
    private var allItems: MutableList<SharedContact>? = null
    private var filteredItems: MutableList<SharedContact>? = null
    private var recentItems: MutableList<SharedContact>? = null
    private var selectionListener: QuickShareListener? = null
    var selectedItems: MutableList<SharedContact> = ArrayList()
    var sharedContacts: List<SharedContact> = ArrayList()

    /** Custom view holder for a share list item */
    inner class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val searchHeaderLayout: LinearLayout = itemView.findViewById(R.id.view_search_header)
        val centerLayout: LinearLayout = itemView.findViewById(R.id.center_layout)
        val recentHeaderText: CustomTextView = itemView.findViewById(R.id.header_search_recent)
        val chatNameText: TextView = itemView.findViewById(R.id.text_chat_name)
        val statusText: CustomTextView = itemView.findViewById(R.id.text_user_status)
        val pictureImage: CircularImageView = itemView.findViewById(R.id.image_chat_picture)
        val contactIconImage: CircularImageView = itemView.findViewById(R.id.email_contact_icon)
        val checkBox: CheckBox = itemView.findViewById(R.id.check_selection)
    }

    /**
     * Determine if header needed/not
     *
     * Compares from the previous item jid and
     * finds whether it is we have to show header
     * view for the specific item
     *
     * @param position position of the item
     * @return boolean true/false
     */
    private fun isHeaderNeeded(position: Int): Boolean {
        // Only called for position 1 and up: bindHeader checks position 0 first, so index position
        // - 1 is never -1. A header starts wherever the jid differs from the previous row's jid.
        return filteredItems!![position].jid != filteredItems!![position - 1].jid
    }


    /**
     * Method which determines whether the recent header should be changed [whether it should be *
     * shown/hidden]
     *
     * @param holder   instance of the viewholder
     * @param position position of the contact
     */
    private fun bindHeader(holder: ShareViewHolder, position: Int) {
        if (position == 0 || isHeaderNeeded(position)) {
            holder.searchHeaderLayout.visibility = View.VISIBLE
            bindCategoryTitle(holder.recentHeaderText, position)
        } else {
            holder.searchHeaderLayout.visibility = View.GONE
        }
    }

    /** Toggles the selection of the item, allowing at most 5 selected items */
    private fun toggleSelection(selectedItem: SharedContact, holder: ShareViewHolder, position: Int) {
        when {
            selectedItems.contains(selectedItem) -> {
                selectedItems.remove(selectedItem)
                holder.checkBox.isChecked = false
            }
            // With 5 items already selected, a new item is not added: the listener is told and the
            // checkbox, which the click may have ticked, is reset to unchecked.
            selectedItems.size >= 5 -> {
                selectionListener!!.onSelectionCleared()
                holder.checkBox.isChecked = false
            }
            else -> {
                selectedItems.add(selectedItem)
                holder.checkBox.isChecked = true
            }
        }
        // Runs in all three branches, including when the limit blocked the selection.
        selectionListener!!.onContactChanged(position, selectedItem.roster)
    }

    /**
     * This method used to get the matched items and add into matched items list for get the search result
     *
     * @param matchedItems matched items list
     * @param filter       search text
     */
    private fun addMatches(matchedItems: MutableList<SharedContact>, filter: String) {
        // Matching is a case-insensitive prefix test on nickname or jid. All contacts are scanned
        // before recent items, so a contact in both lists is added twice.
        allItems!!.forEach { shareContact ->
            if (shareContact.roster.vcard.nickName.startsWith(filter, true) ||
                shareContact.roster.vcard.jid.startsWith(filter, true)
            ) {
                matchedItems.add(shareContact)
            }
        }

        // Needs setRecentItems to have been given a non-null list, or a non-empty filter throws
        // here.
        recentItems!!.forEach { shareContact ->
            if (shareContact.roster.vcard.nickName.startsWith(filter, true) ||
                shareContact.roster.vcard.jid.startsWith(filter, true)
            ) {
                matchedItems.add(shareContact)
            }
        }
    }

    /**
     * Methods which used to bind status/jid value based on the type of the chat
     *
     * @param statusText    instance of the textview
     * @param rosterType    type of the chat
     * @param currentRoster roster object
     * @param vcard         vcard object
     */
    private fun bindStatus(statusText: CustomTextView, rosterType: String, currentRoster: Roster, vcard: Vcard) {
        // Any roster type containing "chat", in any case, shows the user's status, except group
        // chats. Every other type shows the display name from the jid.
        if (rosterType.contains("chat", true) && !currentRoster.isGroupChat) {
            bindChatStatus(statusText, currentRoster, vcard)
        } else {
            showJid(statusText, currentRoster)
        }
    }

    private fun bindNameAndAvatar(holder: ShareViewHolder, rosterItem: Roster) {
        val vcard = rosterItem.vcard
        when {
            // Unknown contacts who are not admins are shown by the formatted phone number taken
            // from the jid's user part.
            rosterItem.isUnknownContact && !rosterItem.isAdmin -> {
                val phNumber = ChatUtils.getUserFromJid(rosterItem.jid)
                holder.chatNameText.text = Utils.getFormattedPhoneNumber(phNumber)
            }
            else -> holder.chatNameText.text = vcard.nickName
        }
        holder.pictureImage.loadUserProfileImage(context, rosterItem)
    }

    private fun bindCategoryTitle(recentHeaderText: CustomTextView, categoryPosition: Int) {
        when {
            // "groupchat" must be tested before "chat", since every jid containing "groupchat"
            // also contains "chat" and would otherwise get the contacts title.
            filteredItems!![categoryPosition].jid.contains("groupchat", true) ->
                recentHeaderText.text = context.getString(R.string.groups)
            filteredItems!![categoryPosition].jid.contains("chat", true) ->
                recentHeaderText.text = context.getString(R.string.contacts)
            filteredItems!![categoryPosition].jid.contains(
                "broadcast",
                true
            ) ->
                recentHeaderText.text = context.getString(R.string.broadcast)
            else -> recentHeaderText.text = context.getString(R.string.recent_chat)
        }
    }

    /**
     * Method which used to handle the text need to add to the status, hiding the status when it is
     * empty
     *
     * @param statusText    instance of the statusText
     * @param currentRoster roster object
     * @param vcard         vcard object
     */
    private fun bindChatStatus(statusText: CustomTextView, currentRoster: Roster, vcard: Vcard) {
        val userInfo = vcard.userInfo
        var statusMessage = Utils.returnEmptyStringIfNull(userInfo.status)
        /*Status text is shown unless it is empty or the contact has blocked the user*/
        if (statusMessage.isNotEmpty() && !currentRoster.blockedMe) {
            statusText.visibility = View.VISIBLE
            // Long statuses are cut to 20 characters plus "...". For example, a 25-character
            // status shows its first 20 characters, then "...".
            if (statusMessage.length > 20) {
                statusMessage = statusMessage.substring(0, 20) + "..."
            }
            textFormatter.setDecodedText(statusText, statusMessage)
        } else {
            statusText.visibility = View.GONE
        }
    }

    /** Used to show the display name of the jid in the status text view */
    private fun showJid(statusText: CustomTextView, currentRoster: Roster) {
        val jidData: String = DataManager.groupUserManager.getUserNamesCsv(currentRoster.jid)
        statusText.visibility = View.VISIBLE
        // Display names over 32 characters are cut to 32 plus "...". This view is always shown,
        // even for an empty name.
        if (jidData.length > 32) {
            val customizedJid = jidData.substring(0, 32)
            textFormatter.setDecodedText(statusText, "$customizedJid...")
        } else
            textFormatter.setDecodedText(statusText, jidData)
    }

    /**
     * Method which used to bind roster object as a item
     *
     * @param holder     view holder instance which have the current view
     * @param rosterItem roster object
     */
    private fun bindItem(holder: ShareViewHolder, rosterItem: SharedContact) {
        val roster = rosterItem.roster
        if (roster != null) {
            val vcard = roster.vcard
            if (vcard != null) {
                bindNameAndAvatar(holder, roster)
                bindStatus(holder.statusText, rosterItem.roster.rosterType, rosterItem.roster, vcard)
            } else {
                // Without a vcard a placeholder picture is set. The name is cleared and the status
                // is hidden.
                holder.chatNameText.text = ""
                holder.statusText.visibility = View.GONE
                ifElse(roster.isGroupChat, 
                    { holder.pictureImage.setImageResource(R.drawable.icon_grp) },
                    { holder.pictureImage.setImageResource(R.drawable.profile_img) })
            }

            // The contact icon is only considered for jids containing "chat". All other rows hide
            // it.
            if (rosterItem.jid.contains("chat", true)) {
                ifElse(roster.isContusContact, 
                    { holder.contactIconImage.show() },
                    { holder.contactIconImage.gone() })
            } else {
                holder.contactIconImage.gone()
            }
        } else
            holder.pictureImage.setImageResource(R.drawable.profile_img)
    }

    private fun bindItemView(holder: ShareViewHolder, position: Int) {
        try {
            val shareContact = filteredItems!![position]
            bindItem(holder, shareContact)
            // The listener captures the position at bind time, and that position is passed to
            // onContactChanged.
            val clickListener =
                View.OnClickListener { toggleSelection(shareContact, holder, position) }
            holder.centerLayout.setOnClickListener(clickListener)

            holder.checkBox.setOnClickListener(clickListener)
            // Restores the checkbox from selectedItems, because recycled rows carry the previous
            // item's state.
            holder.checkBox.isChecked =
                selectedItems.contains(shareContact)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    fun setRecentItems(recentItems: MutableList<SharedContact>?) {
        // The first call keeps the given list itself. Later calls copy into that first list, and a
        // null argument then throws.
        if (this.recentItems == null)
            this.recentItems = recentItems
        else {
            this.recentItems!!.clear()
            this.recentItems!!.addAll(recentItems!!)
        }
    }

    fun filter(filter: String) {
        // Does nothing until setContacts has run. The list is changed in place and the adapter is
        // not notified here.
        if (filteredItems != null) {
            filteredItems!!.clear()
            // Empty search text restores the full unfiltered set.
            if (TextUtils.isEmpty(filter)) {
                filteredItems!!.addAll(allItems!!)
            } else {
                addMatches(filteredItems!!, filter)
            }
        }
    }

    /**
     * Method which bind the item data and header data accordingly to the view
     *
     * @param holder   instance which have the current view
     * @param position position of the item
     */
    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // Errors while binding a row are logged, not thrown, so one bad item leaves that row
        // partly bound.
        try {
            bindHeader(holder, position)
            bindItemView(holder, position)
        } catch (exception: Exception) {
            LogMessage.e(exception)
        }
    }

    /** Method which denotes which view needs to inflate */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val rowView: View = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater)
            .inflate(R.layout.row_share_item, parent, false)

        return ShareViewHolder(rowView)
    }

    fun setSelectionListener(selectionListener: QuickShareListener?) {
        this.selectionListener = selectionListener
    }

    fun setContacts(contacts: MutableList<SharedContact>?) {
        // The old list is emptied before being replaced. The new list is then kept by reference,
        // so later filtering rewrites the caller's list.
        if (filteredItems != null)
            filteredItems!!.clear()
        filteredItems = contacts

        // Separate copy, so the unfiltered source survives filter clearing filteredItems. A null
        // contacts list throws at the copy.
        allItems = ArrayList()
        allItems!!.addAll(filteredItems!!)
    }

    /** This method used to return the count of the list */
    override fun getItemCount(): Int {
        // Throws if called before setContacts.
        return filteredItems!!.size
    }
}
