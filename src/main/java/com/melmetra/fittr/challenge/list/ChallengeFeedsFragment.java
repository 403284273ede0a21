/*
 * Shows a challenge's posts as a vertical list that snaps one post at a time and opens at a given
 * position, with toro video playback, a help overlay shown once, and back, menu, zoom and volume
 * controls. When the view is created it reads the post list cached in Realm under a fixed
 * identifier, deletes that cache, then reads the position, challenge and route from its arguments
 * and builds the list. Reaching the end of the list requests another page, whose JSON reply comes
 * back through onResponse with request code 1 and is appended. Each time scrolling stops a
 * post-view analytics event is logged, and sticky EventBus award events update a post's coin
 * status while the fragment is attached.
 */
package com.melmetra.fittr.challenge.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.adapter.ChallengeFeedAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.challenge.feeds.ChallengeFeedsFragment.PageSelectedEvent;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import im.ene.toro.widget.Container;

import io.realm.RealmQuery;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeFeedsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Runs the delayed player-selector updates; onDestroyView drops every pending callback so none
     * of them runs after the view is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Attached in setupViews, so a fling settles on a single post instead of coasting across
     * several.
     */
    private final SnapHelper snapHelper = new PagerSnapHelper();
    public View rootView;
    private LinearLayout emptyView;
    private Container feedsRecyclerView;
    private ChallengeFeedAdapter feedsAdapter;
    private Context context;
    /**
     * Adapter index to open on, read from EXTRA_POST_ID; it also picks the first post logged as
     * viewed.
     */
    private int scrollPosition = 0;
    private AlertDialog helpDialog;
    /**
     * Posts parsed from the Realm cache; they fill the adapter first and are the list indexed when
     * scroll analytics are logged.
     */
    private Posts postsData;
    /**
     * Sent as post_state in every page URL and handed to the adapter's filter.
     */
    private String postState = "approved";
    private Challenge challenge;
    /**
     * Running list of loaded posts: it is seeded from the cache, each reply is appended to it, and
     * its size sets the next page for the POSTS route.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    /**
     * The delayed runnables read this field when they run, not when they are posted, so the latest
     * value set wins.
     */
    private im.ene.toro.PlayerSelector playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
    /**
     * Chooses how fetchFeeds picks a page; if it is null, the switch there throws
     * NullPointerException.
     */
    private ChallengeFeedsListActivity.Companion.Route route;
    private LinearLayoutManager layoutManager = null;
    private LinearLayout backButtonLayout;
    private RelativeLayout moreOptionsLayout;
    private RelativeLayout zoomButtonLayout;
    private RelativeLayout volumeButtonLayout;
    private ImageView zoomButton;
    private ImageView muteButton;

    /**
     * Returns the last completely visible adapter position, or RecyclerView.NO_POSITION (-1) when
     * no item is fully on screen.
     */
    private int getFirstVisiblePosition() {
        return ((LinearLayoutManager) feedsRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    /**
     * Loads the cached post list into postsData and then deletes every cached record with that
     * identifier, so the cache is used once. If no record exists, postsData keeps its old value,
     * which is null on first creation.
     */
    private void clearCachedFeeds() {
        Realm readRealm = Realm.getDefaultInstance();
        RealmQuery<LocalResponseModel> query = readRealm.where(LocalResponseModel.class);
        query.equalTo("identifier", "challenge_to_feed_list_data_identifier");
        LocalResponseModel localResponseModel = query.findFirst();
        if (localResponseModel != null) {
            // Plain Gson uses the declared field names, unlike the underscore naming policy used
            // for network replies, so the cached JSON must match the model's field names.
            postsData = new Gson().fromJson(localResponseModel.getResponse(), Posts.class);
        }
        // The response string is already read, so closing this instance here does not affect
        // postsData.
        readRealm.close();
        Realm realm = Realm.getDefaultInstance();
        // Realm throws if a transaction is started while one is already open on this thread, so an
        // open transaction is reused and the delete runs inside it.
        if (realm.isInTransaction()) {
            RealmQuery<LocalResponseModel> query1 = realm.where(LocalResponseModel.class);
            query1.equalTo("identifier", "challenge_to_feed_list_data_identifier");
            query1.findAll().deleteAllFromRealm();
        } else {
            realm.executeTransaction(transactionRealm -> {
                RealmQuery<LocalResponseModel> transactionQuery = transactionRealm.where(LocalResponseModel.class);
                transactionQuery.equalTo("identifier", "challenge_to_feed_list_data_identifier");
                transactionQuery.findAll().deleteAllFromRealm();
            });
        }
        realm.close();
    }

    /**
     * Shows the mute icon while autoplay is on; the volume click listener produces the same
     * mapping after it toggles.
     */
    private void updateVolumeIcon() {
        if (feedsAdapter.isAutoPlayEnabled()) {
            muteButton.setImageResource(R.drawable.ic_mute_challenge);
        } else {
            muteButton.setImageResource(R.drawable.ic_volume);
        }
    }

    /**
     * Builds the page URL and sends it with request code 1, which onResponse routes to
     * handleFeedsResponse. MY_CHALLENGES uses pageNo as given; POSTS ignores pageNo and works out
     * the page from how many posts are loaded; any other route sends nothing.
     */
    private void fetchFeeds(int pageNo) {
        String urlString;
        switch (route) {
            case MY_CHALLENGES:
                urlString = "https://api.app.example/v8/client/list_media/" + GroupEnum.CHALLENGE.getValue() + "/" + pageNo +
                        "?challenge_id=" + challenge.getId() + "&post_state=" +
                        postState + "&search_text=" + "&show_order_feeds=1";
                String message = "Fetch feeds: " + urlString;
                ApiClient.sendJsonRequest(context, 1, 0, urlString, null, this, false);
                break;
            case POSTS:
                // Assumes pages of 10: with 25 posts loaded, 25 / 10 = 2, so page 3 is requested.
                int nextPage = (posts.size() / 10) + 1;
                // With fewer than 10 posts loaded the result is 1, and no request is made.
                if (nextPage == 1) {
                    return;
                }
                urlString = "https://api.app.example/v8/client/list_media/" + GroupEnum.CHALLENGE.getValue() + "/" +
                        nextPage + "?challenge_id=" + challenge.getId() + "&post_state=" +
                        postState + "&search_text=" + "&show_order_feeds=1";
                String pageMessage = "Fetch feeds: " + urlString +
                        " page no " + nextPage;
                ApiClient.sendJsonRequest(context, 1, 0, urlString, null, this, false);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one analytics event for a post; the post must have a user profile, or reading its
     * author id throws.
     */
    private void trackChallengePostViewed(Post post, Challenge challenge) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("User_Id", FittrPreferences.getUserId(context));
        params.put("Challenge_Id", challenge.getId());
        params.put("Challenge_Name", challenge.getTitle());
        params.put("Challenge_Start_Date", challenge.getStartDate());
        params.put("Challenge_End_Date", challenge.getEndDate());
        params.put("Post_Id", post.getId());
        params.put("Post_Author_Id", post.getUserProfile().getUserId());
        AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Challenge_Post_Viewed", params);
    }

    /**
     * The keys must match those read in onViewCreated, which uses the arguments only when both
     * EXTRA_POST_ID and EXTRA_CHALLANGE are present.
     */
    public static ChallengeFeedsFragment newInstance(int position, Challenge challenge, ChallengeFeedsListActivity.Companion.Route route) {
        ChallengeFeedsFragment fragment = new ChallengeFeedsFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_POST_ID", position);
        args.putParcelable("EXTRA_CHALLANGE", challenge);
        args.putSerializable("EXTRA_ROUTE", route);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the reply with the underscore naming policy and appends its posts to posts. The whole
     * accumulated list, not just the new page, then goes to the adapter. The branch depends on the
     * adapter's count before the new posts are added, so when the adapter is empty or destroyed
     * the posts are kept but the empty view is shown.
     */
    private void handleFeedsResponse(JSONObject response) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Posts posts2 = gson.fromJson(response.toString(), Posts.class);
        posts2.getPostsCount();
        ArrayList<Post> postsList = posts2.getPosts();
        posts.addAll(postsList);
        if (feedsAdapter != null && feedsAdapter.getItemCount() > 0) {
            feedsRecyclerView.setVisibility(View.VISIBLE);
            feedsAdapter.addPosts(posts, true);
            feedsAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            // Each call adds a further child to emptyView without removing earlier ones.
            View emptyView2 = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_challenge,
                    ResourceUtils.getString(R.string.group_challenge_edit_title),
                    ResourceUtils.getString(R.string.challenge_empty_view_desc), null, false);
            emptyView.addView(emptyView2);
            emptyView.setVisibility(View.VISIBLE);
            feedsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setupViews has looked up the button views, because every listener is attached
     * to one of them.
     */
    private void setupClickListeners() {
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity() != null) {
                    getBaseActivity().finish();
                }
            }
        });
        moreOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context saved in onAttach, so the host activity must be an
                // AppCompatActivity.
                PermissionDialogHelper.Companion.showDialog(((AppCompatActivity) context),
                        0, new ResultCallback() {
                            @Override
                            public void onGranted(Integer payload) {
                                // The menu opens for the first fully visible post; the checks skip
                                // NO_POSITION and any index the adapter no longer holds.
                                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (position != RecyclerView.NO_POSITION && feedsAdapter.getItemCount() > position) {
                                    feedsAdapter.onPostMenuClick(v, position);
                                }
                            }

                            @Override
                            public void onDenied(Integer payload) {

                            }
                        });
            }
        });
        zoomButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen before the toggle, so it matches the new mode: going from
                // mode 0 shows exit-full-screen.
                if (feedsAdapter.getViewMode() == 0) {
                    zoomButton.setImageResource(R.drawable.ic_exit_full_screen);
                } else {
                    zoomButton.setImageResource(R.drawable.ic_full_screen);
                }
                feedsAdapter.toggleViewMode();
            }
        });
        volumeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as zoom: turning autoplay off shows the volume icon, which matches
                // updateVolumeIcon after the toggle.
                if (feedsAdapter.isAutoPlayEnabled()) {
                    muteButton.setImageResource(R.drawable.ic_volume);

                } else {
                    muteButton.setImageResource(R.drawable.ic_mute_challenge);
                }
                feedsAdapter.toggleAutoPlay();
            }
        });
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        super.onResponse(requestCode, response);
        switch (requestCode) {
            case 1:
                handleFeedsResponse(response);
                break;
        }
    }

    /**
     * Does nothing without a base activity. postsData must be non-null and scrollPosition must be
     * a valid index into its posts. Otherwise a call below throws, and onViewCreated catches it.
     */
    public void setupViews() {
        if (getBaseActivity() == null) {
            return;
        }
        emptyView = rootView.findViewById(R.id.empty_view);
        feedsRecyclerView = rootView.findViewById(R.id.feeds_recycler_view);
        feedsAdapter = new ChallengeFeedAdapter(context, getBaseActivity().getSupportFragmentManager());
        feedsAdapter.onFilterText(postState);
        feedsAdapter.setChallenge(challenge);
        feedsRecyclerView.setAdapter(feedsAdapter);
        feedsRecyclerView.setCacheManager(feedsAdapter);
        feedsRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        feedsRecyclerView.setLayoutManager(layoutManager);
        // Posts are set before scrollToPosition so that the target index exists when the list
        // scrolls.
        feedsAdapter.setPosts(postsData.getPosts());
        feedsAdapter.notifyDataSetChanged();
        feedsRecyclerView.scrollToPosition(scrollPosition);
        snapHelper.attachToRecyclerView(feedsRecyclerView);
        trackChallengePostViewed(postsData.getPosts().get(scrollPosition), challenge);
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrollIdle() {
                super.onScrollIdle();
                String position = "" + getFirstVisiblePosition();
                // Tracks from postsData's list, which is the adapter's own list (setPosts keeps it),
                // so it also holds later pages and drops deleted posts as the adapter does.
                trackChallengePostViewed(postsData.getPosts().get(getFirstVisiblePosition()), challenge);
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String message = "Load more feeds for page " + page + " for group: " + challenge.getId();
                // Each load-more request asks fetchFeeds for page + 1.
                fetchFeeds(page + 1);
            }
        };
        feedsRecyclerView.addOnScrollListener(endlessScrollListener);
        // With no selector, no player starts; the selector stored in playerSelector is applied 500
        // ms later, after the list has been filled and scrolled.
        feedsRecyclerView.setPlayerSelector(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedsRecyclerView != null) {
                    feedsRecyclerView.setPlayerSelector(playerSelector);
                }
            }
        }, 500);
        if (feedsAdapter.getItemCount() > 0) {
            feedsRecyclerView.setVisibility(View.VISIBLE);
            // The help overlay appears only while the tutorial flag is unset, and the flag is set
            // straight after it is shown, so it appears once.
            if (!FittrPreferences.isTutorialFlagSet(context, "challenge_help")) {
                AlertDialog.Builder alert3Builder = new AlertDialog.Builder(context, R.style.FullScreenStyle);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout2 = inflater.inflate(R.layout.challenge_help_layout, (ViewGroup) rootView.findViewById(R.id.challenge_help_layout));
                layout2.findViewById(R.id.challenge_help_layout).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch on the overlay dismisses it; returning false leaves the event
                        // for other handlers.
                        helpDialog.dismiss();
                        return false;
                    }
                });
                alert3Builder.setView(layout2);
                alert3Builder.setTitle("");
                helpDialog = alert3Builder.create();
                helpDialog.setCanceledOnTouchOutside(true);
                helpDialog.show();
                FittrPreferences.setTutorialFlag(context, "challenge_help", true);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            feedsRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // The control views are looked up only after the list is built, and before
        // setupClickListeners uses them.
        backButtonLayout = rootView.findViewById(R.id.back_button_layout);
        moreOptionsLayout = rootView.findViewById(R.id.more_options_layout);
        zoomButtonLayout = rootView.findViewById(R.id.zoom_btn_layout);
        zoomButton = rootView.findViewById(R.id.zoom_btn);
        muteButton = rootView.findViewById(R.id.volume_btn);
        volumeButtonLayout = rootView.findViewById(R.id.volume_btn_layout);

        updateVolumeIcon();

        setupClickListeners();

    }

    @Override
    public void onError(int requestCode, JSONObject error) {
        super.onError(requestCode, error);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onTabChangeEvent(PageSelectedEvent event) {
    }

    /**
     * Because the subscription is sticky, the most recent award event is also delivered as soon as
     * the fragment registers.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess event) {
        if (feedsAdapter != null) {
            feedsAdapter.updatePostFitcoinStatus(event.getPost());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_challenge_feeds_list, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        feedsAdapter = null;
        playerSelector = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearCachedFeeds();
        try {
            Bundle bundle = getArguments();
            // If either key is missing, scrollPosition stays 0, challenge stays null and posts
            // stays unseeded.
            if (bundle != null && bundle.containsKey("EXTRA_POST_ID") && bundle.containsKey("EXTRA_CHALLANGE")) {
                scrollPosition = bundle.getInt("EXTRA_POST_ID");
                challenge = bundle.getParcelable("EXTRA_CHALLANGE");
                route = (ChallengeFeedsListActivity.Companion.Route) bundle.getSerializable("EXTRA_ROUTE");
                String routeMessage = "ROUTE " + route;
                String postsMessage = "POSTS " + postsData.getPosts().size();
                posts.addAll(postsData.getPosts());
            }
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // im.ene.toro.PlayerSelector.DEFAULT is used when the page is visible and im.ene.toro.PlayerSelector.NONE when hidden. The choice is
        // applied after the same 500 ms delay as in setupViews.
        if (isVisibleToUser) {
            playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
        } else {
            playerSelector = im.ene.toro.PlayerSelector.NONE;
        }
        // This hint can come before the view exists or after it is destroyed, so the runnable
        // checks feedsRecyclerView for null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedsRecyclerView != null) {
                    feedsRecyclerView.setPlayerSelector(playerSelector);
                }
            }
        }, 500);
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
        super.onArrayResponse(requestCode, response);
    }
}
