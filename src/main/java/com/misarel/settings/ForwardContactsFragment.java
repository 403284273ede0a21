/*
 * Lists one-to-one chats and groups that a set of messages can be forwarded to, and opens the
 * chosen chat carrying those messages. The list joins local or unknown chats of type "chat" with
 * the groups that match the logged-in user's jid, sorts them, and narrows them by the host's
 * search query. A tap only records the roster and shows a yes/no dialog. The dialog callback then
 * starts the chat screen and finishes the host. The host must be a ForwardMessageActivity, because
 * its search query is read through a cast.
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

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.activities.ForwardMessageActivity;
import com.misarel.adapters.SelectableContactAdapter;
import com.misarel.newchat.ChatActivity;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.data.DataManager;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.model.Roster;
import com.talvotra.utils.ImagePopUpUtils;

import java.util.ArrayList;
import java.util.List;

public class ForwardContactsFragment extends Fragment implements
        ConfirmDialog.DialogListener, SelectableContactAdapter.BlockListener {

    /**
     * Created in setupList and null until the view exists, which the visibility hook checks before
     * filtering.
     */
    private SelectableContactAdapter adapter;
    ConfirmDialog dialog;
    private Activity activity;
    /**
     * Set on each tap and read only when the dialog is confirmed, so a later tap replaces it.
     */
    private Roster selectedRoster;
    /**
     * Message texts handed to ChatActivity under the "chatmessage" extra.
     */
    private ArrayList<String> messages;
    List<Roster> rosters;

    public ForwardContactsFragment() {
    }

    /**
     * The list is kept in the field and in the arguments bundle so it outlives recreation, where
     * only the bundle is restored; it must be an ArrayList or the cast throws ClassCastException.
     */
    public static ForwardContactsFragment newInstance(List<String> list) {
        ForwardContactsFragment forwardContactsFragment = new ForwardContactsFragment();
        forwardContactsFragment.setMessages(list);
        Bundle args = new Bundle();
        args.putStringArrayList("messages", (ArrayList<String>) list);
        forwardContactsFragment.setArguments(args);
        return forwardContactsFragment;
    }

    /**
     * Open chat window
     */
    private void openChat(Roster roster) {
        // REORDER_TO_FRONT brings an existing ChatActivity in the task to the front instead of
        // stacking a new one, and the extras carry the target jid and the messages.
        startActivity(new Intent(activity, ChatActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("jid", roster.getJid())
                .putExtra("chat_type", "chat")
                .putExtra("from_forward", true)
                .putStringArrayListExtra("chatmessage", messages));
        // Finishing the host ends the forward flow, so Back does not return to this picker.
        activity.finish();
    }


    /**
     * Setup recycler view
     *
     * @param view root view
     */
    private void setupList(View view) {
        activity = requireActivity();
        // Bundle contents replace the field set in newInstance, so after recreation the messages
        // still come from the arguments.
        if (getArguments() != null)
            messages = getArguments().getStringArrayList("messages");
        dialog = new ConfirmDialog(((FragmentActivity) activity));
        dialog.setDialogListener(ForwardContactsFragment.this);
        CustomRecyclerView rosterList = view.findViewById(ResourceIds.view_list_contacts);
        rosterList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectableContactAdapter(activity, this);
        adapter.setSelectionMode(false);
        // Copied into a new ArrayList so that appending the groups below leaves the manager's
        // returned list untouched.
        List<Roster> rosterList1 = new ArrayList<>(DataManager.rosterManager.getUnknownOrLocalChats("chat"));
        rosters = DataManager.rosterManager.getGroupRostersMatching(SharedPreferenceManager.instance.getUserJidFromPreference());
        rosterList1.addAll(rosters);


        List<Roster> sortedRosterList = ImagePopUpUtils.sortRosterList(rosterList1);
        adapter.setContacts(sortedRosterList);
        rosterList.setAdapter(adapter);

        TextView emptyView = view.findViewById(ResourceIds.text_empty_view);
        emptyView.setText(getString(StringResourceIds.msg_no_results));
        rosterList.setEmptyView(emptyView);

        // Clicks go through onItemClick, which only asks for confirmation and opens nothing yet.
        adapter.setOnItemClickListener((view1, position, roster) -> {
            onItemClick(view1, position, roster);
        });
        // Applies any query already typed in the host before this page was set up.
        filterList(((ForwardMessageActivity) requireActivity()).getSearchQuery());
    }

    /**
     * Recycler view click listener
     */
    private void onItemClick(View v, int i, Roster roster) {
        dialog.showDialog(getString(StringResourceIds.msg_are_you_sure_you_want_to_forward),
                getString(StringResourceIds.action_yes), getString(StringResourceIds.action_no),
                ConfirmDialog.DialogType.DIALOG_DUAL, false);
        // Stored after showDialog; the answer arrives later through onDialogConfirmed, which reads
        // this field.
        selectedRoster = roster;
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
        // A "no" answer does nothing and leaves selectedRoster as it was.
        if (yesClicked) {
            openChat(selectedRoster);
        }
    }

    /**
     * Requires setupList to have created the adapter; the full refresh redraws the rows after the
     * filter changes.
     */
    public void filterList(String name) {
        adapter.filterByName(name);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBlockedContact(String userJid) {

    }

    @Override
    public void onOptionSelected(int selectedItemCount) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList(view);
    }

    // Handle fragment visibility
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips a page whose view is not created yet; setupList applies the query
        // itself when it runs.
        if (isVisibleToUser && adapter != null) {
            filterList(((ForwardMessageActivity) requireActivity()).getSearchQuery());
        }
    }
}
