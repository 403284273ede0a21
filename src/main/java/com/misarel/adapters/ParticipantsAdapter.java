package com.misarel.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.views.AvatarDrawableFactory;
import com.misarel.views.CircularImageView;
import com.misarel.views.CustomTextView;
import com.talvotra.data.DataManager;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

    private final Context context;

    private Drawable defaultDrawable;

    private List<Vcard> vcards;

    private Roster roster;

    public ParticipantsAdapter(final Context context) {
        this.context = context;
        this.vcards = new ArrayList<>();
    }

    /**
     * Method to update contact icon visibility, display it when the roster
     * is a contact and hide it otherwise.
     *
     * @param roster            - Roster(contact) object
     * @param participantHolder - ParticipantViewHolder object
     */
    private void updateContactIconVisibility(Roster roster, ParticipantViewHolder participantHolder) {
        // The match ignores case; any other active type hides the icon.
        if (roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
            participantHolder.contactIcon.setVisibility(View.VISIBLE);
        } else {
            participantHolder.contactIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Method to bind roster related information such as contact icon, blocked state and profile name visibility.
     *
     * @param roster            - Roster(contact) object
     * @param participantHolder - ParticipantViewHolder object
     * @param vcard             - Vcard (contact profile) object
     */
    private void bindRosterInfo(Roster roster, ParticipantViewHolder participantHolder, Vcard vcard) {
        // Rows without a roster entry keep the contact icon, picture and profile-name visibility
        // as they are.
        if (roster != null) {
            updateContactIconVisibility(roster, participantHolder);
            // This runs after the picture has been set in onBindViewHolder, which starts no image
            // load for a roster that blocked me; here it gets the default avatar and no status.
            if (roster.getBlockedMe()) {
                participantHolder.pictureView.setImageDrawable(defaultDrawable);
                participantHolder.statusView.setText("");
            }
            participantHolder.profileNameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        // The group roster must be set through setRoster before the first bind. Here `roster`
        // still refers to that field, because the local of the same name is declared on the next
        // line.
        Vcard vcard = vcards.get(position);
        GroupUser groupUser =
                DataManager.groupUserManager.findGroupUser(roster.getJid(), vcard.getJid());
        final Roster roster = DataManager.rosterManager.getRosterByJid(vcard.getJid());
        // defaultDrawable is a field, so it is reset to the plain profile image when the roster is
        // missing.
        if (roster != null) {
            defaultDrawable = new AvatarDrawableFactory(context, roster).getAvatar(vcard.getNickName());
        } else {
            defaultDrawable = ContextCompat.getDrawable(context, R.drawable.profile_img);
        }
        if (groupUser != null && groupUser.getIsAdmin()) {
            holder.adminView.setVisibility(View.VISIBLE);
        } else {
            holder.adminView.setVisibility(View.GONE);
        }

        String userName;

        if (roster != null && roster.getIsActiveType().equals("unknown_contact")) {
            userName = Utils.returnEmptyStringIfNull(vcard.getNickName());
        } else {
            userName = Utils.returnEmptyStringIfNull(vcard.getNickName());
        }
        holder.nameView.setText(userName);

        String imageURL = Utils.returnEmptyStringIfNull(vcard.getImage());

        // For the row named "You", the placeholder avatar is built from the stored profile name
        // instead of the roster.
        if (userName.equals("You")) {

            String profileName = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_name"));
            defaultDrawable = new AvatarDrawableFactory(context, roster).getPlaceholderAvatar(profileName);
            MediaUtils.loadImageWithGlideSecure(context, imageURL, holder.pictureView, defaultDrawable);

        }

        // An empty URL, including a null image turned into "", or a roster that blocked me falls
        // back to the default avatar.
        if (!imageURL.isEmpty() && (roster == null || !roster.getBlockedMe())) {
            MediaUtils.loadImageWithGlideSecure(context, imageURL, holder.pictureView, defaultDrawable);
        } else {
            holder.pictureView.setImageResource(R.drawable.profile_img);
            holder.pictureView.setImageDrawable(defaultDrawable);
        }

        String status = Utils.returnEmptyStringIfNull(vcard.getUserInfo().getStatus());
        // An empty status clears the status text.
        if (!status.isEmpty()) {
            holder.statusView.setText(status);
        } else {
            holder.statusView.setText("");
        }
        bindRosterInfo(roster, holder, vcard);
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ParticipantViewHolder(inflater.inflate(R.layout.list_participants_item, parent, false));
    }

    /**
     * Must be called before binding; onBindViewHolder reads this roster's jid for the group-user
     * lookup.
     */
    public void setRoster(Roster roster) {
        this.roster = roster;
    }

    /**
     * Stores the caller's list itself; changes to it show up only after the caller notifies the
     * adapter.
     */
    public void setVcards(List<Vcard> vcards) {
        this.vcards = vcards;
    }

    @Override
    public int getItemCount() {
        return vcards.size();
    }

    /**
     * ViewHolder for this adapter's row items
     */
    class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView contactIcon;
        private final CircularImageView pictureView;
        private final TextView nameView;
        private final CustomTextView statusView;
        private final TextView adminView;

        private final CustomTextView profileNameView;

        private ParticipantViewHolder(View view) {
            super(view);
            contactIcon = view.findViewById(R.id.email_contact_icon);
            pictureView = view.findViewById(R.id.image_participant_picture);
            nameView = view.findViewById(R.id.text_participant_name);
            statusView = view.findViewById(R.id.text_participant_status);
            adminView = view.findViewById(R.id.text_admin);
            profileNameView = view.findViewById(R.id.text_profile_name);
        }
    }
}
