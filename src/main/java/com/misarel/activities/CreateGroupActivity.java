/*
 * Builds a chat group or broadcast from contacts the user picks and drives its creation through
 * ChatService requests and callbacks. onPostCreate binds views and calls setupViews, which fills
 * the suggestion list with chat rosters minus the logged-in user. Picks from the auto-complete
 * field, from SelectionActivity or from the launch intent land in selectedRosters and
 * selectedUserIds, and candidateRosters keeps the rest. Create builds groupJid and sends one
 * request: a group then passes through onGroupCreated, an info update, onGroupUpdated, an
 * add-participants request and onParticipantAdded before the dashboard opens, while a broadcast
 * ends in onBroadcastCreated. The "group_creating" preference holds the pending group jid
 * meanwhile.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.adapters.ContactArrayAdapter;
import com.misarel.adapters.SelectableContactAdapter;
import com.misarel.dashboard.DashboardActivity;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CustomRecyclerView;
import com.misarel.views.ErrorTimeoutDialog;
import com.misarel.views.LoadingDialog;
import com.talvotra.MessageSender;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.callbacks.IntListener;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.service.ChatService;
import com.talvotra.utils.BroadcastUtils;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Screen for creating a chat group/broadcast.
 * </p>
 *
 */
public class CreateGroupActivity extends CfBaseActivity implements
        View.OnClickListener, IntListener,
        TextView.OnEditorActionListener,
        SelectableContactAdapter.BlockListener {

    /**
     * Shows the chosen members with a cancel control; it is given this activity as listener, and
     * onValueChanged treats the int it receives as a row position in this adapter.
     */
    private SelectableContactAdapter selectedAdapter;

    private AutoCompleteTextView autoCompleteView;

    /**
     * Offers candidateRosters as auto-complete suggestions; loadSelectedFromIntent hands it the
     * rebuilt list again through setRosterList.
     */
    private ContactArrayAdapter suggestionAdapter;

    /**
     * Contacts still available to pick, which is allRosters minus the current selection.
     */
    private List<Roster> candidateRosters = new ArrayList<>();

    /**
     * Rosters of the chosen members, kept alongside selectedUserIds, which holds their jids; both
     * lists are created in setupViews, so it must run before any selection is loaded.
     */
    private List<Roster> selectedRosters;

    /**
     * Chat rosters without the logged-in user; the base from which candidateRosters is rebuilt.
     */
    private List<Roster> allRosters;

    private LoadingDialog progressDialog;

    /**
     * Jid of the group or broadcast being created, rebuilt on each create press and compared with
     * the id every callback reports, so only replies for this jid continue the flow.
     */
    private String groupJid;

    private String groupName, profileImage;

    /**
     * Jids of the chosen members, sent as the participant list and passed to SelectionActivity as
     * the current selection.
     */
    private ArrayList<String> selectedUserIds;

    /**
     * Keeps the success toast to one even if a success callback fires more than once.
     */
    private boolean groupCreatedNotified = false;

    /**
     * Read from the "is_broadcast" extra; true sends createBroadcast, false sends createGroup.
     */
    private boolean isBroadcast;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_create_group);
        getIntent().getStringExtra("profile_name");
        getIntent().getStringExtra("profile_image");
        getIntent().getStringExtra("profile_name");
        getIntent().getStringExtra("is_broadcast");
    }

    /**
     * Sends the request to create the broadcast.
     */
    private void createBroadcast() {
        // Broadcast ids take "@" plus Constants.getDomain, e.g. "12345u1" becomes "12345u1@"
        // followed by the domain; groups use getGroupHost instead.
        groupJid += "@" + Constants.getDomain(this);

        final ArrayList<String> usernames = new ArrayList<>();
        final int size = selectedUserIds.size();

        // Every selected jid is passed through Utils.getIdFromJid before it goes into the member
        // list.
        for (int i = 0; i < size; i++) {
            usernames.add(Utils.getIdFromJid(selectedUserIds.get(i)));
        }
        // Unlike a group, the broadcast request carries its members at once, so a single callback,
        // onBroadcastCreated, finishes it.
        final Intent intent = new Intent(appContext, ChatService.class);
        intent.putExtra("group_name", groupName);
        intent.putStringArrayListExtra("user_list", usernames);
        intent.putExtra("group_id", groupJid);
        intent.setAction("com.contus.create.broadcast");
        ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent);
    }

    /**
     * Sends the request to create the group.
     */
    private void createGroup() {
        // The id plus the group host is stored under "group_creating" until dismissProgressDialog
        // or onPause clears it.
        groupJid += Constants.getGroupHost();
        SharedPreferenceManager.instance
                .storeStringInPreference("group_creating", groupJid);

        // Only id and name go out here; members are added later in onGroupUpdated, once the group
        // info update has been confirmed.
        final Intent groupServiceIntent = new Intent(appContext, ChatService.class);
        groupServiceIntent.putExtra("group_id", groupJid);
        groupServiceIntent.putExtra("group_name", groupName);
        groupServiceIntent.setAction("com.contus.create.group");
        ChatOperationRequestHandler.sendChatServiceRequest(appContext, groupServiceIntent);

    }

    /**
     * Exclude the logged in user from the List.
     *
     * @param rosters the list of rosters
     * @return exclude the logged in user and return the rest
     */
    private List<Roster> excludeAdminUser(final List<Roster> rosters) {
        // Each roster jid is compared with the stored "adminUser" value; matching entries are
        // skipped and the rest keep their order.
        final String username = SharedPreferenceManager.instance.getStringFromPreference("adminUser");
        final List<Roster> appUsers = new ArrayList<>();
        for (final Roster roster : rosters) {
            if (!username.equals(roster.getJid())) {
                appUsers.add(roster);
            }
        }
        return appUsers;
    }

    /**
     * Selected contact is added to the list.
     *
     * @param parent   parent view
     * @param view     the view
     * @param position index of the item selected
     * @param id       row id of the item selected
     */
    private void onSuggestionItemSelected(final AdapterView<?> parent, final View view, final int position, final
    long id) {
        final Roster profile = suggestionAdapter
                .getItem(position);
        // Clears the typed text so the field is ready for the next name.
        autoCompleteView.setText("");
        // A contact already selected is not added again; only the adapter refresh below runs.
        if (!selectedRosters.contains(profile)) {
            selectedRosters.add(profile);
            // A profile whose getBlockedMe is true is added and removed again, so it never stays
            // selected and its jid is not recorded, yet it still leaves the suggestions.
            if (profile.getBlockedMe()) {
                selectedRosters.remove(profile);
            } else {
                selectedUserIds.add(Utils.returnEmptyStringIfNull(profile.getJid()));
            }
            candidateRosters.remove(profile);
            suggestionAdapter.notifyDataSetChanged();
        }
        selectedAdapter.setContacts(selectedRosters);
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Initialize selected auto complete view, adapter, list and update views.
     */
    private void setupViews() {
        try {
            // Suggestions appear from the first typed character.
            autoCompleteView.setThreshold(1);

            final CustomRecyclerView list = (CustomRecyclerView) findViewById(ResourceIds
                    .list_selected_mem);
            list.setLayoutManager(new LinearLayoutManager(this));
            (findViewById(ResourceIds.img_plus)).setOnClickListener(this);

            // Only rosters of type "chat" are offered, with the logged-in user removed.
            allRosters = excludeAdminUser(allRosters = DataManager.rosterManager.getRostersByType("chat"));
            candidateRosters.addAll(allRosters);

            suggestionAdapter = new ContactArrayAdapter(this, candidateRosters);
            autoCompleteView.setAdapter(suggestionAdapter);

            selectedAdapter = new SelectableContactAdapter(this, this);
            // Chosen members are shown as removable entries rather than pick toggles, and this
            // activity receives their removal events.
            selectedAdapter.setPickMode(false);
            selectedRosters = new ArrayList<>();
            selectedUserIds = new ArrayList<>();
            selectedAdapter.setContacts(selectedRosters);
            selectedAdapter.setActionListener(this);
            selectedAdapter.setShowCancel(true);
            list.setAdapter(selectedAdapter);
            list.setEmptyView(findViewById(android.R.id.empty));

            autoCompleteView.setOnItemClickListener((parent, view, position, id) ->
                    onSuggestionItemSelected(parent, view, position, id));

            // The extras fill groupName, profileImage and isBroadcast for the create step; a
            // missing "is_broadcast" extra means a group.
            final Intent intent = getIntent();
            if (intent != null) {
                groupName = intent.getStringExtra("profile_name");
                profileImage = intent.getStringExtra("profile_image");
                isBroadcast = intent.getBooleanExtra("is_broadcast", false);
            }
        } catch (final Exception e) {
            // Setup errors are logged and the screen stays open.
            LogMessage.e(e);
        }
    }

    /**
     * Dismiss the progress dialog.
     */
    private void dismissProgressDialog() {
        // Clears the pending-group marker whenever the wait ends, on success or on error.
        SharedPreferenceManager.instance
                .storeStringInPreference("group_creating", "");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Navigate to home screen.
     */
    private void navigateToDashboard() {
        final Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing dashboard instance, closing screens
        // above it, instead of stacking a new one; finish then closes this screen.
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(dashboardIntent);
        finish();
    }

    /**
     * Check for status and create group.
     */
    private void validateAndCreateGroup() {
        // At least one contact must be chosen and the network must be reachable before anything is
        // sent.
        if (selectedRosters.size() < 1) {
            ToastUtils.showToast(this, getString(StringResources.msg_add_two_scontacts));
            return;
        } else if (!MessageSender.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, getString(StringResources.msg_no_internet));
            return;
        }
        progressDialog = new ErrorTimeoutDialog(this, 10000L);
        progressDialog.showProgress();
        // The id is the current time in milliseconds followed by the stored username, e.g. time
        // 12345 and user "u1" give "12345u1"; the create method then appends its host suffix.
        groupJid = System.currentTimeMillis()
                + SharedPreferenceManager.instance.getStringFromPreference("username");

        if (isBroadcast) {
            createBroadcast();
        } else {
            createGroup();
        }
    }

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Any editor action on the auto-complete field makes it unfocusable, and returning true
        // marks every action as handled.
        if (view.getId() == ResourceIds.auto_complete_view) {
            autoCompleteView.setFocusable(false);
        }
        return true;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case ResourceIds.img_plus:

                // SelectionActivity gets the current jids under "user_list"; its result arrives in
                // onActivityResult with request code 111.
                final Intent intent = new Intent(activity, SelectionActivity.class);
                intent.putStringArrayListExtra("user_list", selectedUserIds);
                startActivityForResult(intent, 111);
                break;

            case ResourceIds.txt_create:
                validateAndCreateGroup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "start_activity_for_result" flag is reset before the result is checked.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        // Any request code with RESULT_OK and non-null data replaces the selection.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                loadSelectedFromIntent(data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen clears the pending-group marker even while creation is still running.
        SharedPreferenceManager.instance
                .storeStringInPreference("group_creating", "");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);

        // Bound here, after onCreate has set the layout, because setupViews uses this field right
        // away.
        autoCompleteView = (AutoCompleteTextView) findViewById(ResourceIds.auto_complete_view);
        autoCompleteView.setOnEditorActionListener(this);

        (findViewById(ResourceIds.txt_create)).setOnClickListener(this);
        setupViews();
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), getString(StringResources.action_participants));

        // Contacts passed in the launch intent become the initial selection.
        if (null != getIntent()) {
            loadSelectedFromIntent(getIntent());
        }
    }

    @Override
    public void onParticipantAdded(final boolean error, final String errorMsg,
                                   final String groupId) {
        // The dialog closes first, so both success and error end the wait.
        dismissProgressDialog();
        // Success needs a matching jid and no error; anything else shows a generic error toast.
        if (groupJid.equals(groupId) && !error) {
            if (!groupCreatedNotified) {
                ToastUtils.showToast(appContext, getString(StringResources.group_created_success_info));
            }
            groupCreatedNotified = true;
            SharedPreferenceManager.instance
                    .storeStringInPreference("group_creating", "");
            navigateToDashboard();
        } else {
            ToastUtils.showToast(appContext, getString(StringResources.error_occured));
        }
    }


    public void loadSelectedFromIntent(final Intent data) {
        selectedRosters.clear();
        selectedUserIds.clear();
        // The selection is replaced, not merged. The jids are kept as given, and the rosters are
        // looked up from DataManager.rosterManager.
        selectedUserIds.addAll(data.getStringArrayListExtra("username"));
        selectedRosters.addAll(DataManager.rosterManager.getRostersByJids(selectedUserIds));
        selectedAdapter.setContacts(selectedRosters);
        // Suggestions are rebuilt as allRosters minus the new selection, so contacts dropped from
        // the selection return to the list.
        candidateRosters.clear();
        candidateRosters.addAll(allRosters);
        candidateRosters.removeAll(selectedRosters);
        suggestionAdapter.setRosterList(candidateRosters);
        suggestionAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onValueChanged(final int position) {
        try {
            // The contact at this position goes back to the suggestions and its jid leaves
            // selectedUserIds; errors such as a stale position are only logged.
            final Roster profileDetails = selectedAdapter.getContact(position);
            selectedRosters.remove(profileDetails);
            candidateRosters.add(profileDetails);
            suggestionAdapter.notifyDataSetChanged();
            selectedUserIds.remove(profileDetails.getJid());
            selectedAdapter.setContacts(selectedRosters);
            selectedAdapter.notifyDataSetChanged();
        } catch (final Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * This method will be called when broadcast is created.
     * @param error resulting state.
     * @param errorMsg result message.
     * @param groupId jid of the broadcast.
     */
    @Override
    public void onBroadcastCreated(boolean error, String errorMsg, String groupId) {
        // A matching success stores the broadcast locally with its name and member jids before
        // opening the dashboard.
        if (groupJid.equals(groupId) && !error) {
            // Save the broadcast details.
            BroadcastUtils.insertBroadcast(this, groupId, groupName, selectedUserIds);

            if (!groupCreatedNotified) {
                ToastUtils.showToast(appContext, getString(StringResources.broadcast_created_success_info));
            }
            groupCreatedNotified = true;
            navigateToDashboard();
        } else {
            ToastUtils.showToast(appContext, getString(StringResources.error_occured));
        }
        // The dialog closes after either outcome.
        dismissProgressDialog();
    }

    @Override
    public void onGroupUpdated(final boolean error, final String errorMsg, final String groupId) {
        // After the info update is confirmed, the member jids go out in an add-participants
        // request; a mismatch, an error or an empty member list ends the wait instead.
        if (groupJid.equals(groupId) && !error && !selectedUserIds.isEmpty()) {
            final Intent groupIntent = new Intent(appContext, ChatService.class);
            groupIntent.putExtra("group_id", groupId);
            groupIntent.putExtra("group_name", groupName);
            groupIntent.putStringArrayListExtra("user_list",
                    selectedUserIds);
            groupIntent.setAction("com.contus.group.add.participants");
            ChatOperationRequestHandler.sendChatServiceRequest(appContext, groupIntent);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onGroupCreated(final String groupId) {
        // The reported id is passed through Constants.getGroupJid before comparing; on a match the
        // group's name and image go out as an info update, whose reply arrives in onGroupUpdated.
        if (groupJid.equals(Constants.getGroupJid(groupId))) {
            final Profile profile = new Profile();
            profile.setImage(profileImage);
            profile.setNickName(groupName);
            profile.setJid(Constants.getGroupJid(groupId));
            final Intent intent = new Intent(appContext, ChatService.class);
            intent.putExtra("group_profile", profile);
            intent.setAction("com.contus.group.info.update");
            ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onBlockedContact(String jid) {

    }
}
