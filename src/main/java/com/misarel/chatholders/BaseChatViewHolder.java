/*
 * Binds the parts of a chat row shared by sent and received messages: a sender-name label, a
 * favourites header and two row flags. The sender label lives in a ViewStub that is inflated on
 * the first bindSenderName call that finds a roster, and hideSenderName acts only once that label
 * exists. bindSenderName resolves a JID to a display name from the vcard and roster stores, then
 * applySenderName colours and shows it.
 */
package com.misarel.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.Constants;
import com.talvotra.utils.Utils;

public class BaseChatViewHolder extends DateViewHolder {
    private TextView senderNameText;
    private ViewStub senderNameStub;
    private CustomTextView favouriteSenderText;
    private CustomTextView favouriteReceiverText;
    private CustomTextView favouriteMessageDateText;
    private RelativeLayout favouriteNameLayout;
    private View favouriteSeparatorView;
    private boolean highlighted;
    private boolean starred;
    public BaseChatViewHolder(View itemView) {
        super(itemView);
        senderNameStub = itemView.findViewById(ResourceIds.view_sender_name);
        favouriteNameLayout = itemView.findViewById(ResourceIds.favourite_name);
        favouriteSenderText = itemView.findViewById(ResourceIds.favourite_sender_name);
        favouriteReceiverText = itemView.findViewById(ResourceIds.favourite_receiver_name);
        favouriteMessageDateText = itemView.findViewById(ResourceIds.favourite_message_date);
        favouriteSeparatorView = itemView.findViewById(ResourceIds.view_favourite_separator);
    }

    /**
     * ViewStub.inflate may run only once per stub, so this is reached only while senderNameText is
     * still null.
     */
    private void inflateSenderName() {
        View v = senderNameStub.inflate();
        senderNameText = v.findViewById(ResourceIds.text_chat_sender);
    }

    private void applySenderName(final String senderName, final Roster roster) {
        if (senderNameText == null) {
            inflateSenderName();
        }
        // The label colour comes from the roster entry passed in.
        senderNameText.setTextColor(roster.getColourCode());
        senderNameText.setVisibility(View.VISIBLE);
        senderNameText.setText(senderName);
    }

    public void bindFavouriteNames(String senderName, String receiverName, String time) {
        // Each favourites view is null-checked because findViewById returns null when the inflated
        // layout lacks that id.
        if(favouriteSenderText != null){
            favouriteSenderText.setText(senderName);
        }
        if(favouriteReceiverText != null){
            favouriteReceiverText.setText(receiverName);
        }
        if (favouriteMessageDateText != null){
            // Passing zero for all four sides removes any compound drawable left on the date text
            // before the time is set.
            favouriteMessageDateText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            favouriteMessageDateText.setText(time);
        }
    }
    public void hideSenderName() {
        if (senderNameText != null) {
            senderNameText.setVisibility(View.GONE);
        }
    }
    public boolean getHighlighted() {
        return highlighted;
    }
    public boolean getStarred() {
        return starred;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void showFavouriteName() {
        if(favouriteNameLayout != null){
            favouriteNameLayout.setVisibility(View.VISIBLE);
            favouriteSeparatorView.setVisibility(View.VISIBLE);
        }
    }

    public void bindSenderName(String jid, Context context)  {
        if(context != null){
            // A bare id is qualified with the configured domain, e.g. "12345" becomes "12345@"
            // plus the domain; with a null context the JID is used as given.
            if(!jid.contains(Constants.getDomain(context))){
                jid = jid + "@" + Constants.getDomain(context);
            }
        }

        Vcard vcard = DataManager.settingsManager.getVcard(jid);
        Roster roster = DataManager.rosterManager.getRosterByJid(jid);
        // The name falls back to the JID. An unknown contact with a vcard shows the user part of
        // the vcard JID formatted as a phone number, e.g. "12345@host" gives a formatted "12345".
        // Any other contact with a vcard shows its nickname.
        String textName = jid;
        if(roster != null && roster.getIsActiveType().equals("unknown_contact")) {
            if (vcard != null) {
                    String[] formattedContactJid = vcard.getJid().split("@");
                    textName = Utils.getFormattedPhoneNumber(formattedContactJid[0]);
            }
        }else if(vcard != null) {
            textName = vcard.getNickName();
        }
        // Without a roster entry the label is left untouched, since its colour comes from the
        // roster.
        if (roster != null) {
            applySenderName(textName, roster);
        }
    }

}
