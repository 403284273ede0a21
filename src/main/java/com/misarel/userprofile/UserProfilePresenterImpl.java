/*
 * Fills the contact profile screen from stored data for UserProfileView. readIntentExtras stores
 * the blocked flag and attachView stores the view, and both must come before loadIntentRoster.
 * loadIntentRoster reads the roster_jid extra, looks up the roster, builds the header through
 * setupHeader and populateProfile, and shows the media link when any media is found. The JID and
 * roster it keeps are what toggleMute and the media link use afterwards.
 */
package com.misarel.userprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.misarel.ResourceIds;
import com.misarel.StyleIds;
import com.misarel.activities.MediaViewActivity;
import com.misarel.utils.CustomTextViewHelper;
import com.misarel.views.AvatarDrawableFactory;
import com.misarel.views.CustomTextView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.Roster;
import com.talvotra.model.UserInfoMirrorFly;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

public class UserProfilePresenterImpl implements UserProfilePresenter {
    private String contactJid;
    /**
     * Read from the intent in readIntentExtras; populateProfile uses it to choose the placeholder
     * avatar over the photo.
     */
    private boolean blockedMe;
    private Roster roster;
    private UserProfileView view;
    /**
     * Used only to build the avatar placeholder; view lookups go through view.getContext().
     */
    private Context context;

    public UserProfilePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        blockedMe = intent.getBooleanExtra("BlockedMe", false);
    }

    @Override
    public void attachView(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void loadIntentRoster(Intent intent) {
        contactJid = intent.getStringExtra("roster_jid");
        // The media link listener and the transparent toolbar are applied even when the extra is
        // missing or no roster is found.
        CustomTextView mediaTextView = view.getContext().findViewById(ResourceIds.text_media);
        if (null != contactJid) {
            roster = DataManager.rosterManager.getRosterByJid(contactJid);
            if (roster != null) {
                setupHeader();
            }
            // Media visibility is checked for any non-null JID, with or without a roster entry.
            updateMediaVisibility(contactJid);
        }
        mediaTextView.setOnClickListener(this::openMediaGallery);
        view.getToolbar().setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
    }

    @Override
    public void toggleMute() {
        // Passes the roster from the last loadIntentRoster call; the view decides the new state
        // and stores it.
        view.updateMuteStatus(roster, contactJid);
    }

    /**
     * Starts another activity to launch Media Gallery.which displays all the media
     * received from the specified contact.
     *
     * @param view Source {@link View} where the click event occurred.
     * @see com.misarel.activities.MediaViewActivity
     */
    private void openMediaGallery(View view) {

        // The gallery receives the same roster_jid extra, so it opens on this contact.
        this.view.getContext().startActivity(new Intent(this.view.getContext(), MediaViewActivity.class)
                .putExtra("roster_jid", contactJid));
    }

    /**
     * Setup {@link CollapsingToolbarLayout} with populated content: the title, the mute state
     * and the profile information of the roster.
     *
     * @see #populateProfile(Vcard, Drawable)
     * @see #updateMuteState()
     */
    private void setupHeader() {
        CollapsingToolbarLayout ctlayout = view.getContext().findViewById(ResourceIds.collapsing_toolbar);
        ctlayout.setExpandedTitleColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
        ctlayout.setExpandedTitleTextAppearance(StyleIds.ExpandableTitleView);
        Vcard vcard = roster.getVcard();
        view.setVcard(vcard);
        // The placeholder avatar is built from the roster and nickname, and it is used while the
        // photo loads or when the photo is withheld.
        Drawable userPlaceholder = new AvatarDrawableFactory(context, roster).getAvatar(vcard.getNickName());
        updateMuteState();
        view.getToolbar().setTitle(vcard.getNickName());
        // Unknown contacts are titled from their JID, formatted as a phone number and reduced to
        // its user part; all others keep the nickname.
        if(roster.getIsActiveType().equals("unknown_contact")){
            view.getToolbar().setTitle(ChatUtils.getUserFromJid(Utils.getFormattedPhoneNumber(contactJid)));
        }else{
            view.getToolbar().setTitle(vcard.getNickName());
        }
        populateProfile(vcard, userPlaceholder);
    }

    /**
     * Populates the entire view with profile information.
     *
     * @param vcard    singular user profile information to be populated
     * @param drawable The drawable for an image view to be applied.
     */
    private void populateProfile(Vcard vcard, Drawable drawable) {
        CustomTextView userStatusText = view.getContext().findViewById(ResourceIds.text_participant_status);
        CustomTextView emailText = view.getContext().findViewById(ResourceIds.txt_email);
        CustomTextView mobileText = view.getContext().findViewById(ResourceIds.txt_mobile_no);
        CustomTextView lastSeenText = view.getContext().findViewById(ResourceIds.text_user_last_seen);
        ImageView profileImage = view.getContext().findViewById(ResourceIds.image);
        // Only rosters of type "chat" fill the image, status, email and mobile views; other types
        // leave those views as they are.
        if (roster.getRosterType().equals("chat")) {

            // A blocking contact gets the placeholder with an empty image URL and no last-seen
            // line.
            if (blockedMe) {
                MediaUtils.loadImageWithGlide(view.getContext(), "", profileImage, drawable);
                lastSeenText.setVisibility(View.GONE);
            } else {
                MediaUtils.loadImageWithGlideSecure(view.getContext(), vcard.getImage(), profileImage, drawable);
            }
            if (roster.getRosterType().equals("groupchat")) {
                MediaUtils.loadImageWithGlideSecure(view.getContext(), vcard.getImage(), profileImage, profileImage.getDrawable());
            }

            UserInfoMirrorFly userInfoMirrorFly = vcard.getUserInfo();
            // A missing user info object, mobile number or email shows as an empty string,
            // clearing any text left from an earlier load.
            String mobile = "", email = "";
            if (userInfoMirrorFly != null) {
                new CustomTextViewHelper().setDecodedText(userStatusText, userInfoMirrorFly.getStatus());
                if (userInfoMirrorFly.getMobileNo() != null) {
                    mobile = userInfoMirrorFly.getMobileNo();
                }
                if (userInfoMirrorFly.getEmail() != null) {
                    email = userInfoMirrorFly.getEmail();
                }
            }
            mobileText.setText(mobile);
            emailText.setText(email);
        }
    }

    /**
     * Updates the mute switch from the {@link #roster}, setting the mute flag to false when it is unset.
     *
     * @see Roster#getIsMute()
     */
    private void updateMuteState() {
        // A null flag is replaced with false on the roster object, and the switch keeps its
        // current state.
        if (roster.getIsMute() != null) {
            view.updateMuteSwitch(roster);
        } else {
            roster.setIsMute(false);
        }

    }

    /**
     * Scans the chat's messages in order and shows the media link at the first one whose media
     * file is available. It never hides the link, so with no match the link keeps its layout
     * visibility.
     */
    public void updateMediaVisibility(String jid) {
        List<Message> messages = DataManager.blockManager.getAllMessagesForChat(jid);
        if (!messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                String msgType = message.getMsgBody().getMessageType();
                if (new MediaAvailability().isMediaFileAvailable(msgType, message)) {
                    view.getContext().findViewById(ResourceIds.text_media).setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }
}
