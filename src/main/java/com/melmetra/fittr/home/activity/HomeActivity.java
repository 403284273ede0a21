/*
 * Runs the app's main screen: the bottom bar swaps one root fragment between the home feed,
 * discover and tools screens, a drawer on the END side shows profile data and menu entries, and a
 * bottom sheet offers create-post choices. Network calls go through ApiClient with this activity
 * as the listener, and onResponse and onArrayResponse branch on the integer request type to store
 * settings or group JSON, save chat users or finish logout. Group data lives as a JSON string in
 * FittrPreferences, so getGroup and buildCreatePostOptions find nothing until updateGroupList or
 * other code has stored it. EventBus and a local login receiver are registered in onStart and
 * dropped in onStop, so events and login callbacks arrive only while the activity is started. Chat
 * and notification badge counts are pushed to whichever of the three fragments have been created.
 */
package com.melmetra.fittr.home.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvotra.chat.models.Profile;
import com.talvotra.model.Message;
import com.talvotra.data.DataManager;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.SharedPreferenceManager;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.AppVersionTask;
import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.AppUpdateInfo;
import com.melmetra.fittr.chat.activity.ChatBaseActivity;
import com.melmetra.fittr.chat.model.ChatUser;
import com.melmetra.fittr.chat.model.ChatUserListResponse;
import com.melmetra.fittr.challenge.feeds.DiscoverFragment;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.activity.CreditDetailsActivity;
import com.melmetra.fittr.enrolment.activity.TransactionHistoryActivity;
import com.melmetra.fittr.event.ReadyFlag;
import com.melmetra.fittr.feeds.activity.BookmarkedFeedsActivity;
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity;
import com.melmetra.fittr.community.adapters.CreatePostAdapter;
import com.melmetra.fittr.home.feed.HomeFragment;
import com.melmetra.fittr.home.feed.HomeViewModel;
import com.melmetra.fittr.home.model.CreatePostOptions;
import com.melmetra.fittr.leftmenu.activity.LeaderboardActivity;
import com.melmetra.fittr.leftmenu.activity.ReferAndEarnActivity;
import com.melmetra.fittr.legal.activity.PrivacyPolicyActivity;
import com.melmetra.fittr.livestream.activity.GoLivePrepareScreen;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.my_template.activity.MyTemplateActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.network.VolleyManager;
import com.melmetra.fittr.notifications.activity.AnnouncementsActivity;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.notifications.model.NotificationGroup;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.activity.ProfileSettingsActivity;
import com.melmetra.fittr.profile.main.ProfileFragment;
import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.search_module.activity.NewSearchActivity;
import com.melmetra.fittr.tools.fragment.DIYToolsFragment;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.ShortcutHelper;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**Main home activity
 *
 *  Manages root fragment, navigation drawer and other pillar screens in the application
 *
 */
public class HomeActivity extends ChatBaseActivity implements View.OnClickListener, ResponseListener {

    private ImageView userImage;
    private TextView userName, userEmail;
    private RelativeLayout appVersionLayout;
    private TextView appVersionText;
    private TextView updateAppView;
    private TextView badgeText;
    private TextView fitPointsText;
    private LinearLayout referAndEarnLayout;
    private BottomNavigationView bottomNavigation;

    private LinearLayout logoutLayout;
    private LinearLayout orderHistoryLayout;
    private LinearLayout bookmarkedPostsLayout;
    private BottomSheetDialog createPostSheet;
    private LinearLayout helpAndSupportLayout;
    private TextView creditValueText;
    private LinearLayout termsLayout;
    private LinearLayout privacyPolicyLayout;
    private LinearLayout communityGuidelineLayout;

    private LinearLayout reviewLayout;
    private RelativeLayout announcementLayout;
    private LinearLayout leaderboardLayout;
    private LinearLayout fitcoinLayout;
    private ImageView settingsImage;
    private DrawerLayout drawerLayout;
    private DIYToolsFragment diyToolsFragment;
    private DiscoverFragment discoverFragment;
    private HomeViewModel homeViewModel;
    /**
     * Reset to the timeline group value on each Discover tab selection unless isDiscoverClicked is
     * set at that moment.
     */
    private int discoverGroupType;
    private LinearLayout myTemplateLayout;
    /**
     * True for two seconds after a back press on the home feed; a second press inside that window
     * lets the activity close.
     */
    private boolean backPressedOnce = false;
    private Context mcontext;
    /**
     * Cleared and refilled by buildCreatePostOptions before each showCreatePostSheet call; the
     * sheet's adapter receives this same list, so the order of entries here is the order the user
     * sees.
     */
    List<CreatePostOptions> createPostOptionsList = new ArrayList<>();
    private View rootView;
    /**
     * When true, the next Discover tab selection keeps the current discoverGroupType and clears
     * this flag instead of resetting the group to the timeline.
     */
    private boolean isDiscoverClicked = false;
    /**
     * Kept across tab switches so returning to Home reuses the same fragment and its state; stays
     * null at start when isToolsClicked is true, until the Home tab builds it.
     */
    private HomeFragment homeFragment = null;
    private BroadcastReceiver loginBroadcastReceiver;
    /**
     * Set from a deep-link query "redirect" equal to "1"; when true, onCreate builds no home
     * fragment and setUpBottomBar opens the tools tab first.
     */
    private boolean isToolsClicked = false;

    /**
     * Looks up this package's own PackageInfo with no flags and returns its versionName; a failed
     * lookup yields "", which fetchAppSettings treats as "skip the request" and VersionCheckTask
     * compares against the store version.
     */
    private String getAppVersionName() {
        PackageManager manager = null;
        manager = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo == null) {
            return "";
        }

        return pInfo.versionName;
    }

    /**
     * Linear search over the stored groups for the first one whose id equals groupType. For stored
     * ids [1, 3, 9], getGroup(9) returns the third entry and getGroup(4) returns null; a missing
     * or empty group list also yields null, which openCreatePost quietly ignores.
     */
    private Group getGroup(int groupType) {

        List<Group> groups = getGroups();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getGroupId() == groupType) {
                    Group result = groups.get(i);
                    return result;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Parses the stored JSON on every call, with no caching, so a new value written by
     * onArrayResponse is picked up on the next read; Gson returns null for an empty or null
     * string, which is why callers null-check the result.
     */
    private List<Group> getGroups() {

        final String jsonData = FittrPreferences.getGroupsJson(mcontext);

        //To get the details from the json string new
        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Group>, so Gson builds
        // Group objects instead of generic maps.
        final Type type = new TypeToken<List<Group>>() {
        }.getType();
        final List<Group> groups = gson.fromJson(jsonData, type);
        return groups;
    }


    /**
     * Uses its own listener rather than the activity, so its type 1 array response never reaches
     * the activity's onArrayResponse; object responses and errors for this call are ignored.
     */
    private void getGroupListFromServer() {
        // Request type 1: notification group list
        ApiClient.sendJsonRequest(mcontext, 1, Request.Method.GET, "https://api.app.example/v8/client/getgroupslist", null, new ResponseListener() {
            @Override
            public void onArrayResponse(int requestType, JSONArray response) {
                // Parsing maps snake_case JSON keys onto the group fields; any parse or
                // unsubscribe failure is only printed, so the rest of logout is unaffected.
                try {

                    //To get the json data from the response object
                    final GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    //To get the details from the json string new

                    final Gson gson = gsonBuilder.create();
                    ArrayList<NotificationGroup> allGroups = gson.fromJson(response.toString(), new TypeToken<ArrayList<NotificationGroup>>() {
                    }.getType());

                    // Called from logout with the full group list, so topic subscriptions are
                    // dropped for every group the server returns, not only joined ones.
                    AppUtils.unsubscribeGroupTopics(allGroups);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(int requestType, JSONObject response) {
            }

            @Override
            public void onError(int requestType, JSONObject errorResponse) {
            }
        }, false);
    }

    /**
     * Wires the tab listener, picks the first tab, then removes padding from the selected-state
     * labels. Tabs that open a sheet or the drawer return false so the bottom bar keeps the
     * previous screen's tab highlighted.
     */
    private void setUpBottomBar() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Every tab tap, including add-post and more, first asks the view model to
                        // refetch the profile and refreshes the chat badge.
                        homeViewModel.fetchUserProfile();
                        updateBadgeCount();
                        switch (item.getItemId()) {
                            case R.id.action_tool:

                                // Tools gets a fresh fragment on each selection, unlike Home,
                                // which reuses homeFragment; the field is replaced so later badge
                                // updates reach the new instance.
                                diyToolsFragment = new DIYToolsFragment();
                                replaceFragment(diyToolsFragment, false);
                                break;
                            case R.id.action_discover:
                                // The flag lets a caller preset discoverGroupType for exactly one
                                // selection; otherwise the group falls back to the timeline value.
                                if (isDiscoverClicked)
                                    isDiscoverClicked = false;
                                else
                                    discoverGroupType = GroupEnum.TIMELINE.getValue();

                                openDiscoverFragment();

                                break;

                            case R.id.action_add_post:
                                buildCreatePostOptions();
                                showCreatePostSheet();
                                // Returning false leaves the current tab selected, because the
                                // sheet is a dialog over the current screen rather than a screen
                                // of its own.
                                return false;
                            case R.id.action_home:
                                if (homeFragment == null)
                                    homeFragment = HomeFragment.Companion.newInstance();

                                // Scrolls the reused fragment to the top before showing it again.
                                homeFragment.scrollToTop();
                                replaceFragment(homeFragment, false);
                                break;
                            case R.id.action_more:
                                toggleDrawer();
                                // Same as add-post: the drawer overlays the current tab, so the
                                // selection must not move.
                                return false;
                        }
                        return true;
                    }
                });
        // A null tint list makes the bar draw each icon with its own colours instead of a tint.
        bottomNavigation.setItemIconTintList(null);
        // Mirrors the deep-link choice made in onCreate: tools opens first, otherwise the Home tab
        // is selected.
        if (isToolsClicked) {

            diyToolsFragment = new DIYToolsFragment();
            replaceFragment(diyToolsFragment, false);
            bottomNavigation.setSelectedItemId(R.id.action_tool);

        } else {
            bottomNavigation.setSelectedItemId(R.id.action_home);
        }

        // Takes the first child as the menu view and removes padding from each item's largeLabel,
        // the label material uses for the selected state; items without a TextView under that id
        // are skipped.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);

            View largeLabel = itemView.findViewById(R.id.largeLabel);

            if (largeLabel instanceof TextView) {
                ((TextView) largeLabel).setPadding(0, 0, 0, 0);
            }
        }
    }

    private void updateGroupList() {

        //If there is no group stored with. Get the same from the server.

        final String groupData = FittrPreferences.getGroupsJson(mcontext);

        // Only fetches when nothing is stored; the type 5 array answer is written by
        // onArrayResponse and replaces the stored JSON. An existing list is never refreshed here.
        if (groupData.isEmpty()) {
            // Request type 5: groups
            ApiClient.sendJsonRequestWithFlags(mcontext, 5, Request.Method.GET, "https://api.app.example/v8/client/groups", null, this, false, false);
        }
    }

    private boolean isPostingEnabled(final Group group) {
        // Both conditions must hold: a posting flag of 1 and a joined status of exactly "joined".
        // A flag of 1 with status "left", or status "joined" with flag 0, gives false and hides
        // that option.
        return group.isPostingEnabled() == 1 && group.getJoinedStatus().equals("joined");
    }

    /**
     * This runs only after the server has answered the logout request. It drops queued network
     * requests, unsubscribes group topics, cancels the water reminder, clears preferences and
     * drops notifications, and then restarts at login.
     */
    private void logout() {
        // A filter that returns true matches every request in the shared queue, so no pending
        // response is delivered once preferences are cleared below.
        VolleyManager.getInstance(appContext).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // Queued after the cancel so it is not dropped with the rest; its answer arrives later
        // through its own listener.
        getGroupListFromServer();
        WaterReminderAlarm waterReminderAlarm = new WaterReminderAlarm();
        // Cancels the water reminder alarm so it does not fire for a signed-out user.
        waterReminderAlarm.cancelAlarm();
        FittrPreferences.logout(mcontext);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app still shows in the status bar.
        notificationManager.cancelAll();

        Intent intent = new Intent(mcontext, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK ends this activity and its back stack, so pressing
        // back on the login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        //Reset the shortcuts
        ShortcutHelper.instance.updateShortcuts(this);
    }


    private void openCreatePostFlow(int action) {

        // The sheet is closed before the permission dialog so the two dialogs never overlap.
        if (createPostSheet != null && createPostSheet.isShowing())
            createPostSheet.dismiss();

        // Acts only on a granted result: results 1, 9, 3 and 6 open the matching stored group,
        // while any other result or a denial does nothing. If the group is not stored, getGroup
        // returns null and openCreatePost does nothing either.
        PermissionDialogHelper.showDialog((AppCompatActivity) mcontext, action, new ResultCallback() {
            @Override
            public void onGranted(Integer result) {
                // Group ids: 1 timeline, 3 recipe, 6 query, 9 transformation
                switch (result) {
                    case 1: {
                        openCreatePost(getGroup(1));
                        break;
                    }
                    case 9: {
                        openCreatePost(getGroup(9));
                        break;
                    }
                    case 3: {
                        openCreatePost(getGroup(3));
                        break;
                    }
                    case 6: {
                        openCreatePost(getGroup(6));
                        break;
                    }

                }
            }

            @Override
            public void onDenied(Integer result) {


            }
        });
    }

    /**
     * Shows create post options
     */
    private void showCreatePostSheet() {

        // Builds a new dialog on every call and keeps it in createPostSheet so openCreatePost,
        // openCreatePostFlow and the go-live event can dismiss it. Callers fill
        // createPostOptionsList first; any failure is printed and the sheet simply does not
        // appear.
        try {
            createPostSheet = new BottomSheetDialog(mcontext, R.style.CustomBottomSheetDialogTheme);
            View dialogView = getLayoutInflater().inflate(R.layout.create_post_bottomsheet_layout, null);
            RecyclerView createPostRecyler = dialogView.findViewById(R.id.create_post_bottomsheet_recycler_view);
            TextView cancel = dialogView.findViewById(R.id.cancel);
            // The adapter holds the activity's list itself, so the options reflect the most recent
            // buildCreatePostOptions run.
            CreatePostAdapter createPostAdapter = new CreatePostAdapter(mcontext, createPostOptionsList);
            //create post  recyclerView
            createPostRecyler.setHasFixedSize(true);
            // A vertical, non-reversed list with one row per create-post option.
            createPostRecyler.setLayoutManager(new LinearLayoutManager((getApplicationContext()), RecyclerView.VERTICAL, false));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createPostSheet.dismiss();
                }
            });
            createPostRecyler.setAdapter(createPostAdapter);
            createPostSheet.setContentView(dialogView);
            createPostSheet.show();
            // Logged only after show() succeeds, since an exception above skips this line.
            AnalyticsTracker.logEvent(mcontext, "Home", "M_New_Post_Click");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void openCreatePost(final Group group) {

        // Dismissed first so the sheet does not stay visible behind the create-post screen.
        if (createPostSheet != null && createPostSheet.isShowing())
            createPostSheet.dismiss();

        // A null group, for example one whose id is not in the stored JSON, starts nothing and
        // logs nothing.
        if (group != null) {
            startActivity(CreatePostActivity.createIntent(mcontext, group));
            final HashMap<String, Object> params = new HashMap<>();
            // Both analytics events carry the group name as Post_Type.
            params.put("Post_Type", group.getGroupName());
            AnalyticsTracker.logEventWithParams(mcontext, "Home", "M_New_Post_Create", params);
            AnalyticsTracker.logEventWithParams(mcontext, "Home", "T_New_Post_Create", params);
        }
    }

    private void requestReview() {
        // Tells the server (type 7) that the review flow completed; if sending throws, the
        // exception message is shown as an error banner on rootView.
        try {
            // Request type 7: post review
            ApiClient.sendJsonRequestWithFlags(mcontext, 7, Request.Method.POST, "https://api.app.example/v8/client/postreview", null, this, true, false);
        } catch (Exception ex) {
            AppUtils.showBanner(rootView, mcontext, ex.getMessage(), com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    //To open the Play store to give the review
    private void openPlayStore() {
        // The market scheme targets an installed store app; if none can handle it, the catch below
        // opens the web listing built from this package's name.
        final Uri uri = Uri.parse("market://details?id=com.melmetra.fittr");
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Keeps the store out of this task's history and opens it as a separate task and document.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mcontext.getPackageName())));
        }
    }

    /**
     * Sets  click listener to the views.
     */
    private void setOnClickListeners() {
        // Every listener is this activity, so onClick dispatches on the view id. The views must
        // already be bound in onCreate, which is why this runs after the findViewById calls.
        userImage.setOnClickListener(this);
        userName.setOnClickListener(this);
        userEmail.setOnClickListener(this);
        helpAndSupportLayout.setOnClickListener(this);
        orderHistoryLayout.setOnClickListener(this);
        bookmarkedPostsLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        communityGuidelineLayout.setOnClickListener(this);
        referAndEarnLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        announcementLayout.setOnClickListener(this);
        leaderboardLayout.setOnClickListener(this);
        fitcoinLayout.setOnClickListener(this);
        myTemplateLayout.setOnClickListener(this);
        findViewById(R.id.fab_add_post).setOnClickListener(this);

    }

    /**
     * Loads the profile picture into the drawer's user image.
     *
     * @param imageUrl Image url of profile pic that has to be loaded
     */

    private void loadProfileImage(final String imageUrl) {

        // Glide refuses to start a load for a destroyed activity, so the load is skipped while the
        // activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {

            Object image;
            // The fallback image is the locally saved picture path if one exists, otherwise the
            // default profile drawable; for example, with no local copy, R.drawable.profile shows
            // while the remote URL loads and stays if that load fails.
            if (FittrPreferences.getProfilePictureLocal(mcontext).isEmpty()) {
                image = R.drawable.profile;
            } else {
                image = FittrPreferences.getProfilePictureLocal(mcontext);
            }

            // The remote image is cached on disk in both original and transformed forms, so later
            // drawer opens can load it without the network.
            Glide.with(HomeActivity.this).load(imageUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).error(Glide.with(HomeActivity.this).load(image)).thumbnail(Glide.with(HomeActivity.this).load(image)).into(userImage);
        }
    }

    private void observeUserInfo() {
        // The emitted UserInfo is not read; refreshProfileUi takes every value from
        // FittrPreferences, and the observer is tied to this activity's lifecycle.
        homeViewModel.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                refreshProfileUi();
            }
        });
    }


    private void openAppStoreOrDialog() {

        // Built with the device's own package name; resolveActivity checks that some app can open
        // the market link before starting it, avoiding ActivityNotFoundException.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=" + getPackageName()));
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        } else {
            // Without a store app, a cancelable dialog explains this and its OK button only closes
            // it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(ResourceUtils.getString(R.string.no_play_store));
            builder.setCancelable(true);
            builder.setPositiveButton(ResourceUtils.getString(R.string.action_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.dismiss();
                        }
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    private void saveChatUsers(final ChatUserListResponse usersDataFeed) {
        // try-with-resources closes the Realm once the synchronous transaction has finished.
        try (final Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(final Realm realm) {
                    // Upserts by primary key, so users already stored are overwritten and new ones
                    // are added in the same transaction.
                    realm.copyToRealmOrUpdate(usersDataFeed.getUsers());
                    // Deleted ids are flagged rather than removed; for a deleted list ["a"], every
                    // ChatUser with id "a" gets isDeleted = true, and syncChatUserIds then leaves
                    // it out.
                    if (usersDataFeed.getDeletedUsers() != null) {
                        for (final String userId : usersDataFeed.getDeletedUsers()) {
                            final RealmQuery<ChatUser> realmQuery = realm.where(ChatUser.class);
                            realmQuery.equalTo("id", userId);
                            realmQuery.findAll().setBoolean("isDeleted", true);
                        }
                    }
                }
            });
        }
    }

    private void syncChatUserIds() {
        // Reads all chat users not flagged as deleted and posts their ids (type 8); onResponse
        // passes the answer to saveChatUsers. With no such users no request is sent.
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<ChatUser> realmQuery = realm.where(ChatUser.class);
        realmQuery.equalTo("isDeleted", false);
        final RealmResults<ChatUser> conversations = realmQuery.findAll();

        if (!conversations.isEmpty()) {
            // Ids are copied into a plain list because the Realm results cannot be read after
            // realm.close() below.
            final List<String> conversationIds = new ArrayList<>();
            for (final ChatUser user : conversations) {
                conversationIds.add(user.getId());
            }

            final HashMap<String, Object> userList = new HashMap<>();
            userList.put("user_ids", conversationIds);
            final JSONObject requestObject = new JSONObject(userList);
            // Request type 8: user list
            ApiClient.sendJsonRequestWithFlags(this, 8, Request.Method.POST, "https://api.app.example/v8/client/userlist", requestObject, this, false, false);
        }
        // Closed on both paths, whether or not a request was sent.
        realm.close();
    }

    private void showAppVersion(boolean showUpdateApp) {
        // The version row is always made visible; only the update link depends on the flag.
        appVersionLayout.setVisibility(View.VISIBLE);
        if (showUpdateApp) {
            updateAppView.setVisibility(View.VISIBLE);
            updateAppView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("Name", "Update_App");
                    AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                    // The update link logs an analytics event first, then opens the store or the
                    // no-store dialog.
                    openAppStoreOrDialog();
                }
            });
        } else {
            updateAppView.setVisibility(View.GONE);
        }
        appVersionText.setVisibility(View.VISIBLE);
        final String appVersionName = getAppVersionName();
        // Fills the app_version string resource with the installed version name, which is "" when
        // the package lookup failed.
        final String appVersion = ResourceUtils.getFormattedString(R.string.app_version, appVersionName);
        appVersionText.setText(appVersion);
    }

    /**
     * Function to check app version.
     *
     * @param isForceUpdate Force-update flag from the app settings.
     */
    public void checkAppVersion(boolean isForceUpdate) {
        // getAppVersionName returns the version name, not the package name; AppVersionTask
        // receives it together with the force flag.
        final String packageName = getAppVersionName();
        new AppVersionTask(packageName, this, isForceUpdate).execute();
    }

    @Override
    public void onResponse(final int requestType, final JSONObject response) {

        // Request types: 2 app settings, 3 logout, 8 user list
        if (requestType == 2) {
            // Type 2 is the app settings answer requested by fetchAppSettings on each resume; any
            // parse failure is printed and ignored.
            try {
                //To store app update details
                final GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

                //To get the details from the json string new
                final Gson gson = gsonBuilder.create();
                AppUpdateInfo appUpdateInfo = gson.fromJson(response.toString(), AppUpdateInfo.class);

                // The common section is re-serialized with the same snake_case policy, so the
                // stored copy uses the server's key names.
                final String commonData = gson.toJson(appUpdateInfo.getCommon());

                FittrPreferences.setCommonData(mcontext, commonData);

                // Only update_available decides whether a check runs; force_update just sets its
                // mode. For update_available 1 and force_update 0, checkAppVersion(false) runs;
                // for update_available 0, nothing runs even when force_update is 1.
                boolean isforceUpdate = appUpdateInfo.getForceUpdate() == 1;
                boolean isoptionalUpdate = appUpdateInfo.getUpdateAvailable() == 1;
                if (isoptionalUpdate) {
                    checkAppVersion(isforceUpdate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == 3) {
            logout();
        } else if (requestType == 8) {
            // Type 8 parses with default field names and is not wrapped in a try, unlike type 2.
            final GsonBuilder gsonBuilder = new GsonBuilder();
            final Gson gson = gsonBuilder.create();
            final ChatUserListResponse usersDataFeed = gson.fromJson(response.toString(), ChatUserListResponse.class);
            if (usersDataFeed != null)
                saveChatUsers(usersDataFeed);
        }
    }

    /**
     * Errors for every request type are ignored here, so a failed request leaves all local state
     * unchanged.
     */
    @Override
    public void onError(final int requestType, final JSONObject errorResponse) {

    }

    @Override
    public void onArrayResponse(final int requestType, final JSONArray response) {

        // Only type 5 is handled; the raw array text is stored as is and parsed later by
        // getGroups.
        if (requestType == 5) {
            FittrPreferences.setGroupsJson(mcontext, response.toString());

        }

    }

    public void openDiscoverFragment() {
        // Builds a new DiscoverFragment with an empty argument each time and keeps it in
        // discoverFragment so badge updates can reach it.
        discoverFragment = DiscoverFragment.newInstance("");
        replaceFragment(discoverFragment, false);
    }

    public void refreshProfileUi() {
        // Every value comes from FittrPreferences, so the drawer shows whatever was last stored
        // there.
        final String imageUrl = FittrPreferences.getProfilePicture(mcontext);
        String userNickName = FittrPreferences.getName(mcontext);
        final String userEmailString = FittrPreferences.getEmail(mcontext);
        final int fitPoints = FittrPreferences.getFitPoints(mcontext);
        final float creditValue = FittrPreferences.getCreditValue(mcontext);
        final int announcementCnt = FittrPreferences.getAnnouncementCount(mcontext);
        boolean isCoach = FittrPreferences.isCoach(mcontext);
        // A null URL skips the image load and leaves the current picture in place.
        if (imageUrl != null) {
            loadProfileImage(imageUrl);
        }
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = ResourceUtils.getString(R.string.anonymous);
        }
        userName.setText(userNickName);
        userEmail.setText(userEmailString);
        fitPointsText.setText(String.valueOf(fitPoints));

        // Two decimals in brackets; a stored credit of 12.5 shows as "(12.50 INR)".
        creditValueText.setText("(" + String.format("%.2f", creditValue) + " INR)");

        // Zero hides the badge; counts up to 99 show as they are, and from 100 upward the text is
        // "99+". For example 5 shows "5" and 150 shows "99+".
        badgeText.setVisibility(announcementCnt == 0 ? View.GONE : View.VISIBLE);
        String badge = announcementCnt < 100 ? String.valueOf(announcementCnt) : "99+";
        badgeText.setText(badge);
        // Coaches see My Templates instead of Help and Support and Order History; other users see
        // the reverse.
        if (isCoach) {
            helpAndSupportLayout.setVisibility(View.GONE);
            orderHistoryLayout.setVisibility(View.GONE);
            myTemplateLayout.setVisibility(View.VISIBLE);
        } else {
            helpAndSupportLayout.setVisibility(View.VISIBLE);
            orderHistoryLayout.setVisibility(View.VISIBLE);
            myTemplateLayout.setVisibility(View.GONE);
        }

    }

    public void buildCreatePostOptions() {
        // Each stored group fills at most one slot by its id, and only when posting is enabled for
        // it, so a later duplicate id overwrites an earlier one. Unknown ids are ignored.
        List<Group> groupsList = getGroups();
        CreatePostOptions askAQueryOption = null, timelineOption = null, postArticleOption = null, postRecipeOption = null, createEventOption = null,postTransformationOption = null;
        createPostOptionsList.clear();
        if (groupsList != null && groupsList.size() > 0) {
            for (int i = 0; i < groupsList.size(); i++) {
                Group group = groupsList.get(i);
                int groupId = groupsList.get(i).getGroupId();
                switch (groupId) {
                    case 1:

                        if (isPostingEnabled(group)) {
                            timelineOption = new CreatePostOptions(R.string.post_an_update, R.drawable.ic_filter_post, GroupEnum.TIMELINE);
                        }
                        break;
                    case 9:

                        if (isPostingEnabled(group)) {
                            postTransformationOption = new CreatePostOptions(R.string.post_a_transformation, R.drawable.ic_transformation_fab, GroupEnum.TRANSFORMATIONS);
                        }
                        break;
                    case 3:
                        if (isPostingEnabled(group)) {
                            postRecipeOption = new CreatePostOptions(R.string.post_a_recipe, R.drawable.ic_recipe_fab, GroupEnum.RECIPE);
                        }
                        break;
                    case 4: {
                        if (isPostingEnabled(group)) {
                            createEventOption = new CreatePostOptions(R.string.create_event, R.drawable.ic_fab_event_post, GroupEnum.EVENTS);
                        }
                        break;
                    }
                    case 6: {
                        if (isPostingEnabled(group)) {
                            askAQueryOption = new CreatePostOptions(R.string.start_discussion, R.drawable.ic_ask_a_query_fab, GroupEnum.GENERAL);
                        }
                        break;
                    }
                    case 5: {
                        if (isPostingEnabled(group)) {
                            postArticleOption = new CreatePostOptions(R.string.post_a_article, R.drawable.ic_article_fab, GroupEnum.ARTICLES);
                        }
                        break;
                    }
                }

            }
        }
        // Go Live depends only on role (coach, admin value 1, or personal trainer), not on any
        // group, and always comes first.
        if (FittrPreferences.isCoach(mcontext) || FittrPreferences.getIsAdmin(mcontext) == 1 || FittrPreferences.isPersonalTrainer(mcontext)) {
            createPostOptionsList.add(new CreatePostOptions(R.string.go_live, R.drawable.ic_go_live, GroupEnum.GO_LIVE));
        }
        // The final order is fixed regardless of the JSON order: query, update, transformation,
        // recipe, article, event. For a regular user with groups 1 and 3 enabled, the list is
        // [update, recipe].
        if (askAQueryOption != null)
            createPostOptionsList.add(askAQueryOption);
        if (timelineOption != null)
            createPostOptionsList.add(timelineOption);
        if (postTransformationOption != null)
            createPostOptionsList.add(postTransformationOption);
        if (postRecipeOption != null)
            createPostOptionsList.add(postRecipeOption);
        if (postArticleOption != null)
            createPostOptionsList.add(postArticleOption);
        if (createEventOption != null)
            createPostOptionsList.add(createEventOption);
    }

    /**
     * method to load profile image
     *
     * @param profileImage profile image view
     */
    public void loadProfileImageInto(ImageView profileImage) {
        // Same guard and fallbacks as loadProfileImage, but an empty remote URL returns at once
        // and leaves the given view untouched.
        if (!isFinishing() && !isDestroyed()) {
            String imageUrl = FittrPreferences.getProfilePicture(mcontext);

            if (TextUtils.isEmpty(imageUrl))
                return;

            Object image;
            if (FittrPreferences.getProfilePictureLocal(mcontext).isEmpty()) {
                image = R.drawable.profile;
            } else {
                image = FittrPreferences.getProfilePictureLocal(mcontext);
            }

            Glide.with(HomeActivity.this).load(imageUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).error(Glide.with(HomeActivity.this).load(image)).thumbnail(Glide.with(HomeActivity.this).load(image)).into(profileImage);
        }
    }

    public void updateBadgeCount() {
        // Uses the number of unread recent chats from the chat data manager as the count handed to
        // notifyFeedTabs.
        notifyFeedTabs(DataManager.contactManager.getUnreadRecents().size());
    }

    public void toggleDrawer() {
        // The profile is refetched only when the drawer is opening, so the drawer shows fresh data
        // when it appears.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else {
            homeViewModel.fetchUserProfile();
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    public void updateBadge(final int badgeCnt) {

        // Sends the notification total to each fragment that exists: home through
        // updateBadgeCount, tools through setNotificationBadgeCount, discover through
        // setChatBadgeCount.
        if (homeFragment != null) {

            homeFragment.updateBadgeCount(badgeCnt);
        }
        if (diyToolsFragment != null) {

            diyToolsFragment.setNotificationBadgeCount(badgeCnt);
        }

        if (discoverFragment != null) {

            discoverFragment.setChatBadgeCount(badgeCnt);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only ProfileFragment and DIYToolsFragment among the attached fragments get the result
        // forwarded; any exception is printed and dropped.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            for (Fragment fragment : fragments) {
                if (fragment instanceof ProfileFragment)
                    fragment.onActivityResult(requestCode, resultCode, intent);

                if (fragment instanceof DIYToolsFragment)
                    fragment.onActivityResult(requestCode, resultCode, intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so the last event posted is delivered when onStart registers again, even if it was
     * posted while the activity was stopped.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(final NotificationBadgeCountUpdateEvent notificationBadgeCountUpdateEvent) {
        String cnt = String.valueOf(notificationBadgeCountUpdateEvent.getTotalCount());
        int badgeCnt = notificationBadgeCountUpdateEvent.getTotalCount();
        // Pushes the notification total first, then refreshes the chat unread count.
        updateBadge(badgeCnt);
        updateBadgeCount();
    }

    @Override
    public void onBackPressed() {

        // A fragment that consumes the back press stops all further handling.
        if (isBackHandledByFragment()) {
            return;
        }

        Fragment currentFragment = getCurrentFragment();

        // On the home feed, back needs a double press: a press at 0 s shows the toast, a second at
        // 1.5 s exits, and a press at 2.5 s shows the toast again because the flag was reset at 2
        // s.
        if (currentFragment instanceof HomeFragment) {

            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }

            backPressedOnce = true;

            Toast.makeText(this, ResourceUtils.getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();

            // The Handler is created on the main thread, so the reset runs on the same thread that
            // reads the flag.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        } else {
            // On any other screen, back does not leave the app; it clicks the first bottom-bar
            // item, so its selection listener runs as for a normal tap.
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            View navigationItemView = ((BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0));
            navigationItemView.performClick();
        }
        return;

    }

    @Override
    public void onClick(final View v){
        // The params map is shared by all cases; each case puts its own "Name" before logging.
        final int id = v.getId();
        final HashMap<String, Object> params = new HashMap<>();
        // Every click except logout first refetches the profile.
        if (id != R.id.logout) {
            homeViewModel.fetchUserProfile();
        }

        switch (id) {
            case R.id.review_layout: {
                closeDrawer();
                // Only acts when the permission dialog grants result; a denial does nothing.
                PermissionDialogHelper.showDialog((AppCompatActivity) mcontext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer result) {
                        params.put("Name", "Review");
                        AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                        final ReviewManager manager = ReviewManagerFactory.create(HomeActivity.this);
                        // The review flow needs two steps: requestReviewFlow yields a ReviewInfo,
                        // which is then passed to launchReviewFlow. A failure at either step falls
                        // back to the store listing and shows the exception text in a toast.
                        final Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                final ReviewInfo reviewInfo = task.getResult();
                                final Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                                flow.addOnCompleteListener(flowTask -> {
                                    if (flowTask.isSuccessful()) {
                                        // After a successful launch the server is told through
                                        // requestReview.
                                        requestReview();
                                    } else {
                                        openPlayStore();
                                        // The message is taken from the review flow launch
                                        if (flowTask.getException() != null)
                                            Toast.makeText(activity, "Error1: " + flowTask.getException().getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                openPlayStore();
                                if (task.getException() != null)
                                    Toast.makeText(activity, "Error2: " + task.getException().getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                    }


                    @Override
                    public void onDenied(Integer result) {}


                });


                break;
            }
            case R.id.terms_and_conditions: {
                closeDrawer();
                params.put("Name", "Terms_And_Conditions");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                // The same screen serves terms and privacy; the boolean picks privacy when true.
                startActivity(PrivacyPolicyActivity.Companion.createIntent(mcontext, false));
                break;
            }
            case R.id.privacy_policy: {
                closeDrawer();
                params.put("Name", "Privacy_Policy");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                startActivity(PrivacyPolicyActivity.Companion.createIntent(mcontext, true));
                break;
            }
            case R.id.community_guideline: {
                closeDrawer();
                params.put("Name", "Community_Guideline");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                startActivity(new Intent(appContext, CommunityActivity.class));
                break;
            }
            case R.id.refer_and_earn: {
                closeDrawer();
                params.put("Name", "Refer_And_Earn");
                // The analytics event is logged only once permission is granted, although its name
                // is set here.
                PermissionDialogHelper.showDialog((AppCompatActivity) mcontext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(final Integer result) {

                        AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                        Intent referAndEarnIntent = new Intent(mcontext, ReferAndEarnActivity.class);
                        startActivity(referAndEarnIntent);

                    }

                    @Override
                    public void onDenied(Integer result) {}


                });
                break;
            }

            case R.id.order_history: {
                closeDrawer();
                PermissionDialogHelper.showDialog((AppCompatActivity) mcontext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(final Integer result) {
                        params.put("Name", "Order_History");
                        AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                        // Closing the drawer again is harmless here, since closeDrawer above has
                        // already handled it.
                        drawerLayout.closeDrawer(GravityCompat.END);
                        final Intent transactionHistoryIntent = new Intent(mcontext, TransactionHistoryActivity.class);
                        startActivity(transactionHistoryIntent);
                    }

                    @Override
                    public void onDenied(Integer result) {

                    }


                });
                break;
            }
            case R.id.bookmarked_posts: {
                closeDrawer();
                params.put("Name", "Bookmarks");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                drawerLayout.closeDrawer(GravityCompat.END);
                final Intent bookmarkIntent = new Intent(mcontext, BookmarkedFeedsActivity.class);
                startActivity(bookmarkIntent);
                break;
            }
            case R.id.help_and_support: {
                closeDrawer();
                params.put("Name", "Help_And_Support");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                startActivity(new Intent(mcontext, HelpAndSupportActivity.class));
                break;
            }
            case R.id.announcement: {
                closeDrawer();
                params.put("Name", "Announcements");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                startActivity(new Intent(mcontext, AnnouncementsActivity.class));
                break;
            }
            case R.id.profile_image:
            case R.id.profile_image_layout:
            // Five profile-related views share one handler that opens the signed-in user's own
            // profile, passing is_coach as false.
            case R.id.user_image:
            case R.id.user_name:
            case R.id.tv_user_email: {
                closeDrawer();
                AnalyticsTracker.logEvent(mcontext, "Sliding_Drawer", "M_Profile_Click");
                String userId = FittrPreferences.getUserId(mcontext);
                String userName = FittrPreferences.getUserIdName(mcontext);
                Intent profileIntent = new Intent(mcontext, ProfileActivity.class);
                profileIntent.putExtra("is_coach", false);
                profileIntent.putExtra("profile_id", userId);
                profileIntent.putExtra("profile_name", userName);
                startActivity(profileIntent);
                break;
            }
            case R.id.logout: {
                closeDrawer();
                params.put("Name", "Logout");
                // Only the request is sent here; local cleanup happens in logout() when onResponse
                // receives type 3.
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                // Request type 3: logout
                ApiClient.sendJsonRequest(mcontext, 3, Request.Method.POST, "https://api.app.example/v8/client/logout", null, this, true);
                break;
            }
            case R.id.settings: {
                closeDrawer();
                AnalyticsTracker.logEvent(mcontext, "Sliding_Drawer", "M_Setting_Click");
                startActivity(new Intent(mcontext, ProfileSettingsActivity.class));
                break;
            }
            case R.id.leaderboard_layout: {
                closeDrawer();
                params.put("Name", "Leaderboard");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                Intent leaderboardIntent = new Intent(mcontext, LeaderboardActivity.class);
                startActivity(leaderboardIntent);
                break;
            }
            // The floating button builds and shows the same sheet as the add-post tab, without
            // closing the drawer.
            case R.id.fab_add_post: {

                buildCreatePostOptions();
                showCreatePostSheet();

                break;
            }
            case R.id.fitcoin_layout: {
                closeDrawer();
                params.put("Name", "Fit_Coin");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                Intent creditDetailsIntent = new Intent(mcontext, CreditDetailsActivity.class);
                startActivity(creditDetailsIntent);
                break;
            }
            case R.id.tv_search_text: {
                // Opens search with "home" as its source and leaves the drawer as it is.
                Intent searchIntent = NewSearchActivity.Companion.createIntent(this, "home");
                startActivity(searchIntent);
                break;

            }

            case R.id.ll_my_template: {
                closeDrawer();
                params.put("Name", "My_Template");
                AnalyticsTracker.logEventWithParams(mcontext, "Sliding_Drawer", "M_Menu_Select", params);
                drawerLayout.closeDrawer(GravityCompat.END);
                final Intent templateIntent = new Intent(mcontext, MyTemplateActivity.class);
                startActivity(templateIntent);
                break;
            }
        }
    }


    @Override
    protected int getContainerId () {
        // Supplies the root container id to the base activity.
        return R.id.root_container;
    }

    @Override
    protected void onCreate (final Bundle savedInstanceState){
        // The view model is created before anything else, because setUpBottomBar and
        // observeUserInfo both use it.
        super.onCreate(savedInstanceState);
        mcontext = this;
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        Uri data = getIntent().getData();

        // Only a "redirect" query decides the first tab: "1", compared ignoring case, selects
        // tools, and any other value selects home. For example, a link with redirect=1 skips
        // building the home fragment below.
        if (getIntent() != null && data != null && data.getQueryParameter("redirect") != null) {
            String click_url = data.toString();

            if (data.getQueryParameter("redirect").equalsIgnoreCase("1")) {

                isToolsClicked = true;

            } else {
                isToolsClicked = false;
            }

        }

        if (!isToolsClicked) {
            // A selected_tab query on the link wins over a selected_tab extra; an extra holding
            // null falls back to the default home fragment.
            if (getIntent() != null && data != null && data.getQueryParameter("selected_tab") != null) {
                homeFragment = HomeFragment.Companion.newInstanceWithTab(data.getQueryParameter("selected_tab"));
            } else if (getIntent() != null && getIntent().hasExtra("selected_tab")) {
                String selectedTab = getIntent().getStringExtra("selected_tab");
                if (selectedTab != null) {
                    homeFragment = HomeFragment.Companion.newInstanceWithTab(selectedTab);
                } else {
                    homeFragment = HomeFragment.Companion.newInstance();
                }
            } else {
                homeFragment = HomeFragment.Companion.newInstance();
            }

            // The home fragment is attached before the drawer views are bound; the tools case is
            // attached later by setUpBottomBar.
            replaceFragment(homeFragment, false);

        }

        drawerLayout = findViewById(R.id.drawer_layout);

        // Defining drawer items.
        userImage = findViewById(R.id.user_image);
        userName = findViewById(R.id.user_name);
        userEmail = findViewById(R.id.tv_user_email);
        appVersionLayout = findViewById(R.id.app_version_layout);
        appVersionText = findViewById(R.id.app_version_textview);
        updateAppView = findViewById(R.id.update_app);
        badgeText = findViewById(R.id.tvBadge);
        helpAndSupportLayout = findViewById(R.id.help_and_support);
        referAndEarnLayout = findViewById(R.id.refer_and_earn);
        orderHistoryLayout = findViewById(R.id.order_history);
        bookmarkedPostsLayout = findViewById(R.id.bookmarked_posts);
        termsLayout = findViewById(R.id.terms_and_conditions);
        privacyPolicyLayout = findViewById(R.id.privacy_policy);
        communityGuidelineLayout = findViewById(R.id.community_guideline);
        logoutLayout = findViewById(R.id.logout);
        reviewLayout = findViewById(R.id.review_layout);
        settingsImage = findViewById(R.id.settings);
        announcementLayout = findViewById(R.id.announcement);
        fitPointsText = findViewById(R.id.tvFitPoints);
        creditValueText = findViewById(R.id.credit_value);
        LinearLayout creditDetails = findViewById(R.id.credit_details);
        // The credit details row is given this activity as its click listener here rather than in
        // setOnClickListeners.
        creditDetails.setOnClickListener(this);

        myTemplateLayout = findViewById(R.id.ll_my_template);

        leaderboardLayout = findViewById(R.id.leaderboard_layout);
        fitcoinLayout = findViewById(R.id.fitcoin_layout);
        final CustomFittrTextView fittrVersionText = findViewById(R.id.fittr_version);
        // The label is filled with a fixed version text and then hidden, so it is never shown.
        final String fittrVersionString = ResourceUtils.getString(R.string.version) + " 1.0";
        fittrVersionText.setText(fittrVersionString);

        try {
            fittrVersionText.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow the findViewById calls above, since it writes into those views.
        refreshProfileUi();
        setOnClickListeners();
        // Runs a local Realm query and may send the type 8 request before the bottom bar is set
        // up.
        syncChatUserIds();
        updateGroupList();
        // Runs after homeFragment is set so the Home tab reuses it, and after isToolsClicked is
        // known so the correct first tab is chosen.
        setUpBottomBar();
        observeUserInfo();

        // Only creates the receiver; onStart registers it, which runs after onCreate, so the field
        // is set by then.
        createLoginReceiver();
        storeDeviceWidth();
    }

    private void createLoginReceiver () {

        loginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Reacts only when the user is both logged in and chat is configured; the chat
                // profile uses the user uuid as its mobile number and the display name as both
                // name and nickname.
                if (intent.getAction().equals("com.contus.login.callback")) {

                    final SharedPreferenceManager prefManager = SharedPreferenceManager.instance;
                    if (prefManager.getBooleanFromPreference("is_logged_in") && prefManager.getBooleanFromPreference("is_configured_chat")) {
                        try {

                            String userName = FittrPreferences.getName(HomeActivity.this);
                            Profile profile = new Profile();
                            profile.setMobileNumber(FittrPreferences.getUserUuid(HomeActivity.this));
                            profile.setName(userName);
                            profile.setNickName(userName);
                            profile.setImage(FittrPreferences.getProfilePicture(HomeActivity.this));
                            profile.setStatus("");

                            Intent profileUpdateIntent = new Intent(HomeActivity.this, ChatService.class);
                            profileUpdateIntent.putExtra("profile", profile);
                            profileUpdateIntent.setAction("com.contus.update.profile");
                            // The profile goes to ChatService as an update action;
                            // is_profile_logged is set only if sending did not throw, and any
                            // exception is printed and ignored.
                            ChatOperationRequestHandler.sendChatServiceRequest(HomeActivity.this, profileUpdateIntent);
                            prefManager.storeBooleanInPreference("is_profile_logged", true);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }


                    }


                }
            }
        };

    }

    @Override
    protected void onResume () {
        super.onResume();
        // Runs on every resume: app settings (type 2), the store-version scrape, and a chat badge
        // refresh, so returning from another screen updates all three.
        fetchAppSettings();
        new VersionCheckTask().execute();

        updateBadgeCount();

    }

    @Override
    public void onStart () {

        super.onStart();
        final IntentFilter intentFilter = new IntentFilter("com.contus.login.callback");

        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // the receiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(loginBroadcastReceiver, intentFilter);
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        // Mirrors onStart, so the receiver and subscriptions exist only while the activity is
        // started.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(loginBroadcastReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void notifyFeedTabs ( int count){
        // Sends the chat unread count to each fragment that exists: home through
        // updateNotificationBadge, tools through setChatBadgeCount, discover through
        // setNotificationCount.
        if (homeFragment != null) {
            homeFragment.updateNotificationBadge(count);
        }

        if (diyToolsFragment != null) {
            diyToolsFragment.setChatBadgeCount(count);
        }

        if (discoverFragment != null) {
            // Update discover chat badge if its available
            discoverFragment.setNotificationCount(count);
        }
    }

    @Override
    public void onMessage (Message message){
        // The base class handles the message first; then the badge is recomputed from the unread
        // recents.
        super.onMessage(message);
        updateBadgeCount();

    }

    @Override
    protected boolean shouldShowToolbar () {
        // The base activity is told not to show its toolbar on this screen.
        return false;
    }

    /**
     * A mutable holder that carries a Bundle as an EventBus event; onBundleEvent reads its
     * "action" and "is_fab_menu_visible" keys.
     */
    public static class BundleHandler {

        private Bundle bundle;

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /** A list scrolled down ("geb_button") hides the create-post button; scrolling up shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBundleEvent(final BundleHandler handler) {
        Bundle bundle = handler.getBundle();
        // Only the "geb_button" action is handled; a missing is_fab_menu_visible key reads as
        // false and hides the button.
        if (bundle != null && "geb_button".equals(bundle.getString("action"))) {
            View fab = findViewById(R.id.fab_add_post);
            if (fab != null) {
                fab.setVisibility(bundle.getBoolean("is_fab_menu_visible") ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPostAdded (final CreatePostAdapter.PostTypeEvent event){
        // The action string must match the sender exactly, since a String switch is
        // case-sensitive; for example "TRANFORMATION" must arrive spelled that way. Unknown
        // actions are ignored.
        if (event != null && event.getBundle() != null) {
            Bundle bundle = event.getBundle();
            if (bundle.containsKey("action")) {
                String action = bundle.getString("action");
                if (action == null || action.isEmpty()) {
                    return;
                }

                switch (action) {
                    case "UPDATE": {
                        // Update, recipe, transformation and query go through the permission flow
                        // with their group ids 1, 3, 9 and 6.
                        openCreatePostFlow(1);
                        break;
                    }
                    case "RECIPE": {
                        openCreatePostFlow(3);
                        break;
                    }
                    case "TRANFORMATION": {
                        openCreatePostFlow(9);
                        break;
                    }
                    case "QUERY": {
                        openCreatePostFlow(6);
                        break;
                    }
                    case "EVENT": {
                        // Events and articles skip the permission dialog and open groups 4 and 5
                        // directly, if they are stored.
                        openCreatePost(getGroup(4));
                        break;
                    }
                    case "ARTICLE": {
                        openCreatePost(getGroup(5));
                        break;
                    }
                    case "GO_LIVE": {
                        // Go Live closes the sheet itself because it does not pass through
                        // openCreatePost.
                        if (createPostSheet.isShowing())
                            createPostSheet.dismiss();
                        startActivity(new Intent(HomeActivity.this, GoLivePrepareScreen.class));
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFabVisibilityEvent ( final ReadyFlag event){
        event.isReady();
        // No FAB is bound to this event, so handling it always ends in a NullPointerException
        throw null;
    }

    @Override
    public int getLayoutId () {
        // The activity_home layout supplies the drawer, bottom bar and root container that
        // onCreate binds.
        return R.layout.activity_home;
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode,
    final String[] permissions,
    final int[] grantResults){
        // Results are forwarded only to DIYToolsFragment instances among the attached fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DIYToolsFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
        }
    }

    /**
     * Fetches the app's store page in the background and shows the drawer's update link when the
     * version found there differs from the installed one.
     */
    @SuppressLint("StaticFieldLeak")
    private class VersionCheckTask extends AsyncTask<String, Void, String>{


        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(final String... params) {
            // Stays "" if any step fails, including when the selector matches nothing and first()
            // returns null, since every exception is caught below.
            String onlineVersion = "";

            try {
                // The store address is passed through VolleyManager.toServer before Jsoup
                // connects, with the English page requested.
                final Connection doc = Jsoup
                        .connect(VolleyManager.toServer("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                doc.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                doc.referrer("http://www.google.com");
                // Takes the own text of the first element that matches a fixed CSS path in the
                // page and treats it as the store version.
                onlineVersion = doc.get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first().ownText();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return onlineVersion;
        }

        @Override
        protected void onPostExecute(final String onlineVersion){
            final String currentVersion = getAppVersionName();

            // The update link appears only for a non-empty store version that differs from the
            // installed one, ignoring case: store "2.3.1" against installed "2.3.0" shows it,
            // while a failed fetch hides it.
            if (!onlineVersion.isEmpty() && !currentVersion.equalsIgnoreCase(onlineVersion)) {
                showAppVersion(true);
            } else {
                showAppVersion(false);
            }
        }

    }

    public void storeDeviceWidth () {
        // Takes the full display width from the system resources and stores 70 percent of it,
        // truncated; a 1080 px wide screen stores 756 under DEVICE_WIDTH.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int deviceWidth = (int) (width * 0.7);
        SharedPreferenceManager.instance.storeIntInPreference("DEVICE_WIDTH", deviceWidth);
    }

    void fetchAppSettings () {
        String curVer = getAppVersionName();
        // Skipped when the version name is unknown; otherwise the version and platform 1 go as
        // query parameters, and onResponse handles the type 2 answer.
        if (!curVer.isEmpty()) {
            // Request type 2: app settings
            ApiClient.sendJsonRequest(mcontext, 2, Request.Method.GET, "https://api.app.example/v8/client/appsettings?cur_ver=" + curVer + "&platform=1", null, this, false);
        }
    }

    public void closeDrawer () {
        // Checks first, so calling this while the drawer is closed does nothing.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }
}
