/*
 * Binds contacts to RecyclerView rows, with a checkbox for multi-selection or a remove icon
 * otherwise. Each bind refreshes the roster, draws its name, avatar and a status cut to 20
 * characters, then wires click and checkbox listeners to private handlers. The checkbox listener
 * drives updateSelection, which keeps selectedJids and selectedRosters in step and turns a tick on
 * a blocked contact into a blockedListener or blockRequestHandler call instead. Row clicks go to
 * the ContactClickListener, while the picture and the remove icon report to their own optional
 * listeners.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.adapters.ContactClickListener;
import com.misarel.utils.CustomTextViewHelper;
import com.misarel.views.AvatarDrawableFactory;
import com.misarel.views.CircularImageView;
import com.misarel.views.CustomTextView;
import com.talvotra.callbacks.IntListener;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectionAdapter extends RecyclerView.Adapter<ContactSelectionAdapter.ContactSelectionViewHolder> {

  private List<Roster> rosterCopy;
  private boolean multiSelect;
  private boolean showRemoveIcon;
  private IntListener removeListener;
  private BlockedContactListener blockedListener;
  private ItemClickListener itemClickListener;
  private ContactClickListener selectionListener;
  /**
   * When true, row clicks append to selectedRosters directly instead of toggling the checkbox.
   */
  private boolean selectionMode;
  /**
   * Overwritten on every bind, so it holds the avatar of the last bound row.
   */
  private Drawable defaultAvatar;
  private ArrayList<Roster> rosters = new ArrayList<>();
  /**
   * Jids ticked through the checkbox; the contains checks in updateSelection and bindSelection
   * rely on it.
   */
  private List<String> selectedJids = new ArrayList<>();
  private List<Roster> selectedRosters = new ArrayList<>();
  private final CustomTextViewHelper textHelper = new CustomTextViewHelper();
  private final Context context;
  private final BlockRequestHandler blockRequestHandler;

  public ContactSelectionAdapter(Context context, BlockRequestHandler blockRequestHandler) {
    this.context = context;
    this.blockRequestHandler = blockRequestHandler;
  }

  private void bindBlockedState(ContactSelectionViewHolder holder, Roster roster) {
    // Only the checkbox and the status text are changed; a blocked row's checkbox is cleared
    // whether it was ticked or not.
    if (roster.getIsBlock() || roster.getBlockedMe()) {
      // Because the checkbox listener is already attached, this uncheck runs updateSelection with
      // false, which drops the roster from both selection lists.
      holder.checkBox.setChecked(false);
      holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_light_gray));
      holder.statusView.setText(AppResources.getString(R.string.msg_contact_blocked));
    }
  }

  private void handleItemClick(View view, ContactSelectionViewHolder holder, Roster roster) {
    if (!selectionMode) {
      CheckBox checkBox = holder.checkBox;
      // Toggling fires the checkbox listener if one is attached, so a multi-select row is selected
      // or deselected before the click is reported.
      checkBox.setChecked(!checkBox.isChecked());
      selectionListener.onContactClick(view, holder.getAdapterPosition(), roster);
    } else {
      List<Roster> selectedRosters = this.selectedRosters;
      if (selectedRosters != null) {
        // Each click appends, so clicking the same row twice adds the roster twice; selectedJids
        // is left unchanged.
        selectedRosters.add(roster);
      }
      // In selection mode the click is reported without a view or position.
      selectionListener.onContactClick(null, -1, roster);
    }
  }

  private void bindSelection(ContactSelectionViewHolder holder, Roster roster) {
    holder.checkBox.setChecked(selectedJids.contains(roster.getJid()));
  }

  private void updateSelection(Roster roster, boolean isChecked, ContactSelectionViewHolder holder) {
    Vcard vcard = roster.getVcard();
    // The contains guard makes re-ticking an already selected jid a no-op, for example when
    // bindSelection checks the box of a recycled row.
    if (isChecked && !selectedJids.contains(roster.getJid())) {
      // A contact who blocked the user is never selected; the caller is told through
      // blockedListener instead.
      if (roster.getBlockedMe()) {
        holder.checkBox.setChecked(false);
        blockedListener.onBlockedContact(roster.getJid(), vcard.getNickName());
      } else if (!roster.getIsBlock()) {
        selectedJids.add(roster.getJid());
        List<Roster> selectedRosters = this.selectedRosters;
        if (selectedRosters != null) {
          selectedRosters.add(roster);
        }
      } else {
        // Unticking re-enters this method with isChecked false; removing a jid and roster that
        // were never added changes nothing.
        holder.checkBox.setChecked(false);
        // A contact the user blocked stays unselected while the handler is asked to unblock it.
        blockRequestHandler.onUnblockRequested(roster.getJid());
      }
    } else if (!isChecked) {
      // Removal matches by jid in one list and by Roster equality in the other.
      selectedJids.remove(roster.getJid());
      this.selectedRosters.remove(roster);
    }
  }

  private void onRowClick(ContactSelectionViewHolder holder, Roster roster, View view) {
    if (selectionListener != null) {
      handleItemClick(view, holder, roster);
    }
  }

  private void onCheckedChanged(Roster roster, ContactSelectionViewHolder holder, CompoundButton button, boolean isChecked) {
    updateSelection(roster, isChecked, holder);
  }

  private void notifyItemClick(int position, Roster roster, View view) {
    ItemClickListener itemClickListener = this.itemClickListener;
    if (itemClickListener != null) {
      itemClickListener.onItemClick(view, position, roster);
    }
  }

  private void onRemoveClick(ContactSelectionViewHolder holder, View view) {
    IntListener listener = removeListener;
    if (listener != null) {
      // The position is read at click time, so it follows moves made after the bind.
      listener.onValueChanged(holder.getAdapterPosition());
    }
  }

  private void bindRemoveIcon(ContactSelectionViewHolder holder) {
    if (showRemoveIcon) {
      holder.tickView.setVisibility(View.VISIBLE);
      holder.tickView.setImageResource(R.drawable.ic_cancel);
      holder.tickView.setColorFilter(ContextCompat.getColor(context, R.color.color_dark_gray));
    } else {
      holder.tickView.setVisibility(View.GONE);
    }
    // Attached in both branches, though the view is hidden when showRemoveIcon is false.
    holder.tickView.setOnClickListener(view -> onRemoveClick(holder, view));
  }

  private void bindContact(ContactSelectionViewHolder holder, Roster roster) {
    Vcard vcard = roster.getVcard();
    holder.nameView.setText(vcard.getNickName());
    holder.statusView.setVisibility(View.GONE);
    // defaultAvatar is a field. When the jid has no stored roster, the avatar is built from the
    // bound roster itself.
    Roster contact = DataManager.rosterManager.getRosterByJid(vcard.getJid());
    defaultAvatar = new AvatarDrawableFactory(context, contact != null ? contact : roster).getAvatar(vcard.getNickName());
    // A contact who blocked the user always gets the generated avatar, with no remote image load.
    if (roster.getBlockedMe()) {
      holder.pictureView.setImageDrawable(defaultAvatar);
    } else if (vcard.getImage() != null && !vcard.getImage().isEmpty()) {
      MediaUtils.loadImageWithGlide(context, vcard.getImage(), holder.pictureView, defaultAvatar);
    } else {
      holder.pictureView.setImageDrawable(defaultAvatar);
    }
    if (vcard.getUserInfo() != null) {
      String status = Utils.returnEmptyStringIfNull(vcard.getUserInfo().getStatus());
      if (!status.isEmpty() && !roster.getBlockedMe()) {
        holder.statusView.setVisibility(View.VISIBLE);
        // Longer statuses are cut: a 25-character status becomes its first 20 characters plus
        // three dots, 23 in all.
        if (status.length() > 20) {
          textHelper.setDecodedText(holder.statusView, status.substring(0, 20) + "...");
        } else {
          textHelper.setDecodedText(holder.statusView, status);
        }
      }
    }
  }

  public Roster getRoster(int position) {
    return rosters.get(position);
  }

  @Override
  public void onBindViewHolder(ContactSelectionViewHolder holder, int position) {
    try {
      Roster roster = rosters.get(position);
      roster.refresh();
      holder.avatarView.setVisibility(roster.getIsActiveType().equalsIgnoreCase("ContusContact") ? View.VISIBLE : View.GONE);
      bindContact(holder, roster);
      holder.contactLayout.setBackgroundResource(R.drawable.recycleritem_ripple);
      // Clears any header click listener left on a recycled row.
      holder.headerLayout.setOnClickListener(null);
      holder.contactLayout.setOnClickListener(view -> onRowClick(holder, roster, view));
      if (multiSelect) {
        holder.checkBox.setVisibility(View.VISIBLE);
        // The listener is attached before bindSelection and bindBlockedState, so their setChecked
        // calls run through updateSelection.
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(roster, holder, button, isChecked));
        bindSelection(holder, roster);
        bindBlockedState(holder, roster);
      } else {
        bindRemoveIcon(holder);
      }
      // Captures the bind-time position, unlike the row and remove clicks, which read
      // getAdapterPosition when tapped.
      holder.pictureView.setOnClickListener(view -> notifyItemClick(position, roster, view));
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  @Override
  public ContactSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    return new ContactSelectionViewHolder(inflater.inflate(R.layout.row_contact_item, parent, false));
  }

  public void setRemoveListener(IntListener removeListener) {
    this.removeListener = removeListener;
  }

  public void setShowRemoveIcon(boolean showRemoveIcon) {
    this.showRemoveIcon = showRemoveIcon;
  }

  public void setSelectionListener(ContactClickListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  /**
   * Contents are replaced in place and copied into rosterCopy; no notify call is made, so the
   * caller must refresh the list. A null list throws from addAll after the old rows are already
   * cleared.
   */
  public void setRosters(List<Roster> list) {
    ArrayList<Roster> rosters = this.rosters;
    if (rosters != null) {
      rosters.clear();
      this.rosters.addAll(list);
      rosterCopy = new ArrayList<>();
      rosterCopy.addAll(this.rosters);
    }
  }

  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
  }

  @Override
  public int getItemCount() {
    return rosters.size();
  }

  class ContactSelectionViewHolder extends RecyclerView.ViewHolder {
    CircularImageView avatarView;
    LinearLayout headerLayout;
    final TextView nameView;
    final CustomTextView statusView;
    final CircularImageView pictureView;
    final ImageView tickView;
    final CheckBox checkBox;
    LinearLayout contactLayout;

    private ContactSelectionViewHolder(View itemView) {
      super(itemView);
      avatarView = (CircularImageView) itemView.findViewById(R.id.email_contact_icon);
      CustomTextView headerText = (CustomTextView) itemView.findViewById(R.id.headertext);
      headerLayout = (LinearLayout) itemView.findViewById(R.id.header);
      nameView = (TextView) itemView.findViewById(R.id.text_chat_name);
      statusView = (CustomTextView) itemView.findViewById(R.id.text_user_status);
      pictureView = (CircularImageView) itemView.findViewById(R.id.image_chat_picture);
      TextView inviteView = (TextView) itemView.findViewById(R.id.text_invite);
      tickView = (ImageView) itemView.findViewById(R.id.image_tick);
      checkBox = (CheckBox) itemView.findViewById(R.id.check_selection);
      contactLayout = (LinearLayout) itemView.findViewById(R.id.contact_view);
    }
  }

  @FunctionalInterface
  public interface ItemClickListener {
    /**
     * Receives a picture tap with the position captured at bind time.
     */
    void onItemClick(View view, int position, Roster roster);
  }

  @FunctionalInterface
  public interface BlockedContactListener {
    /**
     * Told when a ticked contact has blocked the user.
     */
    void onBlockedContact(String jid, String name);
  }

  @FunctionalInterface
  public interface BlockRequestHandler {
    /**
     * Asked to unblock a contact the user blocked when its checkbox is ticked.
     */
    void onUnblockRequested(String jid);
  }
}
