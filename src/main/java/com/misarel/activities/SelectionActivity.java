/*
 * Lets the user pick contacts and then acts on the choice according to boolean intent extras: it
 * opens group or broadcast creation, starts or extends a group call, or returns the chosen jids to
 * the caller. onPostCreate reads the extras, builds a sorted roster list from DataManager's roster
 * manager and hands it to a SelectableContactAdapter. The search box filters that adapter, and the
 * done menu item calls submitSelection, which reads adapter.getSelectedJids(). Tapping a blocked
 * contact opens an unblock dialog; the request goes to ChatService, and its result comes back
 * through onBlockContactListResult, which reloads the list.
 */
package com.misarel.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.misarel.ColorIds;
import com.misarel.LayoutIds;
import com.misarel.MenuIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.adapters.SelectableContactAdapter;
import com.misarel.call.conference.ConferenceCallManager;
import com.misarel.extensions.ChatExtensionsKt;
import com.misarel.utils.AppLaunchUtils;
import com.misarel.utils.CallActionHandler;
import com.misarel.utils.FirebaseUtils;
import com.misarel.utils.PermissionUtils;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomRecyclerView;
import com.misarel.views.LoadingDialog;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents contact selection. Used to select contact from list.
 */
public class SelectionActivity extends CfBaseActivity implements
        SelectableContactAdapter.BlockListener, SelectableContactAdapter.BlockedUserListener,
        ConfirmDialog.DialogListener {

    /**
     * Contains adapter instance to list contacts.
     */
    private SelectableContactAdapter adapter;

    /**
     * Specifies SearchView instance.
     */
    private SearchView searchView;
    /**
     * Contains last clicked contact.
     */
    private String userJid;

    /**
     * Contains dialog to unblock contact.
     */
    private ConfirmDialog unblockDialog;

    /**
     * Contains progress dialog shown while unblocking a contact.
     */
    private LoadingDialog progressDialog;

    /**
     * Contains the list of pre selected user jids.
     */
    List<String> selectedUsernames;

    /**
     * Contains the indicator to handle the selection of user to create group.
     */
    boolean createGroup;

    /**
     * Contains the indicator to handle the selection of user to create broadcast.
     */
    boolean createBroadcast;

    /**
     * Specifies createConference boolean.
     */
    boolean createConference;

    /**
     * Specifies addUsersToConference boolean.
     */
    boolean addUsersToConference;

    /**
     * Contains addInfo boolean.
     */
    boolean addInfo;


    /**
     * Contains the roster list.
     */
    private List<Roster> rosters;

    /**
     * Contains the chat roster list.
     */
    private List<Roster> chatRosters;

    /**
     * Contains the other roster list.
     */
    private List<Roster> otherRosters;

    /**
     * Contains the profile name of the created group and broadcast
     */
    String profileName;

    /**
     * Contains the profile image of the created group
     */
    String profileImage;

    /**
     * Contains the broadcast profile name
     */
    String broadcastProfileName;


    /**
     * Specifies groupCall boolean.
     */
    boolean groupCall;

    /**
     * Specifies callType.
     */
    String callType;

    /**
     * Flag to track if user initiate unblock request.
     */
    private boolean unblockRequested = false;

    /**
     * Finishes without setting a result, so a caller waiting for the selected jids receives
     * RESULT_CANCELED and no group, broadcast or call is started.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contacts);
        FirebaseUtils.logContentSelected("View", "Contact selection", "");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_select_contact, menu);
        // onOptionsItemSelected reads this field's query, so a press on done relies on this menu
        // having been created first.
        searchView = (SearchView) menu.findItem(ResourceIds.action_search)
                .getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String s) {
                // Returning false leaves this event to the search view; the list is filtered only
                // in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String keys) {
                // Runs on every keystroke, including the empty string that removes the filter;
                // notifyDataSetChanged then redraws the list from the filtered contacts.
                adapter.filterByName(keys);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ResourceIds.action_done) {
            // With an empty query the list is unfiltered, so the selection is submitted at once.
            if (searchView.getQuery().toString().isEmpty()) {
                submitSelection();
            } else {
                // Emptying the query without submitting it makes SearchView report the change to
                // onQueryTextChange, which calls filterByName with an empty string before
                // submitSelection reads the selected jids.
                searchView.setQuery("", false);
                searchView.clearFocus();
                submitSelection();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(),
                getString(StringResourceIds.add_participants));

        // Each mode flag defaults to false when its extra is missing, so an intent that sets none
        // of them takes the plain result-returning path in submitSelection.
        createGroup = getIntent().getBooleanExtra("create_group", false);
        createBroadcast = getIntent().getBooleanExtra("create_broadcast", false);
        addInfo = getIntent().getBooleanExtra("add_info_info",false);
        // profile_name is read into both profileName and broadcastProfileName; submitSelection
        // forwards the first for a group and the second for a broadcast.
        profileName = getIntent().getStringExtra("profile_name");
        profileImage = getIntent().getStringExtra("profile_image");
        broadcastProfileName = getIntent().getStringExtra("profile_name");
        getIntent().getStringExtra("is_broadcast");
        createConference = getIntent().getBooleanExtra("create_conference",false);
        addUsersToConference = getIntent().getBooleanExtra("add_users_to_conference",false);
        groupCall = getIntent().getBooleanExtra("group_call",false);
        // callType is passed on unchanged to the group-call start in submitSelection and
        // onRequestPermissionsResult, and stays null when call_type is absent.
        callType = getIntent().getStringExtra("call_type");

        final CustomRecyclerView recyclerView = (CustomRecyclerView) findViewById(ResourceIds.view_contact_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final TextView emptyView = (TextView) findViewById(ResourceIds.text_empty_view);
        emptyView.setText(getString(StringResourceIds.msg_no_results));
        recyclerView.setEmptyView(emptyView);
        final String groupJid = getIntent().getStringExtra("group_id");
        // One dialog is created here and reused for every blocked-contact tap in onBlockedContact;
        // its confirmation comes back to onDialogConfirmed because this activity is the listener.
        unblockDialog = new ConfirmDialog(this);
        unblockDialog.setDialogListener(this);
        // Pre-selected jids come from user_list only when none of the four creation or conference
        // flags is set; otherwise the selection starts empty. Example: create_group=true gives an
        // empty list even if user_list was sent.
        selectedUsernames = (!createGroup && !createBroadcast && !createConference && !addUsersToConference)
                ? getIntent().getStringArrayListExtra("user_list") : new ArrayList<>();
        if(addUsersToConference) {
            // The jids already in the call are read from the call log for room_id, and the local
            // user's jid is removed so it is not treated as an existing participant. Example: [a,
            // b, self] becomes [a, b], and rosters then leaves out a and b.
            ArrayList<String> participants = DataManager.callLogManager.
                    getCallUserList(getIntent().getStringExtra("room_id"));
            SharedPreferenceManager instance = SharedPreferenceManager.instance;
            // This local userJid hides the field of the same name; the field is not changed here.
            String userJid = instance.getUserJidFromPreference();
            if(participants.contains(userJid)) {
                // remove(Object) drops only the first matching entry.
                participants.remove(userJid);
            }

            rosters = DataManager.rosterManager.getLiveRostersExcludingJids(participants);
            rosters.size();
            // The unblocked chat rosters are kept apart in chatRosters and merged into rosters
            // only after the adapter is created.
            chatRosters = DataManager.rosterManager.getUnblockedContusRosters("chat");
            chatRosters.size();
        }
        else if (TextUtils.isEmpty(groupJid)) {
            // With no group_id, every live chat roster is listed.
            rosters = DataManager.rosterManager.getLiveRosters("chat");
            rosters.size();
            chatRosters = DataManager.rosterManager.getUnblockedContusRosters("chat");
            chatRosters.size();

        } else {
            // For a group call the group's members are both the list and the preset selection:
            // their jids replace selectedUsernames, though the groupCall check further down keeps
            // that selection from reaching the adapter.
            if (groupCall) {
                rosters = DataManager.rosterManager
                        .getGroupMembersRosters(groupJid);
                rosters.size();
                final List<String> alreadyInGroup = new ArrayList<String>();
                final int size = rosters.size();

                for (int i = 0; i < size; i++) {
                    final Roster rosterItem = rosters.get(i);
                    alreadyInGroup.add(rosterItem.getJid());
                }
                selectedUsernames = alreadyInGroup;
                rosters = ImagePopUpUtils.sortRosterList(rosters);
            }
            else {
                // With a group_id but no group call, the list is built from selectedUsernames:
                // live contacts for those jids, plus the matching contacts from
                // getContusContactsByJids in otherRosters, which are merged in later.
                rosters = DataManager.rosterManager.getLiveContactsByJids(selectedUsernames);
                rosters.size();
                otherRosters = DataManager.rosterManager.getContusContactsByJids(selectedUsernames);
                otherRosters.size();

            }
        }
        // Every branch arrives here with a list. chatRosters and otherRosters are set in mutually
        // exclusive branches, so in one pass at most one of the two merges below runs.
        rosters = ImagePopUpUtils.sortRosterList(rosters);
        adapter = new SelectableContactAdapter(this, this);
        adapter.setPickMode(false);
        adapter.setBlockedUserListener(this);

        if (chatRosters != null) {
            // rosters is copied into a new ArrayList before addAll, so the list returned by the
            // sort is not appended to, and the combined list is sorted again. Entries present in
            // both lists are not de-duplicated.
            rosters = new ArrayList(rosters);
            rosters.addAll(chatRosters);
            rosters = ImagePopUpUtils.sortRosterList(rosters);
        }
        if (otherRosters != null){
            rosters = new ArrayList(rosters);
            rosters.addAll(otherRosters);
            rosters = ImagePopUpUtils.sortRosterList(rosters);
        }
        adapter.setContacts(rosters);
        // In addInfo or groupCall mode the jids in selectedUsernames are not handed to the adapter
        // as a preset selection.
        if (!addInfo && !groupCall) {
            adapter.setSelectedJids(selectedUsernames);
        }

        adapter.setSelectionMode(true);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedContacts(new ArrayList<>());
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // onSelectionChanged has an empty body, so this activity does not react to single
        // selection changes; it reads the adapter's selected jids only when done is pressed.
        adapter.setSelectListener(this::onSelectionChanged);
    }

    /**
     * Sends selected contact jids.
     */
    private void submitSelection() {
        // The branches are checked in this order: createGroup, then createBroadcast, then the call
        // modes, then addUsersToConference, so the first flag that is set decides. Only the last
        // branch returns a result to the caller.
        if (createGroup) {
            // The cast to ArrayList is required by putStringArrayListExtra and relies on the
            // adapter returning one. Finishing removes this screen, so back from
            // CreateGroupActivity skips it.
            startActivity(new Intent(activity,
                    CreateGroupActivity.class).
                    putStringArrayListExtra("username", ((ArrayList<String>) adapter.getSelectedJids())).putExtra("profile_name", profileName)
                    .putExtra("profile_image", profileImage));
            finish();
        }
        else if (createBroadcast) {
            // Targets the same screen as a group, but with is_broadcast=true and no image.
            startActivity(new Intent(activity,
                    CreateGroupActivity.class).
                    putStringArrayListExtra("username", ((ArrayList<String>) adapter.getSelectedJids())).putExtra("profile_name", broadcastProfileName)
                            .putExtra("is_broadcast", true));
            finish();
        }
       else if (createConference || (groupCall)) {
            // An empty selection only shows a toast and keeps the screen open. Otherwise an active
            // phone call or a restricted device each show a dialog and stop. The call starts only
            // when the microphone, camera and phone-state permissions are all granted; if not,
            // they are requested with code 235.
            if(!adapter.getSelectedJids().isEmpty()) {
                if (ChatExtensionsKt.isPhoneCallActive(this.activity)) {
                    ChatExtensionsKt.showTitleDialog(activity, activity.getResources().getString(StringResourceIds.msg_telephony_call_alert));
                } else if (ChatExtensionsKt.isRestrictedDevice()) {
                    ChatExtensionsKt.showTitleDialog(activity, activity.getResources().getString(StringResourceIds.msg_ongoing_call_alert));
                } else if (PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .RECORD_AUDIO) && PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .CAMERA) && PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .READ_PHONE_STATE)) {
                    // The first selected jid goes to CallActionHandler's constructor while the
                    // full list goes to startGroupCall; on this path the screen finishes.
                    new CallActionHandler(this.activity, false, adapter.getSelectedJids().get(0)).startGroupCall(callType, ((ArrayList<String>) adapter.getSelectedJids()));
                    finish();
                } else
                    PermissionUtils.requestCallPermissions(this.activity, 235);
            }
            else {
                    Toast.makeText(SelectionActivity.this, "Cannot initiate with empty members", Toast.LENGTH_SHORT).show();
                }
        }
        else if (addUsersToConference) {
            // Adding users needs the same three permissions but skips the phone-call and device
            // checks. If a permission is missing, the add happens later in
            // onRequestPermissionsResult.
            if(!adapter.getSelectedJids().isEmpty()) {
                if (PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .RECORD_AUDIO) && PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .CAMERA) && PermissionUtils.hasPermission(this.activity, Manifest.permission
                        .READ_PHONE_STATE)) {
                    ConferenceCallManager.INSTANCE.addUsersToCall(appContext, ((ArrayList<String>) adapter.getSelectedJids()));
                    finish();
                } else
                    PermissionUtils.requestCallPermissions(this.activity, 235);
            }
            else {
                Toast.makeText(SelectionActivity.this, "Please choose users to add to conference!", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Default mode: the jids are returned under username with RESULT_OK for the caller's
            // onActivityResult.
            final Intent intent = new Intent();
            intent.putStringArrayListExtra("username", ((ArrayList<String>) adapter.getSelectedJids()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Invoked when back button clicked.
     */
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onOptionSelected(final int selected) {
    }

    @Override
    public void onDialogConfirmed(final ConfirmDialog.DialogType dialogType, final boolean dontShowAgain) {
        // Nothing is sent unless dontShowAgain is true. With no network only a toast is shown, and
        // unblockRequested stays false, so a later block-list result is ignored.
        if (dontShowAgain) {
            if (AppLaunchUtils.isNetworkAvailable(this)) {
                // A new loading dialog is made for each request; dismissProgressDialog closes the
                // latest one when the result arrives.
                progressDialog = new LoadingDialog(this);
                progressDialog.showProgress();
                Intent intent = new Intent(appContext, ChatService.class);
                intent.putExtra("user_jid", userJid);
                intent.setAction("com.contus.unblockuser");
                ChatOperationRequestHandler.sendChatServiceRequest(this, intent);
                // Marks the next onBlockContactListResult as the answer to this unblock.
                unblockRequested = true;
            } else {
                ToastUtils.showToast(this, getString(
                        StringResourceIds.msg_no_internet));
            }
        }
    }

    /**
     * Dismiss progress dialog.
     */
    private void dismissProgressDialog() {
        // Does nothing when no request has created a dialog or when the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBlockContactListResult(boolean hasError,
                                         boolean isList) {
        // Results that arrive without a pending unblock are ignored. The flag is cleared at the
        // end either way, so only the first result after a request is acted on.
        if (unblockRequested) {
            if (!hasError) {
                dismissProgressDialog();
                ToastUtils.showToast(this,
                        getString(StringResourceIds.msg_user_unblocked));
                // Clearing userJid means the next unblock needs a new tap on a blocked contact.
                userJid = "";
                // The shown contacts are read again, so the unblocked one is drawn unblocked
                // while the list keeps this screen's mode.
                final List<String> shownJids = new ArrayList<>();
                for (Roster roster : rosters) {
                    shownJids.add(roster.getJid());
                }
                rosters = ImagePopUpUtils.sortRosterList(DataManager.rosterManager.getRostersByJids(shownJids));
                adapter.setContacts(rosters);
                adapter.notifyDataSetChanged();
            } else {
                dismissProgressDialog();
                ToastUtils.showToast(this,
                        "Server error, kindly try again later");
            }
        }
        unblockRequested = false;
    }

    @Override
    public void onBlockedUser(String blockedUserJid,
                              String contactName) {
        // Shows a dialog with the contact's name and a single OK button that only dismisses it;
        // nothing else in this activity changes.
        final AlertDialog helpDialog = new AlertDialog.Builder(this).create();
        helpDialog.setTitle(StringResourceIds.blocked_me);
        helpDialog.setMessage("You are not able to add " + contactName);
        helpDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                (dialog, which) -> {
                    dialog.dismiss();
                });
        helpDialog.show();
    }

    @Override
    public void onBlockedContact(String lastClickUserJid) {
        // Keeps the clicked jid for onDialogConfirmed; if another blocked contact is clicked
        // first, the later click replaces it.
        userJid = lastClickUserJid;
        unblockDialog.showDialog(getString(StringResourceIds.msg_unblock_add_group),
                getString(StringResourceIds.action_unblock),
                getString(StringResourceIds.action_cancel),
                ConfirmDialog.DialogType.DIALOG_DUAL, false);
    }

    /**
     * Call back invoked when items selected from list.
     *
     * @param position Specifies selected item position.
     * @param contact  Specifies contact instance.
     */
    private void onSelectionChanged(final View view, final int position,
                                    final Roster contact) {
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Every menu icon is tinted with text_color_black using MULTIPLY; items without an icon
        // are skipped.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.getIcon()
                        .setColorFilter(ContextCompat.getColor(this, ColorIds.text_color_black),
                                PorterDuff.Mode.MULTIPLY);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 235:
                // 235 matches the request made in submitSelection, and 0 is
                // PackageManager.PERMISSION_GRANTED. Only the first permission is checked. The
                // users are then added or the call starts through ConferenceCallManager, and the
                // screen stays open.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    // The empty-selection and phone-call checks are not repeated here; for code
                    // 235 they were passed in submitSelection just before the request.
                    if (addUsersToConference)
                        ConferenceCallManager.INSTANCE.addUsersToCall(appContext, ((ArrayList<String>) adapter.getSelectedJids()));
                    else
                        ConferenceCallManager.INSTANCE.startGroupCall(this, callType, ((ArrayList<String>) adapter.getSelectedJids()));
                }
                break;
        }
    }
}
