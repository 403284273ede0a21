/*
 * Binds a RecyclerView of contacts, with each row showing a name, the vcard image and the mobile
 * number. Rows come from rosterList, which stays null until setRosterList is called, so it has to
 * be set before the list is laid out. onBindViewHolder sets the avatar badge's visibility and then
 * hands the row to bindContact.
 */
package com.misarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.views.CircularImageView;
import com.misarel.views.CustomTextView;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;

import java.util.List;

public class ContactRecyclerAdapter extends RecyclerView.Adapter<ContactRecyclerAdapter.ContactViewHolder> {

    private final Context context;
    private List<Roster> rosterList;

    public ContactRecyclerAdapter(Context context) {
        this.context = context;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final CustomTextView statusView;
        final CircularImageView pictureView;
        CircularImageView avatarView;

        private ContactViewHolder(View view) {
            super(view);
            avatarView = (CircularImageView) view.findViewById(ResourceIds.email_contact_icon);
            nameView = (TextView) view.findViewById(ResourceIds.text_chat_name);
            statusView = (CustomTextView) view.findViewById(ResourceIds.text_user_status);
            pictureView = (CircularImageView) view.findViewById(ResourceIds.image_chat_picture);
        }
    }

    /**
     * Fills the name, picture and status views of one row from the roster's vcard.
     */
    private void bindContact(ContactViewHolder holder, Roster roster) {
        Vcard vcard = roster.getVcard();
        // Unknown contacts show a number instead of a nickname: the jid part before the first @ is
        // formatted, so 15551234567@host passes 15551234567 to getFormattedPhoneNumber. This match
        // is case-sensitive, unlike the ContusContact check in onBindViewHolder.
        if (roster.getIsActiveType().equals("unknown_contact")) {
            holder.nameView.setText(Utils.getFormattedPhoneNumber(vcard.getJid().split("@")[0]));

        } else {
            holder.nameView.setText( vcard.getNickName());
        }

        // The profile_img drawable is given to loadImageWithGlideSecure as the fallback for the
        // picture.
        MediaUtils.loadImageWithGlideSecure(context, vcard.getImage(), holder.pictureView, context.getResources().getDrawable(DrawableResources.profile_img));

        // The status line is made visible on every bind and shows the mobile number, not a text
        // status. The number is passed through Utils.returnEmptyStringIfNull before it is set.
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(Utils.returnEmptyStringIfNull(vcard.getUserInfo().getMobileNo()));


    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        // Any failure while binding, such as a null vcard, is logged, and the row keeps whatever
        // its recycled holder showed before.
        try {
            Roster roster = rosterList.get(position);
            if(roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
                holder.avatarView.setVisibility(View.VISIBLE);
            } else {
                holder.avatarView.setVisibility(View.GONE);
            }

            bindContact(holder, roster);
        } catch (Exception ex) {
            LogMessage.e(ex);
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every row uses the same row_contact_item layout, and viewType is ignored.
        return new ContactViewHolder(
                layoutInflater.inflate(LayoutIds.row_contact_item, parent, false));
    }

    /**
     * Clears the previous contact list and sets the given one to the adapter
     *
     * @param rosterList - list of contact
     */
    public void setRosterList(List<Roster> rosterList) {
        // The previous list is emptied before it is replaced. Passing the same list object again
        // keeps it as it is. No change is notified here.
        if(this.rosterList != null && this.rosterList != rosterList)
            this.rosterList.clear();
        this.rosterList = rosterList;
    }

    @Override
    public int getItemCount() {
        return rosterList.size();
    }
}
