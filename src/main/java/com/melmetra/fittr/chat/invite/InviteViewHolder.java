/*
 * Binds one row in a list of chat users who can be invited, showing their name and profile image.
 * The invite button's label and visibility are chosen from two model flags, invitation sent and
 * request accepted. A tap on the image opens the profile, and a tap on the row opens a chat only
 * when both flags equal 1. An invite tap goes to the InviteListener supplied at construction, and
 * the button is then relabelled locally without waiting for any result.
 */
package com.melmetra.fittr.chat.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.newchat.ChatActivity;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.chat2.ChatRequests;
import com.talvotra.utils.Utils;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.ChatUser;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public final class InviteViewHolder extends MediaItemViewHolder {
    private final CustomButton inviteButton;
    /**
     * Set once in the constructor and called on every invite click.
     */
    private final InviteListener interactionListener;
    private final ImageView profileImage;
    private final CustomFittrTextView nameText;

    public InviteViewHolder(View view, InviteListener interactionListner) {
        super(view);
        this.interactionListener = interactionListner;

        View findViewById = view.findViewById(R.id.profile_image);
        this.profileImage = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.profile_name);
        this.nameText = (CustomFittrTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.btn_invite);
        this.inviteButton = (CustomButton) findViewById3;
    }

    public final CustomButton getInviteButton() {
        return this.inviteButton;
    }

    public final InviteListener getInteractionListener() {
        return this.interactionListener;
    }

    @Override
    public void bind(final Context context, int position, Object item) {
        // When the context is null or the item is not a ChatUser, nothing is rebound and any click
        // listeners from the previous binding stay attached.
        if (context != null && (item instanceof ChatUser)) {
            final ChatUser user = (ChatUser) item;
            this.nameText.setText(user.getName());
            Glide.with(context).load(user.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(this.profileImage);
            // The button is hidden only when both values are exactly 1. For example, sent=1 and
            // accepted=0 shows "invited", while sent=0 shows "invite" whatever the accepted value
            // is.
            if (user.isInvitationSent() != 1 || user.getChatRequestAccepted() != 1) {
                CustomButton customButton;
                ResourceUtils.Companion companion;
                int i;
                if (user.isInvitationSent() == 1) {
                    this.inviteButton.setVisibility(View.VISIBLE);
                    customButton = this.inviteButton;
                    companion = ResourceUtils.Companion;
                    i = R.string.invited;
                } else {
                    this.inviteButton.setVisibility(View.VISIBLE);
                    customButton = this.inviteButton;
                    companion = ResourceUtils.Companion;
                    i = R.string.invite;
                }
                customButton.setText(companion.getString(i));
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                this.inviteButton.setVisibility(View.INVISIBLE);
            }
            this.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteViewHolder.this.getInteractionListener().onInviteClicked(user);
                    // Only the label changes; the model's invitation flag is left as it was, so a
                    // later rebind decides the label from whatever the model then holds.
                    InviteViewHolder.this.getInviteButton().setText(ResourceUtils.Companion.getString(R.string.invited));
                }
            });
            this.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteViewHolder.this.openProfile(context, user.getId());
                }
            });
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteViewHolder.this.startChat(user, context);
                }
            });
        }
    }

    /**
     * Opens ProfileActivity with the given id under the "profile_id" extra.
     */
    private final void openProfile(Context context, String id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("profile_id", id);
        context.startActivity(intent);
    }

    /**
     * Acts only when both flags equal 1; otherwise a row tap does nothing. It builds the chat JID
     * from the user's uuid, not from the id, and saves the contact with name and picture. It then
     * asks ChatService to handle that JID through the request handler before starting ChatActivity
     * with the JID and chat type "chat".
     */
    private final void startChat(ChatUser user, Context context) {
        String jidFromUser;
        if (user.isInvitationSent() == 1 && user.getChatRequestAccepted() == 1) {
            user.getName();
            user.getProfilePicture();
            jidFromUser = Utils.getJidFromUser(user.getUuid(), context);
            ChatRequests.INSTANCE.saveContact(jidFromUser, user.getName(), user.getProfilePicture());
            Intent message = new Intent(context, ChatService.class);
            message.putExtra("roster_jid", jidFromUser);
            message.setAction("com.contus.unknown_vcard");
            ChatOperationRequestHandler.sendChatServiceRequest(context, message);
            // The JID is built again from the same uuid and context, so it matches the one sent to
            // the service.
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("jid", Utils.getJidFromUser(user.getUuid(), context)).putExtra("chat_type", "chat"));
        }
    }

    public interface InviteListener {
        void onInviteClicked(ChatUser user);
    }
}
