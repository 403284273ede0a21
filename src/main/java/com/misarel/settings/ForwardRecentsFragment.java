/*
 * Shows the user's recent chats as forwarding targets and, after a yes/no confirmation, opens the
 * picked chat with the messages to forward. setupList wires up the list, the dialog and the click
 * handling once the view exists. loadRecents refills the data on every resume, dropping chats that
 * cannot take the forward. A click stores only the row position, which onDialogConfirmed passes to
 * openChat to look up the Recent and its roster type. The search query comes from the host, which
 * must be a ForwardMessageActivity.
 */
package com.misarel.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.misarel.ColorIds;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.activities.ForwardMessageActivity;
import com.misarel.adapters.RecentChatAdapter;
import com.misarel.newchat.ChatActivity;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Recent;
import com.talvotra.utils.ItemClickSupport;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ForwardRecentsFragment extends Fragment implements
        ConfirmDialog.DialogListener {

    private RecentChatAdapter adapter;
    private Activity activity;
    private CustomRecyclerView recyclerView;
    private List<Recent> recents;
    /**
     * Row index from the last click, read when the dialog is confirmed.
     */
    private int selectedPosition;
    private ArrayList<String> messages;


    /**
     * The list is kept in the field and in the arguments so it outlives recreation; it must be an
     * ArrayList or the cast throws ClassCastException.
     */
    public static ForwardRecentsFragment newInstance(List<String> list) {
        ForwardRecentsFragment forwardRecentsFragment = new ForwardRecentsFragment();
        forwardRecentsFragment.setMessages(list);
        Bundle args = new Bundle();
        args.putStringArrayList("messages", (ArrayList<String>) list);
        forwardRecentsFragment.setArguments(args);
        return forwardRecentsFragment;
    }

    /**
     * Setup recycler view
     *
     * @param view root view
     */
    private void setupList(View view) {
        activity = requireActivity();
        if (getArguments() != null)
            messages = getArguments().getStringArrayList("messages");
        // A local rather than a field: the click lambda captures it, so every click reuses this
        // one dialog.
        ConfirmDialog dialog = new ConfirmDialog(((FragmentActivity) activity));
        dialog.setDialogListener(ForwardRecentsFragment.this);
        recyclerView = view.findViewById(ResourceIds.view_list_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached to the view only in loadRecents, once it has data.
        adapter = new RecentChatAdapter(activity);
        // Only the position is stored here. It is used later as an index into the adapter's shown
        // (filtered) rows when the user confirms.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(((recyclerView1, position, v) ->
        {
            dialog.showDialog(getString(StringResourceIds.msg_are_you_sure_you_want_to_forward), getString(StringResourceIds.action_yes), getString(StringResourceIds.action_no), ConfirmDialog.DialogType.DIALOG_DUAL, false);
            selectedPosition = position;
        }));

        TextView emptyView = view.findViewById(ResourceIds.text_empty_view);
        emptyView.setText(getString(StringResourceIds.msg_no_chats));
        emptyView.setTextColor(getResources().getColor(ColorIds.color_text_grey));
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Open chat window
     *
     * @param position Selected position from the list
     */
    private void openChat(int position) {
        // position must be valid for the rows the adapter shows after filtering.
        Recent recent = adapter.getItem(position);
        // The chat type comes from the stored roster, for example "groupchat" for a group, so
        // ChatActivity gets the matching kind of chat rather than a fixed value.
        String type = DataManager.rosterManager.getRosterByJid(recent.getJid()).getRosterType();
        String jid = recent.getJid();

        startActivity(new Intent(activity, ChatActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("jid", jid)
                .putExtra("chat_type", type)
                .putExtra("from_forward", true)
                .putStringArrayListExtra("chatmessage", messages));
        // Finishing the host ends the forward flow after the chat is opened.
        activity.finish();
    }

    /**
     * Load recent chats
     */
    private void loadRecents() {
        try {
            // Runs from onResume, which comes after onViewCreated, so recyclerView and adapter are
            // already set.
            recents = DataManager.contactManager.getRecentList();
            // The loop iterates this copy while removing from recents, which avoids a
            // ConcurrentModificationException on the list being changed.
            List<Recent> rec = new ArrayList<>();
            rec.addAll(recents);
            String adminUsername = SharedPreferenceManager.instance.getStringFromPreference("adminUser");
            // Example: five recents, one of them a group the user is no longer in and one a chat
            // with the admin user, leave three rows.
            for (Recent e : rec) {
                if (("groupchat".equals(e.getRoster().getRosterType()) && !isAdminInGroup(e.getJid()))
                        || ("broadcast".equals(e.getRoster().getRosterType()) && !hasBroadcastMembers(e.getJid()))) {
                    recents.remove(e);
                }
                // The adminUser preference is matched against the roster jid without regard to
                // case.
                if (e.getRoster().getJid().equalsIgnoreCase(adminUsername)) {
                    recents.remove(e);
                }

            }
            adapter.setData(recents, null);
            // Setting the adapter again on each resume rebinds the list to the refreshed data.
            recyclerView.setAdapter(adapter);

            // Hides the list completely when every recent was filtered out or none exist.
            if (recents.isEmpty())
                recyclerView.setVisibility(View.GONE);
            else
                recyclerView.setVisibility(View.VISIBLE);
            // Re-applies the host's current search query to the fresh data.
            filterList(((ForwardMessageActivity) requireActivity()).getSearchQuery());
        } catch (Exception e) {
            // Any failure is only logged, and the list keeps whatever state it had reached.
            LogMessage.e(e);
        }
    }

    /**
     * set the message
     *
     * @param messages to set the message
     */
    private void setMessages(List<String> messages) {
        this.messages = (ArrayList<String>) messages;
    }

    /**
     * Handle confirm dialog response
     *
     * @param dialogType Dialog type
     * @param yesClicked Flag denoting whether the user clicked "yes" from the dialog or not
     */
    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType dialogType, boolean yesClicked) {
        if (yesClicked) {
            // A "no" answer does nothing and keeps the stored position.
            openChat(selectedPosition);
        }
    }

    /**
     * Requires setupList to have created the adapter; notifyDataSetChanged redraws the rows after
     * filtering.
     */
    public void filterList(String name) {
        adapter.filter(name);
        adapter.notifyDataSetChanged();
    }

    /**
     * Method to check whether broadcast has members
     *
     * @return boolean value
     */
    boolean hasBroadcastMembers(String roomName) {
        // True when the broadcast has at least one user, since an empty broadcast has no one to
        // forward to.
        return !DataManager.groupUserManager
                .getGroupUsers(roomName).isEmpty();
    }

    /**
     * Check whether the current user is in the group (or) not.
     *
     * @return boolean value
     */
    boolean isAdminInGroup(String roomName) {
        // Counts this room's users matching the logged-in user's jid; any count above zero means
        // the user is still a member.
        return DataManager.groupUserManager.countGroupUsers(roomName,
                SharedPreferenceManager.instance.getUserJidFromPreference()) > 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_contacts, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up chats that changed while the fragment was in the
        // background.
        loadRecents();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupList(view);
    }

    // Handle fragment visibility
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips a page that is not yet created; loadRecents applies the query on its own.
        if (isVisibleToUser && adapter != null) {
            filterList(((ForwardMessageActivity) requireActivity()).getSearchQuery());
        }
    }

    @Override
    public void onOptionSelected(int selectedItemCount) {

    }
}
