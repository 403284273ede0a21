/*
 * Lists roster entries of type "chat", filters them by name from a toolbar search, and on a tap
 * opens an options dialog whose choice goes to InviteContactUtils along with that contact's email
 * and mobile number. onPostCreate creates the dialog and InviteContactUtils before
 * setupContactList wires the click listener, so a click always finds them in place. The tapped
 * contact's email and number are held in fields between the click and onOptionSelected. The
 * blocking and dialog-confirm callbacks have empty bodies.
 */
package com.misarel.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.misarel.R;
import com.misarel.adapters.SelectableContactAdapter;
import com.misarel.utils.WrapContentLayoutManager;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to display Invite contacts in list.
 */
public class InviteUserContact extends CfBaseActivity implements ConfirmDialog.DialogListener, SelectableContactAdapter.BlockListener {

    private CustomRecyclerView contactsRecyclerView;
    private SelectableContactAdapter contactsAdapter;
    private TextView emptyStatusView;
    private ConfirmDialog optionsDialog;
    /**
     * Set in onContactClicked and read in onOptionSelected; the email is turned into an empty
     * string when null, the mobile number is kept as returned.
     */
    private String selectedEmail;
    private String selectedMobileNo;
    /**
     * Package-private and replaced by the roster query in setupContactList.
     */
    List<Roster> rosterList;
    private InviteContactUtils inviteContactUtils;

    /**
     * Filters contacts by name.
     *
     * @param query search keyword
     */
    private void filterContacts(String query) {
        // toLowerCase uses the default locale, so the adapter always receives a lowercase query.
        query = query.toLowerCase();
        contactsAdapter.filterByName(query);
        // The list is redrawn after every filter change.
        contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Initialize contact list views and setup adapter.
     */
    private void setupContactList() {
        final WrapContentLayoutManager layoutManager = new WrapContentLayoutManager(activity);
        contactsRecyclerView = (CustomRecyclerView) findViewById(R.id.view_list_contacts);
        emptyStatusView = (TextView) findViewById(R.id.status_view);
        contactsAdapter = new SelectableContactAdapter(activity, this);
        contactsAdapter.setPickMode(false);
        rosterList = new ArrayList<>();
        emptyStatusView.setText(getString(R.string.msg_no_results));
        // Only entries of type "chat" are listed; updateEmptyView below calls isEmpty on the
        // result, so the query must return a non-null list.
        rosterList = DataManager.rosterManager.getRostersByType("chat");
        // Runs before the adapter is attached, so the list or the "no results" text is visible
        // from the first frame.
        updateEmptyView(rosterList);
        contactsAdapter.setContacts(rosterList);
        contactsRecyclerView.setLayoutManager(layoutManager);
        contactsRecyclerView.setEmptyView(emptyStatusView);
        contactsRecyclerView.setAdapter(contactsAdapter);
        // Each tap forwards the view, position and contact to onContactClicked.
        contactsAdapter.setSelectListener((sender, position, userContact) -> onContactClicked(sender, position, userContact));
    }

    /**
     * Click event to the selected contact.
     * @param sender view object.
     * @param position selected item position in list.
     * @param userContact Roster object.
     */
    private void onContactClicked(View sender, int position, Roster userContact) {
        // Reads through getVcard and getUserInfo, so both must be non-null for every listed
        // contact.
        selectedEmail = Utils.returnEmptyStringIfNull(userContact.getVcard().getEmail());
        selectedMobileNo = userContact.getVcard().getUserInfo().getMobileNo();
        // The options come from the array_invite_contact resource; the index of the option the
        // user picks comes back in onOptionSelected.
        optionsDialog.showConfirmDialog(getString(R.string.title_invite_friend), getResources().getStringArray(R.array.array_invite_contact));
    }

    @Override
    public void onBlockedContact(String recipient) {

    }

    /**
     * Show placeholder or Listview based on list status.
     *
     * @param listItems list of items to be displayed.
     */
    private void updateEmptyView(List<Roster> listItems) {
        // A non-empty list shows the recycler view and hides the text; an empty list does the
        // reverse and resets the text to "no results".
        if (!listItems.isEmpty()) {
            contactsRecyclerView.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.GONE);
        } else {
            contactsRecyclerView.setVisibility(View.GONE);
            emptyStatusView.setVisibility(View.VISIBLE);
            emptyStatusView.setText(getString(R.string.msg_no_results));
        }
    }

    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType requestType, boolean isAutoDownload) {

    }

    @Override
    public void onOptionSelected(int position) {
        // position is the index into array_invite_contact and is combined with the contact stored
        // by the last click.
        inviteContactUtils.handleSelectedOptions(position, this, selectedEmail, selectedMobileNo);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The same search item is looked up twice: once for its expand listener and once for its
        // SearchView.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Integer.MAX_VALUE lifts the width limit so the search field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                filterContacts(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String newText) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }
        });

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search resets the name filter to an empty query.
                contactsAdapter.filterByName("");
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Created before setupContactList so a contact click can show it.
        optionsDialog = new ConfirmDialog(this);
        inviteContactUtils = new InviteContactUtils();
        ActionBar supportActionBar = getSupportActionBar();
        ToolbarUtils.setupToolbar(this, toolbar, supportActionBar,
                getString(R.string.action_invite_contact));
        optionsDialog.setDialogListener(this);
        setupContactList();
    }
}
