/*
 * Shows a filterable RecyclerView of contacts that can be picked, multi-selected with check boxes,
 * or removed through a cancel icon. setContacts copies the given list into allContacts and
 * visibleContacts. filterByName rebuilds visibleContacts from allContacts, and every row is bound
 * from visibleContacts. In selection mode, check box changes go through updateSelection, which
 * keeps selectedJids and selectedContacts in step and refuses contacts that are blocked or have
 * blocked the user. The selection lists handed in through the setters are the same objects the
 * adapter changes, so callers see the changes directly. Neither the setters nor filterByName call
 * notifyDataSetChanged, so the caller must refresh the list.
 */
package com.misarel.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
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

import java.util.ArrayList;
import java.util.List;

public class SelectableContactAdapter extends RecyclerView.Adapter<SelectableContactAdapter.SelectableViewHolder> {

    private final Context context;
    private final BlockListener blockListener;
    private final CustomTextViewHelper textFormatter = new CustomTextViewHelper();
    /**
     * Full list from setContacts. filterByName always restarts from it, so a new query never
     * narrows an earlier result.
     */
    private List<Roster> allContacts;
    private IntListener actionListener;
    private ContactClickListener selectListener;
    private BlockedUserListener blockedUserListener;
    /**
     * Rows currently shown. The positions passed by RecyclerView and getContact index this list.
     */
    private ArrayList<Roster> visibleContacts = new ArrayList<Roster>();
    /**
     * selectedJids and selectedContacts are kept parallel by updateSelection, one by jid and one
     * by roster object. selectedJids decides which check boxes are restored on bind.
     */
    private List<String> selectedJids = new ArrayList<String>();
    private List<Roster> selectedContacts = new ArrayList<Roster>();
    private ItemClickListener itemClickListener;
    /**
     * Selection mode shows check boxes; otherwise the row shows the cancel icon when showCancel is
     * set. Pick mode changes how a row tap is recorded, as handleCheckClick shows.
     */
    private boolean selectionMode;
    private boolean pickMode;
    private boolean showCancel;
    /**
     * Avatar placeholder rebuilt for each row in bindContact, and only that method reads it.
     */
    private Drawable placeholder;

    public SelectableContactAdapter(Context context, BlockListener listener) {
        this.context = context;
        this.blockListener = listener;
    }

    public void setSelectListener(ContactClickListener listener) {
        this.selectListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Filter the contacts based on the query
     *
     * @param query query to be filtered
     */
    public void filterByName(String query) {
        // setContacts must have run first, because allContacts is assigned only there and would be
        // null in the loop.
        if (visibleContacts != null) {
            visibleContacts.clear();
            if (TextUtils.isEmpty(query)) {
                visibleContacts.addAll(allContacts);
            } else {
                for (Roster roster : allContacts) {
                    // Matching is a case-insensitive substring test on the nickname, so the query
                    // an keeps both Anna and Dan.
                    if (roster.getVcard().getNickName().toLowerCase().contains(query.toLowerCase())) {
                        visibleContacts.add(roster);
                    }
                }
                partitionContacts(visibleContacts);
            }
        }
    }

    public Roster getContact(int position) {
        return visibleContacts.get(position);
    }

    public List<String> getSelectedJids() {
        return selectedJids;
    }

    /**
     * Handles the click on the contact row
     *
     * @param holder   - {@link SelectableViewHolder} the view holder of the adapter
     * @param roster   - {@link Roster} selected contact
     * @param itemView - view of the item
     */
    private void onRowClick(final SelectableViewHolder holder, final Roster roster, final View itemView) {
        // Taps are ignored while no select listener is set.
        if (selectListener != null) {
            handleCheckClick(itemView, holder, roster);
        }
    }

    /**
     * Toggles the check box, or in pick mode adds the contact to the selection, and notifies the select listener
     *
     * @param itemView - view of the item
     * @param holder   - {@link SelectableViewHolder} the view holder of the adapter
     * @param roster   - {@link Roster} selected contact
     */
    private void handleCheckClick(View itemView, SelectableViewHolder holder, Roster roster) {
        // Outside pick mode the tap flips the check box. In selection mode that fires the check
        // listener, and so updateSelection, before the select listener is told.
        if (!pickMode) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            selectListener.onContactClick(itemView, holder.getAdapterPosition(), roster);
        } else {
            // In pick mode the contact is appended with no duplicate or block check. The listener
            // then gets a null view and position -1 instead of the row.
            if (selectedContacts != null) {
                selectedContacts.add(roster);
            }
            selectListener.onContactClick(null, -1, roster);
        }
    }

    /**
     * Checks the check box if the contact is already selected
     *
     * @param holder - {@link SelectableViewHolder} the view holder of the adapter
     * @param roster - {@link Roster} selected contact
     */
    private void restoreCheckState(SelectableViewHolder holder, Roster roster) {
        // setChecked fires the check listener installed just before in onBindViewHolder. For a jid
        // already selected, updateSelection finds it present and adds nothing; for any other
        // contact it only removes.
        holder.checkBox.setChecked(selectedJids.contains(roster.getJid()));
    }

    /**
     * Updates the selection according to the check box state
     *
     * @param roster   - {@link Roster} selected contact
     * @param isChecked - status of check box whether checked or not
     * @param holder    {@link SelectableViewHolder} the view holder of the adapter
     */
    private void updateSelection(Roster roster, boolean isChecked, SelectableViewHolder holder) {
        // The contains check stops a re-bind or a repeated check from adding the same jid twice.
        if (isChecked && !selectedJids.contains(roster.getJid())) {
            final Vcard vcard = roster.getVcard();
            // A contact that has blocked the user is unchecked and reported to
            // blockedUserListener, which must be set before such a contact can be checked.
            // Unchecking re-enters this method with isChecked false, and there is nothing to
            // remove because nothing was added.
            if (roster.getBlockedMe()) {
                holder.checkBox.setChecked(false);
                blockedUserListener.onBlockedUser(roster.getJid(), vcard.getNickName());
            } else if (!roster.getIsBlock()) {
                selectedJids.add(roster.getJid());
                if (selectedContacts != null) {
                    selectedContacts.add(roster);
                }
            } else {
                // A contact the user has blocked is unchecked the same way and reported to
                // blockListener with its jid.
                holder.checkBox.setChecked(false);
                blockListener.onBlockedContact(roster.getJid());
            }
        } else if (!isChecked) {
            // Unchecking drops the contact from both selection lists. selectedContacts uses
            // List.remove(Object), which matches through Roster's equals.
            selectedJids.remove(roster.getJid());
            selectedContacts.remove(roster);
        }
    }

    /**
     * If the contact is blocked or has blocked the user, unchecks it and shows the blocked status text
     *
     * @param holder - {@link SelectableViewHolder} the view holder of the adapter
     * @param roster - {@link Roster} selected contact
     */
    private void applyBlockedState(SelectableViewHolder holder, Roster roster) {
        // Runs after restoreCheckState, so a blocked contact that was in the selection is
        // unchecked, and the check listener then removes it from both lists. The gray status text
        // replaces what bindContact set.
        if (roster.getIsBlock() || roster.getBlockedMe()) {
            holder.checkBox.setChecked(false);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(ContextCompat.getColor(context, ColorIds.color_light_gray));
            holder.statusView.setText(context.getString(StringResources.msg_contact_blocked));
        }
    }

    private void onCancelClick(SelectableViewHolder holder, View view) {
        if (actionListener != null) {
            // The position sent is the holder's adapter position at the moment of the click.
            actionListener.onValueChanged(holder.getAdapterPosition());
        }
    }


    private void onCheckedChanged(Roster roster, SelectableViewHolder holder, CompoundButton compoundButton, boolean isChecked) {
        updateSelection(roster, isChecked, holder);
    }

    private void dispatchItemClick(int position, Roster roster, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, roster);
        }
    }

    private void bindContact(SelectableViewHolder holder, Roster roster) {

        Vcard vcard = roster.getVcard();
        holder.nameView.setText( vcard.getNickName());
        holder.statusView.setVisibility(View.GONE);
        // The colors saved when the holder was created are restored, because applyBlockedState may
        // have turned a recycled row's status gray.
        holder.statusView.setTextColor(holder.statusColors);

        final Roster roasterObj = DataManager.rosterManager.getRosterByJid(vcard.getJid());
        // With no stored roster the avatar is built from the bound contact itself.
        if (roasterObj != null) {
            placeholder = new AvatarDrawableFactory(context, roasterObj).getAvatar(vcard.getNickName());
        } else {
            placeholder = new AvatarDrawableFactory(context, roster).getAvatar(vcard.getNickName());
        }

        // A contact that has blocked the user gets only the placeholder, and its image is not
        // loaded. A null or empty image path also falls back to the placeholder.
        if (roster.getBlockedMe()) {
            holder.pictureView.setImageDrawable(placeholder);
        } else if (vcard.getImage() != null && !vcard.getImage().isEmpty()) {
            MediaUtils.loadImageWithGlide(context, vcard.getImage(), holder.pictureView, placeholder);
        } else {
            holder.pictureView.setImageDrawable(placeholder);
        }

        if (vcard.getUserInfo() != null && vcard.getUserInfo().getStatus() != null) {
            String status = Utils.returnEmptyStringIfNull(vcard.getUserInfo().getStatus());
            // Status text is never shown for contacts that have blocked the user.
            if (!status.isEmpty() && !roster.getBlockedMe()) {
                holder.statusView.setVisibility(View.VISIBLE);
                // Text longer than 20 characters is cut to its first 20 plus three dots, so a
                // 25-character status shows as 23 characters.
                if (status.length() > 20) {
                    status = status.substring(0, 20) + "...";
                    textFormatter.setDecodedText(holder.statusView, status);
                } else {
                    textFormatter.setDecodedText(holder.statusView, status);
                }
            }
        }
    }

    private void bindCancelIcon(SelectableViewHolder holder) {
        // Called only outside selection mode. The click listener is attached even when the icon is
        // gone, and in that state it cannot be tapped.
        if (showCancel) {
            holder.tickView.setVisibility(View.VISIBLE);
            holder.tickView.setImageResource(DrawableResources.ic_cancel);
            holder.tickView.setColorFilter(ContextCompat.getColor(context, ColorIds.color_dark_gray));
        } else {
            holder.tickView.setVisibility(View.GONE);
        }

        holder.tickView.setOnClickListener(view -> onCancelClick(holder, view));
    }

    private void partitionContacts(final List<Roster> allContacts) {

        final List<Roster> unknownContacts = new ArrayList<Roster>();
        final List<Roster> appContacts = new ArrayList<Roster>();

        for (int i = 0; i < allContacts.size(); i++) {
            if (allContacts.get(i).getIsActiveType().equals("ContusContact")) {
                appContacts.add(allContacts.get(i));
            } else {
                unknownContacts.add(allContacts.get(i));
            }
        }
    }


    @Override
    public void onBindViewHolder(final SelectableViewHolder holder, final int position) {

        try {
            final Roster roster = visibleContacts.get(position);

            // The roster is refreshed before any of its fields are read for this row.
            roster.refresh();

            if (roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
                holder.avatarView.setVisibility(View.VISIBLE);
            } else {
                holder.avatarView.setVisibility(View.GONE);
            }

            bindContact(holder, roster);
            // Holders are recycled, so each bind resets the ripple background, clears the header's
            // click listener and binds a fresh row click to this roster.
            holder.contactView.setBackgroundResource(DrawableResources.recycleritem_ripple);
            holder.headerView.setOnClickListener(null);

            holder.contactView.setOnClickListener(view -> onRowClick(holder, roster, view));

            if (selectionMode) {

                holder.checkBox.setVisibility(View.VISIBLE);

                // The new listener must be in place before restoreCheckState and applyBlockedState
                // call setChecked. Otherwise the recycled holder's old listener would update the
                // selection for the contact it showed earlier.
                holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                        onCheckedChanged(roster, holder, compoundButton, isChecked));


                restoreCheckState(holder, roster);

                applyBlockedState(holder, roster);

            } else {
                bindCancelIcon(holder);
            }

            // The picture click reports the position captured at bind time, not the holder's
            // current position.
            holder.pictureView.setOnClickListener(view -> dispatchItemClick(position, roster, view));
        } catch (Exception ex) {
            // Any failure is logged, and the row is left partly bound as it was.
            LogMessage.e(ex);
        }

    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new SelectableViewHolder(
                layoutInflater.inflate(LayoutIds.row_contact_item, parent, false));
    }

    public void setActionListener(IntListener listener) {
        this.actionListener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setBlockedUserListener(BlockedUserListener listener) {
        this.blockedUserListener = listener;
    }

    /**
     * Sets the initial list of contacts to the adapter
     *
     * @param contacts list of contacts
     */
    public void setContacts(List<Roster> contacts) {
        if (visibleContacts != null) {
            visibleContacts.clear();
            // The rows are copied, so later changes to the caller's list do not reach the adapter.
            // allContacts becomes a second copy that filterByName restores from.
            visibleContacts.addAll(contacts);
            allContacts = new ArrayList<>();
            allContacts.addAll(visibleContacts);
        }
    }


    /**
     * The list is kept by reference, so selections made here show up in the caller's list, and
     * changes made there show up here.
     */
    public void setSelectedJids(List<String> jids) {
        this.selectedJids = jids;
    }

    public void setSelectedContacts(List<Roster> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    @Override
    public int getItemCount() {
        return visibleContacts.size();
    }

    @FunctionalInterface
    public interface ItemClickListener {
        void onItemClick(View view, int position, Roster contact);
    }

    @FunctionalInterface
    public interface BlockedUserListener {
        void onBlockedUser(String jid, String contactName);
    }

    @FunctionalInterface
    public interface BlockListener {
        void onBlockedContact(String jid);
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {

        final ImageView tickView;
        final TextView nameView;
        final CustomTextView statusView;
        final ColorStateList statusColors;
        final CircularImageView pictureView;
        final CheckBox checkBox;
        LinearLayout contactView, headerView;
        CircularImageView avatarView;

        private SelectableViewHolder(View view) {
            super(view);
            avatarView = (CircularImageView) view.findViewById(ResourceIds.email_contact_icon);
            final CustomTextView header = (CustomTextView) view.findViewById(ResourceIds.headertext);
            headerView = (LinearLayout) view.findViewById(ResourceIds.header);
            nameView = (TextView) view.findViewById(ResourceIds.text_chat_name);
            statusView = (CustomTextView) view.findViewById(ResourceIds.text_user_status);
            // The layout's original status colors are saved once so that bindContact can undo the
            // gray used for blocked contacts.
            statusColors = statusView.getTextColors();
            pictureView = (CircularImageView) view.findViewById(ResourceIds.image_chat_picture);
            final TextView inviteView = (TextView) view.findViewById(ResourceIds.text_invite);
            tickView = (ImageView) view.findViewById(ResourceIds.image_tick);
            checkBox = (CheckBox) view.findViewById(ResourceIds.check_selection);
            contactView = (LinearLayout) view.findViewById(ResourceIds.contact_view);
        }
    }
}
