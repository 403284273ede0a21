/*
 * Lists roster contacts in a RecyclerView for picking participants, with optional search filtering
 * and check-box selection. setRosters keeps a master copy in emailRosterList and fills the shown
 * rosterList; filter rebuilds rosterList from that master copy, so setRosters must come first.
 * onBindViewHolder fills each row from the contact's vcard and wires row, picture and check-box
 * clicks; in selection mode the check-box listener records choices in selectedJids and
 * selectedRosters, which callers can share through the setters. Contacts blocked by either side
 * are refused through a callback instead of being selected.
 */
package com.melmetra.fittr.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomRadioButton;

import java.util.ArrayList;
import java.util.List;

public class RosterAdapter extends RecyclerView.Adapter<RosterAdapter.RosterViewHolder> {

    private final CustomTextViewHelper textHelper = new CustomTextViewHelper();

    private final Context context;

    private Drawable defaultPic;
    /**
     * Master copy of all contacts; filter reads it, so it must be set through setRosters before
     * filter is called.
     */
    private List<Roster> emailRosterList;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder index into it, and filter and
     * setRosters refill it in place.
     */
    private ArrayList<Roster> rosterList = new ArrayList<>();
    private final OnBlockListener onBlockUserListener;
    /**
     * When true, rows show the check box; otherwise they show the remove button.
     */
    private boolean selectionMode;
    private boolean showCancel;
    private OnUserActionListener onUserActionListener;
    private OnItemClickListener itemClickListener;
    /**
     * Jids of chosen contacts; a list passed to setSelectedJids is used directly, so the caller
     * and the adapter see the same changes.
     */
    private List<String> selectedJids = new ArrayList<>();
    /**
     * May be set to null through setSelectedRosters; each use here checks for null first.
     */
    private List<Roster> selectedRosters = new ArrayList<>();
    private boolean isMultiSelect;
    private String mSearchText = "";
    /** The group whose participants are being picked; "" outside a group. */
    private String groupId = "";
    private ContactClickListener rosterViewHolderClickListener;

    /**
     * Runs after bindSelection, so a contact blocked by either side ends unchecked and its status
     * line shows the gray blocked message; bindRoster restores the normal color on the next bind.
     */
    private void applyBlockedState(RosterViewHolder holder, Roster buddy) {
        if (buddy.getIsBlock() || buddy.getBlockedMe()) {
            holder.checkBox.setChecked(false);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_light_gray));
            holder.statusView.setText(ResourceUtils.getString(R.string.msg_contact_blocked));
        }
    }

    /**
     * Outside multi-select, toggling the check box fires the check listener, so selection is
     * updated before the click is reported. In multi-select the buddy is appended once if not
     * already selected, and the listener gets a null view and position -1.
     */
    private void handleRowClick(View view, RosterViewHolder holder, Roster buddy) {
        if (!isMultiSelect) {

            holder.checkBox.setChecked(!holder.checkBox.isChecked());

            rosterViewHolderClickListener.onContactClick(view, holder.getAdapterPosition(), buddy);
        } else {
            // Only selectedRosters grows here; selectedJids is left unchanged in multi-select.
            if (selectedRosters != null && !selectedRosters.contains(buddy)) {
                selectedRosters.add(buddy);
            }
            rosterViewHolderClickListener.onContactClick(null, -1, buddy);
        }
    }

    private void bindSelection(RosterViewHolder holder, Roster buddy) {
        holder.checkBox.setChecked(selectedJids.contains(buddy.getJid()));
    }

    /**
     * Example: checking a contact who blocked this user unchecks the box and calls onUserAction
     * with the jid and nickname, while checking one this user blocked unchecks it and calls
     * onBlock. Each setChecked(false) fires this method again with isChecked false, which only
     * tries to remove a jid that was never added. Checking a jid already selected changes nothing,
     * so no duplicates are added.
     */
    private void onSelectionChanged(Roster buddy, boolean isChecked, RosterViewHolder holder) {
        Vcard vCard = buddy.getVcard();
        if (isChecked && !selectedJids.contains(buddy.getJid())) {
            if (buddy.getBlockedMe()) {
                holder.checkBox.setChecked(false);
                onUserActionListener.onUserAction(buddy.getJid(), vCard.getNickName());
            } else if (!buddy.getIsBlock()) {
                selectedJids.add(buddy.getJid());
                if (selectedRosters != null) {
                    selectedRosters.add(buddy);
                }
            } else {
                holder.checkBox.setChecked(false);
                onBlockUserListener.onBlock(buddy.getJid());
            }
        } else if (!isChecked) {
            selectedJids.remove(buddy.getJid());
            if (selectedRosters != null) {
                selectedRosters.remove(buddy);
            }
        }
    }

    private void onRowClick(RosterViewHolder holder, Roster buddy, View view) {
        if (rosterViewHolderClickListener != null) {
            if (!mSearchText.isEmpty()) {
                // The size of the search result is not used further.
                DataManager.rosterManager.searchRosters(mSearchText).size();
            }
            handleRowClick(view,holder, buddy);
        }
    }

    private void onCheckChanged(Roster buddy, RosterViewHolder holder, CompoundButton button, boolean isChecked) {
        onSelectionChanged(buddy, isChecked, holder);
    }

    /**
     * Reports the position captured when the row was bound, not the holder's current adapter
     * position.
     */
    private void notifyItemClick(int position, Roster buddy, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, buddy);
        }
    }

    /**
     * Reports the holder's current adapter position, which is -1 (NO_POSITION) once the row is no
     * longer in the adapter.
     */
    private void onRemoveClick(RosterViewHolder holder, View view) {
        if (actionListener != null) {
            actionListener.onValueChanged(holder.getAdapterPosition());
        }
    }

    private void bindRemoveButton(RosterViewHolder holder) {
        if (showCancel) {
            holder.tickView.setVisibility(View.VISIBLE);
            holder.tickView.setImageResource(R.drawable.ic_cancel);
            holder.tickView.setColorFilter(ContextCompat.getColor(context, R.color.color_dark_gray));
        } else {
            holder.tickView.setVisibility(View.GONE);
        }
        // The click listener is attached even when the icon is hidden.
        holder.tickView.setOnClickListener(v -> onRemoveClick(holder, v));
    }

    private void splitByType(List<Roster> filteredRosters) {
        // The split lists are not used further.
        List<Roster> friends = new ArrayList<>();
        final List<Roster> allOthers = new ArrayList<>();
        for (int i = 0; i < filteredRosters.size(); i++) {
            String type = filteredRosters.get(i).getIsActiveType();
            // Exact, case-sensitive match, while onBindViewHolder compares the same type ignoring
            // case.
            if (type.equals("ContusContact")) {
                friends.add(filteredRosters.get(i));
            } else {
                allOthers.add(filteredRosters.get(i));
            }
        }
    }

    /**
     * defaultPic is a field shared by all rows. When no roster is found, the avatar is built from
     * the bound contact.
     */
    private void bindRoster(RosterViewHolder holder, Roster buddy) {
        Vcard vCard = buddy.getVcard();

        holder.nameView.setText(vCard.getNickName());
        // Holders are recycled, so status visibility and color are reset before this row's values
        // are applied.
        holder.statusView.setVisibility(View.GONE);
        holder.statusView.setTextColor(holder.statusColors);

        Roster roster = DataManager.rosterManager.getRosterByJid(vCard.getJid());
        if (roster != null) {
            AvatarDrawableFactory avatarDrawableFactory = new AvatarDrawableFactory(context, roster);
            defaultPic = avatarDrawableFactory.getAvatar(vCard.getNickName());
        } else {
            defaultPic = new AvatarDrawableFactory(context, buddy).getAvatar(vCard.getNickName());
        }
        // A contact who blocked this user gets only the generated avatar, never the vcard image.
        if (buddy.getBlockedMe()) {
            holder.pictureView.setImageDrawable(defaultPic);
        } else {
            if (vCard.getImage() != null && !vCard.getImage().isEmpty()) {
                MediaUtils.loadImageWithGlide(context, vCard.getImage(), holder.pictureView, defaultPic);
            } else {
                holder.pictureView.setImageDrawable(defaultPic);
            }
        }
        if (vCard != null && vCard.getUserInfo() != null) {
            String s = Utils.returnEmptyStringIfNull(vCard.getUserInfo().getStatus());
            if (!s.isEmpty() && !buddy.getBlockedMe()) {
                holder.statusView.setVisibility(View.VISIBLE);
                // Long statuses are cut: a 25-character status shows its first 20 characters plus
                // three dots, 23 in all; a status of exactly 20 is shown whole.
                if (s.length()>20) {
                    textHelper.setDecodedText(holder.statusView, s.substring(0,20)+"...");
                } else {
                    textHelper.setDecodedText(holder.statusView, s);
                }
            }
        }
    }

    public void setSelectionListener(ContactClickListener listener) {
        this.rosterViewHolderClickListener = listener;
    }

    private IntListener actionListener;

    public RosterAdapter(Context context, OnBlockListener onBlockUserListener) {
        this.context = context;

        this.onBlockUserListener = onBlockUserListener;
    }


    /**
     * Matches nickname substrings ignoring case, so the search "an" keeps "Dana"; an empty or null
     * search restores the full master list. It does not notify the adapter, so the caller must
     * refresh the view.
     */
    public void filter(String searchText) {
        if (rosterList != null){
            rosterList.clear();
            if (TextUtils.isEmpty(searchText)) {
                rosterList.addAll(emailRosterList);
            } else {
                for (Roster contuscontact : emailRosterList) {
                    if (contuscontact.getVcard().getNickName().toLowerCase().contains(searchText.toLowerCase())) {
                        rosterList.add(contuscontact);
                    }
                }
                splitByType(rosterList);
            }
        }

    }

    public List<String> getSelectedJids() {
        return selectedJids;
    }

    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
    }

    @Override
    public void onBindViewHolder(RosterViewHolder holder, int position) {
        // Any exception is logged and swallowed, leaving that row partly bound instead of stopping
        // the list.
        try {
            Roster buddy = rosterList.get(position);
            buddy.refresh();

            holder.avatarView.setVisibility(buddy.getIsActiveType().equalsIgnoreCase("ContusContact") ? View.VISIBLE : View.GONE);
            bindRoster(holder, buddy);
            holder.rowView.setBackgroundResource(R.drawable.recycleritem_ripple);
            holder.headerView.setOnClickListener(null);
            holder.rowView.setOnClickListener(v -> onRowClick(holder, buddy,v));

            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The listener is set before bindSelection so the setChecked call there fires for
                // this row's contact, not one the recycled holder showed before; for a selected
                // jid it changes nothing, for an unselected one it only removes.
                holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> onCheckChanged(buddy, holder, button, isChecked));
                bindSelection(holder, buddy);
                applyBlockedState(holder, buddy);
            } else {
                bindRemoveButton(holder);
            }
            holder.pictureView.setOnClickListener(v -> notifyItemClick(position, buddy,v));
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public RosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new RosterViewHolder(inflater.inflate(R.layout.row_participant_item, parent, false));
    }

    public void setSelectionMode(boolean selection) {
        selectionMode = selection;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserActionListener(OnUserActionListener onUserActionListener) {
        this.onUserActionListener = onUserActionListener;
    }

    /**
     * Copies the given list into rosterList and into a fresh master list, so later changes to the
     * caller's list do not change what filter sees; the Roster objects themselves are shared.
     */
    public void setRosters(List<Roster> emailRosterList) {
        if (rosterList != null){
            rosterList.clear();
            rosterList.addAll(emailRosterList);
            this.emailRosterList = new ArrayList<>();
            this.emailRosterList.addAll(rosterList);
        }
    }

    public void setSelectedJids(List<String> list) {
        selectedJids = list;
    }

    public void setSelectedRosters(List<Roster> selectedRosters) {
        this.selectedRosters = selectedRosters;
    }

    public void setMultiSelect(boolean bool) {
        isMultiSelect = bool;
    }

    @Override
    public int getItemCount() {
        return rosterList.size();
    }

    @FunctionalInterface
    public interface OnUserActionListener {
        void onUserAction(String jid, String name);
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view,int position, Roster rosterItem);
    }


    @FunctionalInterface
    public interface OnBlockListener {
        void onBlock(String jid);
    }

    class RosterViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final CustomTextView statusView;
        /**
         * Original text colors from the layout, kept so bindRoster can undo the gray set by
         * applyBlockedState.
         */
        final ColorStateList statusColors;
        final CustomRadioButton checkBox;
        final CircularImageView pictureView;
        final ImageView tickView;
        LinearLayout headerView;
        CircularImageView avatarView;
        LinearLayout rowView;

        private RosterViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.email_contact_icon);
            CustomTextView headerTitleView = view.findViewById(R.id.headertext);
            headerView = view.findViewById(R.id.header);

            nameView = view.findViewById(R.id.text_chat_name);
            statusView = view.findViewById(R.id.text_user_status);
            statusColors = statusView.getTextColors();
            pictureView = view.findViewById(R.id.image_chat_picture);
            TextView inviteTextView = view.findViewById(R.id.text_invite);
            tickView = view.findViewById(R.id.image_tick);
            checkBox = view.findViewById(R.id.check_selection);
            rowView = view.findViewById(R.id.contact_view);
        }

    }
}
