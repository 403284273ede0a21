/*
 * Shows the device's phone contacts that the user does not follow, stored locally in Realm as
 * FittrSyncedUser records, and lets the user invite each one by SMS or open their profile. When
 * the view is created, a last-sync date older than seven days, or a missing or unparseable one,
 * brings up a consent dialog. Agreeing checks the READ_CONTACTS permission and starts a background
 * ContactsLoadTask. The loaded contacts replace all stored records and are posted to the server
 * through ApiClient in batches of up to 500, and onResponse writes each reply to Realm before
 * sending the next batch. The list is bound to a live RealmResults query whose change listener
 * refreshes the adapter, and the toolbar search rebuilds that query as a name or phone prefix
 * match after a short delay.
 */
package com.melmetra.fittr.profile.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.attachment.ContactsLoadTask;
import com.melmetra.fittr.search.adapter.BuddiesSuggestionAdapter;
import com.melmetra.fittr.profile.adapter2.BuddySuggestionViewHolder;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.model.ContactSyncResponse;
import com.melmetra.fittr.profile.model.FittrSyncedUser;
import com.melmetra.fittr.profile.model.PhoneContact;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import io.realm.Case;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the change listener for its own Realm results, the adapter's buddy action listener, the
 * refresh item's click listener and the contact loader's callback, so those flows all arrive at
 * methods of this one class.
 */
public class BuddiesContactFragment extends BaseFragment implements OrderedRealmCollectionChangeListener<RealmResults<FittrSyncedUser>>, BuddySuggestionViewHolder.BuddyActionListener,
        MenuItem.OnMenuItemClickListener, ContactsLoadTask.ContactsLoadListener {

    /**
     * Logging
     */
    private String TAG = "BuddiesContactFragment";
    /**
     * Request code of the contact sync call
     */
    private int syncRequestCode = 1;
    /**
     * Format in which the date is stored
     */
    private String dateFormat = "dd-MM-yyyy";

    /**
     * Contacts from the device that are still to be synced
     */
    ArrayList<PhoneContact> phoneContacts = new ArrayList<>();

    /**
     * List of contacts from the device partitioned by size(To avoid timeouts)
     */
    ArrayList<PhoneContact> contactsBatch = new ArrayList<>();

    /**
     * RecyclerView component
     */
    private RecyclerView recyclerView;

    /**
     * Adapter for {@link #recyclerView}
     */
    private BuddiesSuggestionAdapter adapter;

    /**
     * {@link Context} object
     */
    Context context;

    /**
     * {@link ProgressDialog} object
     */
    private ProgressDialog progressDialog;

    /**
     * {@link RealmResults} object for {@link #recyclerView}
     */
    RealmResults<FittrSyncedUser> realmResults;

    /**
     * {@link Realm} instance backing {@link #realmResults}
     */
    private Realm realm;

    /**
     * Root view
     */
    private View rootView;

    /**
     * Timer that delays the search after the query text is entered
     */
    private CountDownTimer searchDelayTimer;

    /**
     * Listener to detect when the search query text has changed
     */
    private SearchView.OnQueryTextListener searchListener;

    /**
     * Whether the search timer is pending or has finished
     */
    boolean isSearchPending;

    /**
     * Whether search is on or not
     */
    private boolean isSearchActive;

    /**
     * {@link SearchView} object
     */
    private SearchView searchView = null;

    /**
     * Current search string
     */
    private String searchQuery = "";

    /**
     * Loading placeholder. onLoadStarted shows it and hides the list, and refreshList hides it
     * again once results are bound.
     */
    private ShimmerFrameLayout shimmerLayout;

    /**
     * The running contact loader, kept so that onStop can cancel it. It is null before any load is
     * started and after a stop.
     */
    private ContactsLoadTask contactsTask = null;


    /**
     * Setup views
     */
    private void initViews() {

        // Both views are looked up from rootView, so this must run after onCreateView has inflated
        // it.
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Binds the list at once to whatever records Realm already holds, before any sync, so
        // contacts from an earlier sync appear immediately.
        queryBuddies("");

    }


    /**
     * Action to be performed when contact permission is agreed
     */
    private void onContactPermissionAgreed(AlertDialogHelper alertDialogHelper) {

        // Asks for the contacts permission and loads the phone's contacts, which are then synced.
        checkContactPermission();
        // The dialog is dismissed after the permission check, so it closes whether the system
        // prompt appears or loading starts at once.
        alertDialogHelper.dismissDialog();

    }


    /**
     * Open SMS intent
     */
    private void sendInviteSms(String phoneNumber) {

        // The user cannot cancel this dialog. Each outcome below dismisses it: link failure, link
        // success, or an exception while building the request.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(ResourceUtils.getString(R.string.please_wait));
        progressDialog.show();

        try {

            // The referral code becomes a query parameter of the deep link and is repeated in the
            // SMS text on success.
            String referralCode = FittrPreferences.getReferralCode(context);
            String link = "https://invite.example/?invitedby=" + referralCode;
            DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
            builder.setLink(Uri.parse(link));
            builder.setDomainUriPrefix("https://invite.example");
            DynamicLink.AndroidParameters.Builder afb = new DynamicLink.AndroidParameters.Builder("com.example.app");
            // The minimum Android version is read from a stored preference and must parse as an
            // integer. A non-numeric value throws NumberFormatException, which the catch block
            // below turns into an error banner.
            afb.setMinimumVersion(Integer.parseInt(FittrPreferences.getAndroidVersion(context)));

            builder.setAndroidParameters(afb.build());

            DynamicLink.IosParameters.Builder itunesConnect = new DynamicLink.IosParameters.Builder("com.example.app");
            itunesConnect.setAppStoreId(FittrPreferences.getAppStoreId(context));
            itunesConnect.setMinimumVersion(FittrPreferences.getIosVersion(context));
            builder.setIosParameters(itunesConnect.build());
            // Link shortening runs asynchronously, and these listeners run later, possibly after
            // the fragment has been detached.
            builder.buildShortDynamicLink().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    String message = e.getMessage();
                    // onDetach sets context to null, so the dialog and the banner are touched only
                    // while the fragment is attached and its activity is neither destroyed nor
                    // finishing.
                    if (rootView != null && context != null && getBaseActivity() != null) {
                        if (!getBaseActivity().isDestroyed() && !getBaseActivity().isFinishing()) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AppUtils.showBanner(rootView, context, message, com.shasin.notificationbanner.Banner.ERROR);
                        }
                    }
                }
            }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                @Override
                public void onSuccess(ShortDynamicLink shortDynamicLink) {
                    // Same lifecycle guard as the failure path. If the guard fails, no dialog is
                    // dismissed and no SMS screen is opened.
                    if (context != null && getBaseActivity() != null) {

                        if (!getBaseActivity().isDestroyed() && !getBaseActivity().isFinishing()) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Uri mInvitationUrl = shortDynamicLink.getShortLink();
                            String str = mInvitationUrl.getPath();
                            // The message body is the formatted invitation text containing the
                            // referral code, then a blank line, then the short link on its own
                            // line.
                            String message = ResourceUtils.getFormattedString(R.string.app_reference_text, FittrPreferences.getReferralCode(context));
                            message += "\n\n";
                            message += shortDynamicLink.getShortLink() + "\n";

                            // An sms: URI with ACTION_VIEW opens the messaging app addressed to
                            // the given number, and the sms_body extra prefills the text. The user
                            // still has to send it.
                            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
                            smsIntent.putExtra("sms_body", message);
                            startActivity(smsIntent);

                        }
                    }

                }
            });


        } catch (Exception e) {

            // Unlike the callbacks, this path checks only isFinishing, and it shows the banner
            // before dismissing the dialog.
            if (rootView != null && context != null && getBaseActivity() != null) {
                if (!getBaseActivity().isFinishing()) {
                    AppUtils.showBanner(rootView, context, e.getMessage(), com.shasin.notificationbanner.Banner.ERROR);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

        }

    }


    /**
     * Fetch saved contacts from the {@link Realm}
     * Creates and replaces the current {@link #realmResults}
     */
    private void queryBuddies(String searchTerm) {

        // Only contacts the user does not already follow are listed.
        Boolean isFollowing = false;
        if (realmResults != null) {
            // The old results must stop notifying this fragment before they are replaced;
            // otherwise every discarded query would keep calling refreshList on later writes.
            realmResults.removeChangeListener(this);
        }
        // One Realm is opened lazily and reused for every query. onDetach closes it and clears the
        // field, so the next call reopens it.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        if (searchTerm.isEmpty()) {
            RealmQuery realmQuery = realm.where(FittrSyncedUser.class);
            realmQuery.equalTo("isFollowing", isFollowing);
            realmQuery.sort("name");
            // The final sort is isOnFittr descending, then name ascending. Contacts marked true
            // come first, and each group is alphabetical.
            realmQuery.sort("isOnFittr", Sort.DESCENDING, "name", Sort.ASCENDING);
            realmResults = realmQuery.findAll();
        } else {
            RealmQuery realmQuery = realm.where(FittrSyncedUser.class);
            realmQuery.equalTo("isFollowing", isFollowing);
            realmQuery.sort("name");
            // Matching is a case-insensitive prefix on name or on phone, so "ann" finds "Anna" but
            // not "Joanne", and "98" finds phone numbers starting with 98.
            realmQuery.beginsWith("name", searchTerm, Case.INSENSITIVE);
            realmQuery.or();
            realmQuery.equalTo("isFollowing", isFollowing);
            realmQuery.beginsWith("phone", searchTerm, Case.INSENSITIVE);
            realmQuery.sort("isOnFittr", Sort.DESCENDING, "name", Sort.ASCENDING);
            realmResults = realmQuery.findAll();
        }
        // On the first call the adapter does not exist yet; refreshList then creates it from the
        // new realmResults.
        if (adapter != null) {
            adapter.setSuggestions(realmResults);
        }
        // Listening to the new results means any later write to FittrSyncedUser, such as a sync
        // reply, redraws the list through onChange.
        realmResults.addChangeListener(this);
        refreshList();

    }


    /**
     * Refresh the list in {@link #recyclerView} using {@link #adapter}
     */
    private void refreshList() {

        // The adapter is created once, from the realmResults current at that moment. Later queries
        // pass their data in through setSuggestions in queryBuddies.
        if (adapter == null) {
            adapter = new BuddiesSuggestionAdapter(context, realmResults, this);
            recyclerView.setAdapter(adapter);
        }
        // This runs both after a new query and from onChange, so the whole list is rebound each
        // time.
        adapter.notifyDataSetChanged();
        shimmerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }


    /**
     * Sync contacts with the remote server
     * Contacts are sent in batches of at most 500.
     * When the current batch is successfully synced, local contact data is updated
     * and the next batch is sent, until all contacts are synced.
     */
    private void syncContacts() {

        // Drops the batch just sent from the pending list, using PhoneContact equality. On the
        // first call the batch is empty, so nothing is removed.
        phoneContacts.removeAll(contactsBatch);
        contactsBatch.clear();
        int maxSize = 500;

        // Example with 1200 contacts: the first call sends items 0 to 499. The next call removes
        // those and sends the next 500, leaving 200, which are then sent as they are.
        if (phoneContacts.size() > maxSize) {
            contactsBatch = new ArrayList<>(phoneContacts.subList(0, maxSize));
        } else {
            // With 500 or fewer left, the batch is the pending list itself, not a copy, so a
            // change to one is a change to the other.
            contactsBatch = phoneContacts;
        }
        ArrayList<String> phoneNumbers = new ArrayList<>();
        for (PhoneContact contact : contactsBatch) {
            phoneNumbers.add(contact.getPhoneNumber());
        }

        // With nothing to send, no request is made, so onResponse does not run and the list is not
        // re-queried from here.
        if (phoneNumbers.isEmpty()) {

            return;

        }

        try {

            JSONArray contactsJsonArray = new JSONArray(phoneNumbers);
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("contacts", contactsJsonArray);

            // The request code ties the reply to the check in onResponse, and this fragment is
            // passed as the receiver of that reply.
            ApiClient.sendJsonRequest(context, syncRequestCode, 1,
                    "https://api.fitness-app.example/v8/client/syncContacts",
                    jsonObject, this, false);

        } catch (JSONException e) {
            // A JSON error is only logged. No request goes out, so no further batch follows.
            e.printStackTrace();
        }

    }


    /**
     * Show permission alert dialog
     */
    private void showPermissionDialog() {

        /**
         * Show dialog to ask for contact agreement
         */
        final AlertDialogHelper permissionDialog = new AlertDialogHelper(context);
        permissionDialog.setTitle(ResourceUtils.getString(R.string.permission_required));
        // Tapping outside does not close the dialog; only its two buttons do.
        permissionDialog.setCancelable(false);
        permissionDialog.setDescription(ResourceUtils.getString(R.string.contact_request_message));
        // Agreeing leads to the permission check and, if permission is allowed, a fresh contact
        // load. Declining only closes the dialog and leaves the current list as it is.
        permissionDialog.setPositiveButton(ResourceUtils.getString(R.string.i_agree), () -> {
            onContactPermissionAgreed(permissionDialog);
        });
        permissionDialog.setNegativeButton(ResourceUtils.getString(R.string.not_now), () -> {
            permissionDialog.dismissDialog();
        });
        permissionDialog.show();

    }

    
    private void checkContactPermission() {
        // Runtime permission is requested only on API 23 and above. Older versions grant it at
        // install time, so loading starts directly there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // ask user for permissions
                String[] permissions = new String[1];
                // Request code 100 is the value onRequestPermissionsResult checks for.
                permissions[0] = Manifest.permission.READ_CONTACTS;
                // code will be received in onRequestPermissionResult
                requestPermissions(permissions, 100);
            } else {
                // start AsyncTask to get contacts in background if permissions are given
                startContactLoad();
            }
        } else {
            // permissions are not needed before API Level 23 (Marshmallow)
            startContactLoad();
        }
    }

    private void startContactLoad() {
        // start AsyncTask to get contacts in background
        contactsTask = new ContactsLoadTask();
        // Listener and context are passed as WeakReference, so the background task does not keep
        // the fragment or its context from being garbage collected.
        contactsTask.setListener(new WeakReference<>(this));
        contactsTask.execute(new WeakReference<>(context));
    }

    /**
     * Called when the {@link #realmResults} change
     *
     * @param t
     */
    @Override
    public void onChange(RealmResults<FittrSyncedUser> t, OrderedCollectionChangeSet changeset) {

        // The change set is ignored, and every change rebinds the whole adapter.
        refreshList();

    }


    @Override
    public void onResponse(int requestCode, JSONObject response) {

        // The base class sees every response first. Only replies tagged with the sync request code
        // are handled here.
        super.onResponse(requestCode, response);

        if (requestCode == syncRequestCode) {

            Gson gson = new Gson();
            // Gson parses the reply through its string form, and field mapping follows
            // ContactSyncResponse.
            ContactSyncResponse contactSyncResponse = gson.fromJson(response.toString(), ContactSyncResponse.class);
            List<String> usersNotOnFittr = contactSyncResponse.getUsersNotOnFittr();

            for (PhoneContact phoneContact : contactsBatch) {
                // Contacts in this batch whose number the server did not list as absent are
                // deleted locally, so their plain record gives way to the server's user record
                // written below.
                if (!usersNotOnFittr.contains(phoneContact.getPhoneNumber())) {
                    // Each iteration opens and closes its own Realm instance. If a transaction is
                    // already open on this thread, the delete runs inside it, because starting a
                    // nested executeTransaction would throw.
                    final Realm realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction()) {
                        RealmQuery realmQuery = realm.where(FittrSyncedUser.class);
                        realmQuery.equalTo("phone", phoneContact.getPhoneNumber());

                        realmQuery.findAll().deleteAllFromRealm();
                    } else {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm r1) {
                                RealmQuery realmQuery = r1.where(FittrSyncedUser.class);
                                realmQuery.equalTo("phone", phoneContact.getPhoneNumber());

                                realmQuery.findAll().deleteAllFromRealm();
                            }
                        });
                    }
                    realm.close();
                }
            }
            List<FittrSyncedUser> usersOnFittr = contactSyncResponse.getUsersOnFittr();
            for (FittrSyncedUser user : usersOnFittr) {
                // Marking each returned user as matched puts them at the top of the list through
                // the isOnFittr sort.
                user.setOnFittr(true);
                final Realm realm = Realm.getDefaultInstance();
                if (realm.isInTransaction()) {
                    // copyToRealmOrUpdate inserts or overwrites by primary key, so a user already
                    // stored is updated rather than duplicated.
                    realm.copyToRealmOrUpdate(user);
                } else {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(user);
                        }
                    });
                }
                realm.close();
            }

            /** Set last contact book sync date */
            FittrPreferences.setLastContactSyncDate(context, AppUtils.formatDate(new Date(), dateFormat));

            // Remaining contacts trigger the next batch. The list is re-queried only once the
            // pending list is empty, though the change listener has already redrawn it after each
            // write.
            if (!phoneContacts.isEmpty()) {
                syncContacts();
            } else {
                queryBuddies("");
            }

        }

    }

    /**
     * Called when the user initiates request to invite a contact
     *
     * @param phoneNumber
     */
    @Override
    public void onInviteClicked(String phoneNumber) {

        // Every invitation goes through the dynamic-link flow; the number is used only as the SMS
        // recipient.
        sendInviteSms(phoneNumber);

    }

    @Override
    public void onContactsLoaded(ArrayList<PhoneContact> contactList) {
        // The animation stops but stays visible; it is hidden only when refreshList runs.
        shimmerLayout.stopShimmer();
        // The loaded list becomes the pending list that syncContacts consumes batch by batch.
        phoneContacts = contactList;

        // An empty load leaves the stored records untouched and sends no request.
        if (!contactList.isEmpty()) {
            Realm store = Realm.getDefaultInstance();
            // Every stored record is deleted first, so the table mirrors the freshly read phone
            // book. The open results update through the change listener.
            store.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmQuery<FittrSyncedUser> realmQuery = r.where(FittrSyncedUser.class);
                    realmQuery.findAll().deleteAllFromRealm();
                }
            });
            store.close();
            for (PhoneContact c : contactList) {
                final Realm realm = Realm.getDefaultInstance();
                // Each contact is stored as a record built from its PhoneContact, before the
                // server reports which numbers belong to users.
                FittrSyncedUser f = new FittrSyncedUser(c);
                if (realm.isInTransaction()) {
                    realm.copyToRealmOrUpdate(f);
                } else {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(f);
                        }
                    });
                }
                realm.close();
            }

            // Syncing starts only after all contacts are stored, so server replies overwrite these
            // local records.
            syncContacts();
        }
    }

    @Override
    public void onLoadStarted() {
        // Shows the placeholder and hides the list until refreshList reverses both.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Called when the user initiates a request to
     * start the activity to view user profile
     *
     * @param userId
     */
    @Override
    public void onProfileClicked(String userId) {

        // An empty id opens nothing.
        if (!userId.isEmpty()) {
            // Uses the context saved in onAttach, so this works only while the fragment is
            // attached.
            Intent intent = ProfileActivity.createIntent(context, userId, "");
            context.startActivity(intent);

        }

    }

    /**
     * {@link Fragment} Callback method
     *
     * @param context Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, dialogs and preferences. onDetach sets it back to null, which is
        // why the async invite callbacks check it.
        this.context = context;
    }

    /**
     * {@link Fragment} callback method
     *
     * @param menu     Menu
     * @param inflater MenuInflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first removes items the host activity already added, so only this fragment's
        // refresh and search actions show.
        menu.clear();
        inflater.inflate(R.menu.menu_buddies_contact, menu);
        // The refresh item is handled by onMenuItemClick in this fragment.
        menu.findItem(R.id.action_refresh).setOnMenuItemClickListener(this);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getBaseActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {

            searchView = (SearchView) searchItem.getActionView();

            /**
             * Remove the background line from SearchView
             */
            View searchPlate = searchView.findViewById(R.id.search_plate);
            // The underline is removed by making the search plate's background transparent.
            searchPlate.setBackgroundColor(Color.TRANSPARENT);

        }

        if (searchView != null) {

            // Ties the search view to the activity's searchable configuration.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getBaseActivity().getComponentName()));
            searchView.setQueryHint("Search contact");

            searchListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    // Set on submit and cleared by the close listener below.
                    isSearchActive = true;

                    try {

                        searchQuery = query;
                        if (searchDelayTimer == null) {

                            // Created once and then reused: a 100 ms countdown with 1 ms ticks,
                            // during which isSearchPending stays true.
                            searchDelayTimer = new CountDownTimer(100, 1) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    isSearchPending = true;
                                }

                                @Override
                                public void onFinish() {
                                    isSearchPending = false;
                                    // The query is trimmed, so "  ann " searches for "ann". An
                                    // all-space query becomes empty and restores the full
                                    // unfiltered list.
                                    queryBuddies(searchQuery.trim());
                                }
                            };

                        }
                        // Cancelling before starting restarts the countdown. Two submits within
                        // 100 ms run a single query with the later text, because onFinish reads
                        // the searchQuery field.
                        searchDelayTimer.cancel();
                        searchDelayTimer.start();

                    } catch (Exception ex) {

                        AppUtils.showLongToast(context, ex.getMessage());
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Typing does not filter; the list changes only on submit.
                    return true;
                }
            };
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {

                    isSearchActive = false;

                    // Returning false leaves the default close handling to SearchView. The list is
                    // not re-queried, so the last search results stay shown.
                    return false;
                }
            });
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            searchView.setOnQueryTextListener(searchListener);

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@link Fragment} Callback method
     * Inflate the layout of this fragment
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return {@link Fragment}'s rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_buddies_contact, container, false);
        // Kept for initViews and for the error banners in the invite callbacks.
        return rootView;
    }

    /**
     * {@link Fragment} callback method
     * Remove references
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the context makes the async invite callbacks skip their UI work after detach.
        context = null;
        if (realmResults != null) {
            // The listener is removed before the Realm is closed, since closing the Realm
            // invalidates realmResults.
            realmResults.removeChangeListener(this);
            realmResults = null;
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }

    }

    /**
     * {@link Fragment} callback method
     *
     * @param item {@link MenuItem}
     * @return Whether or not the MenuItem was consumed
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the refresh item is consumed here. Refresh always shows the consent dialog, even
        // when permission is already granted.
        if (item.getItemId() == R.id.action_refresh) {

            showPermissionDialog();

            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // check result to onPermission
        if (requestCode == 100) {
            // An empty grantResults array, which is what an interrupted request returns, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // start loading contacts in AsyncTask
                startContactLoad();
            } else {
                // no permissions, inform the user
                Toast.makeText(getContext(), ResourceUtils.getString(R.string.grant_permission_we_cannot_display_name), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * When the {@link Fragment} is stopped
     * Clean up loading of contacts in background
     */
    @Override
    public void onStop() {
        super.onStop();
        if (contactsTask != null) {
            // Cancelling with true allows the loader's background thread to be interrupted. The
            // field is cleared in every case.
            contactsTask.cancel(true);
        }
        contactsTask = null;
    }

    /**
     * {@link Fragment} callback method
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run after onCreateView has set rootView, because its queryBuddies call
        // reaches refreshList, which needs recyclerView and shimmerLayout.
        initViews();

        // Enables onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);


        // The date is written in dd-MM-yyyy form by onResponse after each synced batch.
        final String date = FittrPreferences.getLastContactSyncDate(context);
        if (!TextUtils.isEmpty(date)) {
            Date strsyncdate = AppUtils.parseDate(date, dateFormat);
            if (strsyncdate != null) {
                Days days = Days.daysBetween(LocalDate.fromDateFields(strsyncdate), LocalDate.now());
                int d = days.getDays();
                // d counts whole calendar days. A sync 8 days ago gives 8 and asks again, while
                // one 7 days ago only shows the stored list.
                if (d > 7) {
                    showPermissionDialog();
                } else {
                    queryBuddies("");
                }
            } else {
                showPermissionDialog();
            }
        } else {
            showPermissionDialog();
        }
    }
}
