/*
 * Shows a list of usernames as selectable rows, each with a display name, an avatar and a
 * radio-style toggle. Selection state lives in a boolean list that runs parallel to the username
 * list by index, and both lists must stay the same length. A row's name and image come from a
 * roster lookup on the username completed with the app's domain. getSelectedUsernames reads the
 * toggled flags back out.
 */
package com.melmetra.fittr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.views.CircularImageView
import com.talvotra.model.Roster
import com.talvotra.chat.ImageLoader
import com.talvotra.data.DataManager
import com.talvotra.utils.Constants
import com.melmetra.fittr.R
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomRadioButton

class CallLogAdapter(
    private val updatedList: ArrayList<String>,
    private val selectorCallLog: ArrayList<Boolean>
) : RecyclerView.Adapter<CallLogAdapter.ViewHolder>() {

    private fun appendDomain(recipientName: String, context: Context): String {
        return if (!recipientName.endsWith("@" + Constants.getDomain(context))) {
            recipientName + "@" + Constants.getDomain(context)
        } else recipientName
    }

    /**
     * Returns names in list order, as stored and without the domain appended. Each index in the
     * flag list must also exist in the username list.
     */
    fun getSelectedUsernames(): ArrayList<String> {
        val selectedUsers = arrayListOf<String>()
        for (i in selectorCallLog.indices) {
            if(selectorCallLog[i]) {
                selectedUsers.add(updatedList[i])
            }
        }

        return selectedUsers
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_calllog, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val username = updatedList[position]

        // Empty or whitespace-only entries get the default name and avatar, with no roster lookup.
        if(username.isNullOrBlank()) {
            holder.username.setText(AppResources.getString(R.string.chat_default_user_name))
            ImageLoader.load(holder.username.context, null, holder.profileImageView, holder.username.context.getDrawable(R.drawable.ic_profile))
        } else {
            // Trimming here is safe to key on because the blank check above has already rejected
            // whitespace-only names.
            val userIdentifier = appendDomain(updatedList[position].trim(), holder.username.context)
            // Roster entry for the user's JID, if the contact is known
            val userRoster: Roster? = DataManager.rosterManager.getRosterByJid(userIdentifier)


            // The nickname and image are used only when the contact has both a roster entry and a
            // vcard.
            if (userRoster != null && userRoster.vcard != null) {
                holder.username.setText(userRoster.vcard.nickName)

                val defaultAvatarResource = holder.username.context.getDrawable(R.drawable.ic_profile)
                val userImage: String? = userRoster.vcard.image
                // Loads the profile image, falling back to the default avatar
                ImageLoader.load(holder.username.context,
                    userImage,
                    holder.profileImageView,
                    defaultAvatarResource
                )
            } else {
                // Unknown contacts show the full domain-qualified identifier as their name.
                holder.username.setText(userIdentifier)
                ImageLoader.load(holder.username.context,
                    null,
                    holder.profileImageView,
                    holder.username.context.getDrawable(R.drawable.ic_profile)
                )
            }
        }

        // Rows are reused, so the checked state is set again on every bind.
        holder.selectionButton.isChecked = selectorCallLog[position]

        holder.selectionButton.setOnClickListener {
            // Flipping the shared flag and rebinding the row keeps the button and
            // getSelectedUsernames in agreement.
            selectorCallLog[position] = !selectorCallLog[position]
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = updatedList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImageView: CircularImageView = itemView.findViewById(R.id.profile_picture)
        val username: TextView = itemView.findViewById(R.id.username)
        val selectionButton: CustomRadioButton = itemView.findViewById(R.id.check_selection)
    }
}
