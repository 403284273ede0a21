package com.melmetra.fittr.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.melmetra.fittr.R
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomRadioButton

/**
 * Adapter class to render the list of share recipients on the screen.
 */
class RecipientListAdapter(private val context: Context) : RecyclerView.Adapter<RecipientListAdapter.RecipientViewHolder>() {
    var listener: QuickShareListener? = null
    var selectedItems: MutableList<SharedContact> = mutableListOf<SharedContact>()
    lateinit var contactList: List<SharedContact>

    /**
     * Copy of all the items set for rendering.
     */
    private var allItems: MutableList<SharedContact>? = null

    /**
     * The data to render based on the Filter logic.
     */
    private var visibleItems: MutableList<SharedContact>? = null

    /**
     * Additional items searched by the Filter logic.
     */
    private var sourceItems: MutableList<SharedContact>? = null

    /**
     * Formatter to reuse the [CustomTextViewHelper] instance.
     */
    private val textFormatter = CustomTextViewHelper()

    /**
     * Checks if new section.
     *
     * @return true, if the item's type differs from the previous item's type
     */
    private fun isNewSection(i: Int): Boolean {
        // Rows with the same jid value form one section, so the list must keep items of each
        // section next to each other. Needs i of at least 1.
        return visibleItems!![i].jid != visibleItems!![i - 1].jid
    }

    /**
     * This method binds the section header layout.
     *
     * @param holder structure containing the views.
     * @param position    integer indicates position of the row item.
     */
    private fun bindHeader(holder: RecipientListAdapter.RecipientViewHolder, position: Int) {
        // Position 0 always opens a section; the short-circuit keeps isNewSection from reading
        // index -1.
        if (position == 0 || isNewSection(position)) {
            holder.headerLayout.visibility = View.VISIBLE
            bindSectionTitle(holder.recentHeaderText, position)
            holder.recentHeaderText.setVisibility(View.GONE)
        } else {
            holder.headerLayout.visibility = View.GONE
        }
    }

    /**
     * Toggle the selection of a row.
     */
    private fun toggleSelection(
            item: SharedContact,
            holder: RecipientListAdapter.RecipientViewHolder,
            position: Int
    ) {
        // Deselection is checked first, so an already selected item can still be removed when five
        // are selected.
        when {
            selectedItems.contains(item) -> {
                selectedItems.remove(item)
                holder.checkBox.isChecked = false
            }
            // At most five items can be selected. A sixth tap leaves the list unchanged, unchecks
            // the row and calls onSelectionCleared; listener must be set before any row is tapped.
            selectedItems.size >= 5 -> {
                listener!!.onSelectionCleared()
                holder.checkBox.isChecked = false
            }
            else -> {
                selectedItems.add(item)
                holder.checkBox.isChecked = true
            }
        }

        // The listener is told about every tap, including one refused by the limit. Items with
        // vcardNickName report as files; others report as contacts only when they have a roster.
        if (item.nickName != null) {
            listener!!.onFileChanged(position, item)
        } else {
            item.roster?.let {
                listener!!.onContactChanged(position, it)
            }

        }
    }

    /**
     * Adds the items of both item lists which match the given string.
     *
     * @param actual      The list the matching items are added to.
     * @param matchString The matching string to filter.
     */
    private fun addMatches(actual: MutableList<SharedContact>, matchString: String) {
        // Matches from allItems come first, then matches from sourceItems. An item present in both
        // lists is added twice.
        for (mKey in allItems!!) {
            if (mKey.nickName != null) {
                if (mKey.status.contains(matchString, ignoreCase = true) || mKey.jid.contains(matchString, ignoreCase = true)) {
                    actual.add(mKey)
                }
            } else {

                // Items without vcardNickName are expected to carry a roster with a vcard here.
                if (mKey.roster.vcard.nickName.contains(matchString, ignoreCase = true) || mKey.roster.vcard.jid.contains(matchString, ignoreCase = true)) {
                    actual.add(mKey)
                }
            }
        }
        for (mKey in sourceItems!!) {
            if (mKey.nickName != null) {
                if (mKey.status.contains(matchString, ignoreCase = true) || mKey.jid.contains(matchString, ignoreCase = true)) {
                    actual.add(mKey)
                }
            } else {
                if (mKey.roster.vcard.nickName.contains(matchString, ignoreCase = true) || mKey.roster.vcard.jid.contains(matchString, ignoreCase = true)) {
                    actual.add(mKey)
                }
            }
        }
    }

    /**
     * Method to bind the status for the chat item.
     *
     * @param statusText the status text to be set.
     * @param type       the type of data to be fetched (Whether chat history or group/broadcast
     * name).
     * @param roster     the bound roster item.
     * @param vcard      the vcard data of the bound view.
     */
    private fun bindStatus(statusText: CustomTextView, type: String, roster: Roster, vcard: Vcard) {
        // Only the "chat" roster type shows the user's own status; any other type shows display
        // names from DataManager.
        if (type.equals("chat", ignoreCase = true)) {
            bindChatStatus(statusText, roster, vcard)
        } else {
            bindJidStatus(statusText, roster)
        }
    }

    /**
     * This method binds the name to the profile name field and loads the profile image.
     *
     * @param holder structure containing the views.
     * @param roster           the data to be rendered for this position.
     */
    private fun bindName(holder: RecipientListAdapter.RecipientViewHolder, roster: Roster) {
        val vcard = roster.vcard
        // Unknown contacts who are not admins show the formatted number from their jid instead of
        // a nickname.
        if (roster.isUnknownContact && !isAdmin(roster)) {
            var senderNumber = ChatUtils.getUserFromJid(roster.jid)
            senderNumber = Utils.getFormattedPhoneNumber(senderNumber)
            holder.nameText.text = senderNumber
        } else {
            holder.nameText.text = vcard.nickName
        }
        holder.pictureView.loadUserProfileImage(context, roster)
    }

    /**
     * Method to bind the section title views.
     *
     * @param sectionTitle the view to display the section title.
     */
    private fun bindSectionTitle(sectionTitle: CustomTextView, position: Int) {
        val sectionData = visibleItems!![position]
        // Here jid holds the section type; any value other than these three falls under recent
        // chats.
        if (sectionData.jid.equals("groupchat", ignoreCase = true)) {
            sectionTitle.text =
                    AppResources.getString(R.string.groups)
        } else if (sectionData.jid.equals("chat", ignoreCase = true)) {
            sectionTitle.text =
                    AppResources.getString(R.string.contacts)
        } else if (sectionData.jid.equals("broadcast", ignoreCase = true)) {
            sectionTitle.text =
                    AppResources.getString(R.string.broadcast)
        } else {
            sectionTitle.text =
                    AppResources.getString(R.string.recent_chat)
        }
    }

    /**
     * Method to bind the chat history status.
     *
     * @param statusView    the view to display the status.
     * @param roster        the bound roster item.
     * @param vcard         the contact's VCard.
     */
    private fun bindChatStatus(statusView: CustomTextView, roster: Roster, vcard: Vcard) {
        val userInfo = vcard.userInfo
        val status = Utils.returnEmptyStringIfNull(userInfo.status)
        if (status.isNotEmpty() && !roster.blockedMe) {
            statusView.visibility = View.VISIBLE
            val displayStatus: String
            // Statuses longer than 20 characters are cut to 20 plus "...", so a 25-character
            // status shows as 23 characters.
            displayStatus = if (status.length > 20) {
                status.substring(0, 20) + "..."
            } else {
                status
            }
            textFormatter.setDecodedText(statusView, displayStatus)
        } else {
            statusView.visibility = View.GONE
        }
    }

    /**
     * Method to bind the broadcast/group chat history status.
     *
     * @param statusView the view to display the status.
     * @param roster     the bound roster item.
     */
    private fun bindJidStatus(statusView: CustomTextView, roster: Roster) {
        val availableMemberList = DataManager.groupUserManager.getUserNamesCsv(roster.jid)
        statusView.visibility = View.VISIBLE
        // Member lists longer than 32 characters are cut to 32 plus "...", so a 40-character list
        // shows as 35 characters.
        if (availableMemberList.length > 32) {
            textFormatter.setDecodedText(
                    statusView,
                    availableMemberList.substring(0, 32) + "..."
            )
        } else {
            textFormatter.setDecodedText(statusView, availableMemberList)
        }
    }

    /**
     * Binds the item.
     *
     * @param holder structure containing the views
     * @param item               the data to be rendered for this position.
     */
    private fun bindItem(holder: RecipientListAdapter.RecipientViewHolder, item: SharedContact) {
        // Three kinds of rows: roster entries, items carrying only vcard fields, and items with
        // neither, which get only the default picture.
        val roster = item.roster
        if (roster != null) {
            val vcard = roster.vcard
            if (vcard != null) {
                bindName(holder, roster)
                bindStatus(holder.statusText, item.roster.rosterType, item.roster, vcard)

            } else {
                // Without a vcard a placeholder picture is set. The name is cleared and the status
                // is hidden.
                holder.nameText.text = ""
                holder.statusText.visibility = View.GONE
                ifElse(roster.isGroupChat, {
                    holder.pictureView.setImageResource(R.drawable.icon_grp)

                }, {
                    holder.pictureView.setImageResource(R.drawable.profile_img)
                })
            }
            // The contact icon appears only in the "chat" section and only for contus contacts.
            if (item.jid.equals("chat", ignoreCase = true)) {
                ifElse(roster.isContusContact, {
                    holder.emailIconView.show()
                }, {
                    holder.emailIconView.gone()

                })
            } else {
                holder.emailIconView.gone()
            }
        } else if (item.nickName != null) {
            // A user the server lists (not yet a contact) has the name in status and the picture in nickName.
            holder.pictureView.loadUserProfileImage(context, item.nickName)
            holder.nameText.text = item.status

            holder.emailIconView.gone()

            holder.statusText.gone()
        } else {
            holder.pictureView.setImageResource(R.drawable.profile_img)

        }
    }

    /**
     * This method binds the data for the given row on the screen.
     *
     * @param holder structure containing the views
     * @param i      the row position.
     */
    private fun bindRow(holder: RecipientListAdapter.RecipientViewHolder, i: Int) {
        // A failing row is logged and left partly bound instead of stopping the rest of the list.
        try {
            val item = visibleItems!![i]
            bindItem(holder, item)
            // The click handler captures the item and position at bind time, so it stays correct
            // only while the row is rebound after list changes.
            val clickListener = View.OnClickListener { toggleSelection(item, holder, i) }
            holder.centerLayout.setOnClickListener(clickListener)
            holder.checkBox.setOnClickListener(clickListener)
            // Holders are recycled, so the check state is restored from selectedItems on every
            // bind.
            holder.checkBox.isChecked = selectedItems.contains(item)
        } catch (e: Exception) {
            LogMessage.e(e)

        }

    }

    /**
     * Sets the item source for the filter.
     *
     * @param source The item source.
     */
    fun setSourceItems(source: MutableList<SharedContact>?) {
        // The first call keeps the caller's list object itself. Later calls clear and refill that
        // same object, and source must then be non-null.
        if (null == sourceItems) {
            sourceItems = source
        } else {
            sourceItems!!.clear()
            sourceItems!!.addAll(source!!)
        }
    }

    /**
     * Sets the filtered items based on the match string.
     *
     * @param filterKey The filter string.
     */
    fun filterItems(filterKey: String) {
        // Does nothing until setItems has been called.
        if (null != visibleItems) {
            visibleItems!!.clear()
            // An empty or null key restores the full list.
            if (TextUtils.isEmpty(filterKey)) {
                visibleItems!!.addAll(allItems!!)
            } else {
                addMatches(visibleItems!!, filterKey)
            }
        }
    }

    /**
     * ViewHolder for the list adapter
     */
    inner class RecipientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLayout: LinearLayout = view.findViewById(R.id.view_search_header)
        /**
         * The center layout containing the name and status of the row.
         */
        val centerLayout: LinearLayout = view.findViewById(R.id.center_layout)
        /**
         * The view to hold the section recent layout header.
         */
        val recentHeaderText: CustomTextView = view.findViewById(R.id.header_search_recent)

        /**
         * The view to hold the name of the contact or chat.
         */
        val nameText: TextView = view.findViewById(R.id.text_chat_name)

        /**
         * The view to hold the status/room occupant list.
         */
        val statusText: CustomTextView = view.findViewById(R.id.text_user_status)

        /**
         * The imageview to display the profile picture or room picture for groups.
         */
        val pictureView: CircularImageView = view.findViewById(R.id.image_chat_picture)

        /**
         * The imageview shown when the contact is a contus contact.
         */
        val emailIconView: CircularImageView = view.findViewById(R.id.email_contact_icon)

        /**
         * The radio button which is used to select the particular contact.
         */
        val checkBox: CustomRadioButton = view.findViewById(R.id.check_selection)

    }

    /**
     * This method inflates the section_row_share_item layout. This method will be called when the new row is
     * added to the list.
     *
     * @param parent    The View parent containing the inflated row layout.
     * @param viewType  the type of layout to be inflated.
     * @return the [RecipientViewHolder] which contains all the
     * fields in the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientListAdapter.RecipientViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.section_row_share_item, parent, false)
        return RecipientViewHolder(view)
    }

    /**
     * This method binds the data to the views to be rendered on the screen for the given item.
     *
     * @param holder   The ViewHolder containing the row views.
     * @param position The position of a row.
     */
    override fun onBindViewHolder(holder: RecipientListAdapter.RecipientViewHolder, position: Int) {
        try {
            bindHeader(holder, position)
            bindRow(holder, position)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Sets the items.
     *
     * @param items The new items.
     */
    fun setItems(items: MutableList<SharedContact>?) {
        // visibleItems is the caller's list and filtering clears and refills it in place. allItems
        // is a separate copy, so the full set survives filtering. items must be non-null.
        visibleItems = items
        allItems = mutableListOf()
        allItems!!.addAll(visibleItems!!)

    }

    /**
     * setItems must run before the list asks for its size, or this throws.
     */
    override fun getItemCount() = visibleItems!!.size

}
