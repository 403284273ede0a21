package com.melmetra.fittr.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melmetra.fittr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * setCurrentUser has to be called before the first bind, because every bind reads its jid for the
 * group user lookup.
 */
public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

  /**
   * Context used for inflating rows and loading images.
   */
  private final Context context;

  /**
   * Holds list of participants for the group.
   */
  private List<Vcard> participants;

  /**
   * Holds the group roster whose jid is used to look up group users.
   */
  private Roster currentUser;

  /**
   * Holds the default avatar for a contact.
   */
  private Drawable defaultAvatar;

  public ParticipantsAdapter(final Context context) {
    this.context = context;
    participants = new ArrayList<>();
  }

  /**
   * Sets the group roster whose jid is used to look up group users.
   *
   * @param currentUser group roster.
   */
  public void setCurrentUser(Roster currentUser) {
    this.currentUser = currentUser;
  }

  /**
   * Sets list of participants to the RecyclerView adapter in reverse order.
   *
   * @param participants list of participants.
   */
  public void setParticipants(List<Vcard> participants) {
    // Reverses the caller's list in place and keeps that same list without copying it. No change
    // notification is sent.
    Collections.reverse(participants);
    this.participants = participants;
  }

  @Override
  public ParticipantsAdapter.ParticipantViewHolder onCreateViewHolder(
      final ViewGroup viewGroup,
      final int i) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    return new ParticipantViewHolder(
        inflater.inflate(R.layout.list_participants_item, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(ParticipantViewHolder holder, final int position) {
    final Vcard participant = participants.get(position);
    final GroupUser groupUser =
        DataManager.groupUserManager.findGroupUserByUserJid(currentUser.getJid(), participant.getJid());

    // defaultAvatar is a field. When the participant has no roster entry, the default profile
    // image is used.
    final Roster roster = DataManager.rosterManager.getRosterByJid(participant.getJid());
    if (roster != null) {
      final AvatarDrawableFactory avtarDrawableFactory =
          new AvatarDrawableFactory(context, roster);
      defaultAvatar = avtarDrawableFactory.getAvatar(participant.getNickName());
    } else {
      defaultAvatar = ContextCompat.getDrawable(context, R.drawable.profile_img);
    }

    // Badge styling is reapplied on every bind because rows are recycled.
    if (groupUser != null && groupUser.getIsAdmin()) {
      holder.adminView.setVisibility(View.VISIBLE);
      holder.adminView.setBackgroundResource(R.drawable.group_admin_box);
      holder.adminView.setTextColor(
          ContextCompat.getColor(holder.adminView.getContext(), R.color.color_100));
    } else {
      holder.adminView.setVisibility(View.GONE);
    }

    /* Unknown contacts are shown by the formatted number taken from their jid. */
    String name;
    // Compared case-sensitively, unlike the case-insensitive ContusContact check.
    if (roster != null && roster.getIsActiveType().equals("unknown_contact")) {
      name =
          Utils.returnEmptyStringIfNull(Utils.getFormattedPhoneNumber(participant.getJid().
              split("@")[0]));
    } else {
      name = Utils.returnEmptyStringIfNull(participant.getNickName());
    }
    holder.nameView.setText(name);

    String profileimage = Utils.returnEmptyStringIfNull(participant.getImage());
    // The local user's row gets a placeholder avatar built from the stored profile_name. When
    // profileimage is non-empty, the image is then loaded a second time below.
    if (name.equals("You")) {
      String username =
          Utils.returnEmptyStringIfNull(SharedPreferenceManager
              .instance
              .getStringFromPreference("profile_name"));
      defaultAvatar = new AvatarDrawableFactory(this.context, roster).getPlaceholderAvatar(username);

      MediaUtils.loadImageWithGlide(this.context, profileimage, holder.pictureView, defaultAvatar);

      if (groupUser != null && groupUser.getIsAdmin()) {

      }
    }

    // A contact who blocked the user keeps the default avatar, so no image load is started.
    if (!profileimage.isEmpty() && (roster == null || !roster.getBlockedMe())) {

      MediaUtils.loadImageWithGlide(this.context, profileimage, holder.pictureView, defaultAvatar);
    } else {
      holder.pictureView.setImageResource(R.drawable.profile_img);
      holder.pictureView.setImageDrawable(defaultAvatar);
    }

    // Requires getUserInfo() to be non-null. An empty status clears the text.
    String statusShortLength = Utils.returnEmptyStringIfNull(participant.getUserInfo().getStatus());
    if (!statusShortLength.isEmpty()) {
      holder.statusView.setText(statusShortLength);
    } else {
      holder.statusView.setText("");
    }

    // Runs last so that, for a contact who blocked the user, the avatar and status set above are
    // overridden.
    bindRosterDetails(roster, holder, participant);
  }

  /**
   * Binds the user information if the contact exists in roster. If the contact is not available in
   * roster, only the name and image available in VCard will be displayed.
   *
   * @param roster RosterEntity object.
   * @param holder ParticipantViewHolder.
   * @param participant Vcard object of a participant.
   */
  private void bindRosterDetails(Roster roster, ParticipantViewHolder holder,
      Vcard participant) {
    // Without a roster entry, contactIcon and profileNameView are hidden.
    if (roster != null) {
      bindContactIcon(roster, holder);

      /* Setting the default profile picture and empty status of a particular contact since the
       * contact has blocked the user. */
      if (roster.getBlockedMe()) {
        holder.pictureView.setImageDrawable(defaultAvatar);
        holder.statusView.setText("");
      }
      if (roster.getIsActiveType().equals("unknown_contact")
          && participant.getServerUserName() != null) {
        // The server user name gets a leading "~", so "name" shows as "~name".
        final String usernameText = "~" + participant.getServerUserName();
        holder.profileNameView.setText(usernameText);
        holder.profileNameView.setVisibility(View.VISIBLE);
      } else {
        holder.profileNameView.setVisibility(View.GONE);
      }
    } else {
      holder.contactIcon.setVisibility(View.GONE);
      holder.profileNameView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the contact icon only for ContusContact rosters.
   */
  private void bindContactIcon(Roster roster,
      ParticipantViewHolder holder) {
    if (roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
      holder.contactIcon.setVisibility(View.VISIBLE);
    } else {
      holder.contactIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return participants.size();
  }

  class ParticipantViewHolder extends RecyclerView.ViewHolder {

    /**
     * Contact icon of the user.
     */
    private CircularImageView contactIcon;
    /**
     * Profile picture of the participant.
     */
    private final CircularImageView pictureView;

    /**
     * Name of the participant.
     */
    private final TextView nameView;

    /**
     * Status of the participant.
     */
    private final CustomTextView statusView;

    /**
     * Admin badge of the participant.
     */
    private final TextView adminView;

    /**
     * CustomTextView to hold the server user name
     */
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
