/*
 * Shows the approved posts of one challenge in a three-column Toro video grid that loads further
 * pages as the user scrolls, and swaps to a two-column search grid while the toolbar search holds
 * text. newInstance packs the group id and challenge into arguments, and onViewCreated reads them
 * back, builds both grids and sends the first page request. Requests go out through ApiClient with
 * this fragment as callback, tagged 1 for the feed and 2 for search; onResponse routes both to
 * handleFeedsResponse, which updates the shared posts list and page field and shows one of the two
 * grids or the empty view. The FAB opens a bottom sheet whose rows depend on the challenge's
 * posting flag and on admin rights read from the cached groups JSON.
 */
package com.melmetra.fittr.challenge.feeds;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.ChallengeFeedsAdapter;
import com.melmetra.fittr.challenge.adapter.ChallengeSearchAdapter;
import com.melmetra.fittr.createpost.activity.CreateChallengePostActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.event.AvailabilityFlag;
import com.melmetra.fittr.feeds.activity.AllChallengesFeedsActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.articlepost.ChallengeCreatePostFragment.RootResultHolder;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import im.ene.toro.widget.Container;

import im.ene.toro.ToroPlayer;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengePostsFragment extends BaseFragment implements View.OnClickListener  {
    /**
     * Built in onCreateOptionsMenu and attached again by onOptionsItemSelected for any item other
     * than search.
     */
    private SearchView.OnQueryTextListener searchListener;
    /**
     * Created lazily on the first text change, then cancelled and restarted on every later change,
     * so a search runs 600 ms after the last keystroke.
     */
    private CountDownTimer searchTimer;
    /**
     * Set true on every timer tick and false when the countdown finishes.
     */
    boolean isTyping;
    public View rootView;
    private ChallengeFeedsAdapter feedsAdapter;
    private GridLayoutManager feedsLayoutManager;
    /**
     * After any handled response at most one of these two containers is visible.
     */
    private Container feedsRecyclerView, searchRecyclerView;
    private ChallengeSearchAdapter searchAdapter;
    private LinearLayout emptyView;
    /**
     * Assigned twice: setupSearchRecycler runs after setupFeedsRecycler and overwrites it, so this
     * ends up holding the search grid's listener. That is the one reset when the search timer
     * finishes, while the feed listener stays attached to its grid.
     */
    private EndlessScrollListener endlessScrollListener;
    private GridLayoutManager searchLayoutManager;
    /**
     * Holds only the page-1 results of the latest response; later pages go straight to the
     * adapters. Its size alone decides whether a grid or the empty view is shown.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    private Context context89;
    private Challenge challenge;
    private FloatingActionButton fab;
    private BottomSheetDialog fabBottomSheet;
    private LinearLayout newPostView, viewAllPostsView;
    /**
     * Written by fetchFeeds before the request is sent and read when a response arrives. It is
     * shared by feed and search requests, so a response is read against whichever page was
     * requested most recently.
     */
    private int page = 1;
    im.ene.toro.PlayerSelector currentPlayerSelector;
    /**
     * Replaced with the one-row selector in setupFeedsRecycler and cleared in onDestroyView.
     */
    im.ene.toro.PlayerSelector playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
    final Handler handler = new Handler();
    private String searchText = "";
    /**
     * Text of the last search actually sent, used to skip repeating the same query.
     */
    private String lastSearchText = "";
    private SearchView searchView18 = null;

    /**
     * Shows the FAB when posting is enabled (flag equal to 1) or the user is admin of the cached
     * challenge group. Needs challenge and fab set, so it runs after initViews; a null challenge
     * throws here and is caught in onViewCreated.
     */
    private void updateFabState() {
        if (challenge.getIsPostingEnabled() == 1 || isGroupAdmin(loadChallengeGroup())) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    /**
     * Parses the groups JSON from FittrPreferences again on every call and returns the challenge
     * group, or null when the cache or the group is absent.
     */
    private Group loadChallengeGroup() {
        String groupCache = FittrPreferences.getGroupsJson(context89);
        List<Group> groupList = new Gson().fromJson(groupCache, new TypeToken<List<Group>>() {}.getType());
        return findChallengeGroup(groupList);
    }

    /**
     * Returns null when "posts" is missing or not an array; handleFeedsResponse turns that null
     * into an empty list.
     */
    private List<Post> parsePosts(JSONObject response) {
        try {
            JSONArray itemArray = response.getJSONArray("posts");
            Type itemsListType = new TypeToken<List<Post>>() {}.getType();
            return new Gson().fromJson(itemArray.toString(), itemsListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear scan that returns the first group whose id equals the challenge group value; a null
     * list or no match gives null.
     */
    private Group findChallengeGroup(List<Group> groupList) {
        if (groupList == null) return null;
        for (Group group : groupList) {
            if (group.getGroupId() == GroupEnum.CHALLENGE.getValue()) {
                return group;
            }
        }
        return null;
    }

    /**
     * With no rootView, fab stays null, which is why updateFabSheetVisibility checks it. The
     * bottom sheet is created once and reused; showFabSheet replaces its content each time.
     */
    private void setupFab() {
        if (rootView != null) {
            fab = rootView.findViewById(R.id.floating_action_button);
            fabBottomSheet = new BottomSheetDialog(context89, R.style.CustomBottomSheetDialogTheme);
            fab.setOnClickListener(this);
        }
    }

    private void setupFeedsRecycler() {
        // The adapter gets the challenge before any data arrives, so items can be bound against
        // it.
        feedsAdapter = new ChallengeFeedsAdapter(context89, true, Route.POSTS);
        feedsRecyclerView.setAdapter(feedsAdapter);
        feedsAdapter.setChallenge(challenge);
        feedsAdapter.setShowLabels(true);
        feedsRecyclerView.setHasFixedSize(true);
        feedsLayoutManager = new GridLayoutManager(context89, 3);
        // Reversed layout starts the grid from the opposite end.
        feedsLayoutManager.setReverseLayout(true);
        feedsRecyclerView.setLayoutManager(feedsLayoutManager);
        feedsRecyclerView.setNestedScrollingEnabled(false);
        // Each load-more asks for one page beyond the listener's count as a feed request (id 1).
        // With a page above 1, handleFeedsResponse keeps posts as they are and passes false to
        // updatePosts.
        endlessScrollListener = new EndlessScrollListener(feedsLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchFeeds(page + 1, 1);
            }
        };
        feedsRecyclerView.addOnScrollListener(endlessScrollListener);
        // Plays only as many players as fit into one row of the grid
        playerSelector = new im.ene.toro.PlayerSelector() {
            @Override
            public Collection<im.ene.toro.ToroPlayer> select(Container container, List<ToroPlayer> items) {
                int size = items.size();
                if (size < 1) {
                    return Collections.emptyList();
                } else {
                    // The first player's order is passed as a position to the span-size lookup.
                    int targetType = items.get(0).getPlayerOrder();
                    int typeCount = feedsLayoutManager.getSpanSizeLookup().getSpanSize(targetType);
                    // Integer division: with 3 spans and the default lookup, which gives 1 for
                    // every position, 5 candidates yield min(5, 3/1) = 3 players; a span size of 2
                    // would yield 3/2 = 1.
                    int total = Math.min(size, feedsLayoutManager.getSpanCount() / typeCount);

                    List<ToroPlayer> list = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        list.add(items.get(i));
                    }

                    return list;
                }
            }
        };
        // Players start after a 1 ms delay.
        feedsRecyclerView.setPlayerDispatcher(new im.ene.toro.PlayerDispatcher() {
            @Override public int getDelayToPlay(@NonNull ToroPlayer media) {
                return 1;
            }
        });
        feedsRecyclerView.setPlayerSelector(playerSelector);
    }

    private void setupSearchRecycler() {
        searchAdapter = new ChallengeSearchAdapter(context89, true, Route.POSTS);
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setChallenge(challenge);
        searchAdapter.setLabelVisible(true);
        searchRecyclerView.setHasFixedSize(true);
        // Two columns, so the search selector below lets up to two players run at once with the
        // default lookup.
        searchLayoutManager = new GridLayoutManager(context89, 2);
        searchLayoutManager.setReverseLayout(true);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setNestedScrollingEnabled(false);
        // Search load-more uses request id 2, so extra pages land in the search grid.
        endlessScrollListener = new EndlessScrollListener(searchLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchFeeds(page + 1, 2);
            }
        };
        searchRecyclerView.addOnScrollListener(endlessScrollListener);
        // A local selector, so the field keeps the feed grid's selector that setUserVisibleHint
        // applies to the feeds recycler.
        im.ene.toro.PlayerSelector searchPlayerSelector = new im.ene.toro.PlayerSelector() {
            @Override
            public Collection<im.ene.toro.ToroPlayer> select(Container container, List<ToroPlayer> items) {
                int size = items.size();
                if (size < 1) {
                    return Collections.emptyList();
                } else {
                    int targetType = items.get(0).getPlayerOrder();
                    int typeCount = searchLayoutManager.getSpanSizeLookup().getSpanSize(targetType);
                    int total = Math.min(size, searchLayoutManager.getSpanCount() / typeCount);

                    List<ToroPlayer> list = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        list.add(items.get(i));
                    }

                    return list;
                }
            }
        };
        searchRecyclerView.setPlayerDispatcher(new im.ene.toro.PlayerDispatcher() {
            @Override public int getDelayToPlay(@NonNull ToroPlayer media) {
                return 1;
            }
        });
        searchRecyclerView.setPlayerSelector(searchPlayerSelector);
    }

    private boolean isGroupAdmin(Group group) {
        // Either admin flag equal to 1 is enough; a null group is never admin.
        return (group != null && group.isAdmin() == 1) || (group != null && group.getIsGroupAdmin() == 1);
    }

    /**
     * Stores page first so the response handler can tell a first page from a later one. The search
     * text is URL-encoded as UTF-8, e.g. "leg day" becomes "leg+day"; if encoding throws, the raw
     * text is sent. requestId comes back unchanged in onResponse.
     */
    private void fetchFeeds(int page, int requestId) {
        this.page = page;
        String query = searchText;
        try {
            query = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception e) {
            // keep the raw search text if it cannot be encoded
        }
        // The path carries the challenge group value and the page; the query string carries the
        // challenge id, the approved-only filter and the search text. challenge must be non-null
        // here.
        String url = "https://api.workout-app.example/v8/client/list_media/" + GroupEnum.CHALLENGE.getValue() + "/"
                + page + "?challenge_id=" + challenge.getId() + "&post_state=approved&show_order_feeds=1&search_text=" + query;

        String message = "Fetch feeds: " + url;
        ApiClient.sendJsonRequest(context89, requestId, 0, url, null, this, false);
    }

    /**
     * The bundle keys are read back in onViewCreated; the challenge is read there only when the
     * group id key is present.
     */
    public static ChallengePostsFragment newInstance(String groupId, Challenge challenge) {
        ChallengePostsFragment fragment = new ChallengePostsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_GROUP_ID", groupId);
        bundle.putParcelable("EXTRA_CHALLENGE", challenge);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates a fresh sheet layout on each open, routes both rows to this fragment's onClick and
     * sets their visibility before showing.
     */
    private void showFabSheet() {
        View fabBottomSheetView = getLayoutInflater().inflate(R.layout.challenge_post_fab_bottomsheet_layout, null);
        newPostView = fabBottomSheetView.findViewById(R.id.fab_new_post);
        viewAllPostsView = fabBottomSheetView.findViewById(R.id.fab_view_all_posts);
        viewAllPostsView.setOnClickListener(this);
        newPostView.setOnClickListener(this);
        updateFabSheetVisibility();
        fabBottomSheet.setContentView(fabBottomSheetView);
        fabBottomSheet.show();
    }

    /**
     * Both rows are hidden first, so a null challenge leaves both hidden. Unlike the FAB, which
     * appears when either condition holds, each row here checks only its own condition: posting
     * flag for new post, admin rights for view all.
     */
    private void updateFabSheetVisibility() {
        if (fab != null) {
            newPostView.setVisibility(View.GONE);
            viewAllPostsView.setVisibility(View.GONE);
            if (challenge != null) {
                newPostView.setVisibility(challenge.getIsPostingEnabled() == 1 ? View.VISIBLE : View.GONE);
                viewAllPostsView.setVisibility(isGroupAdmin(loadChallengeGroup()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Worked case for the feed: page 1 returns 12 posts, so posts holds 12 and the feed grid shows
     * with replace set to true. Page 2 then returns 0, posts still holds 12, the grid stays
     * visible and the adapter receives an empty list with false. Only an empty first page shows
     * the empty view.
     */
    private void handleFeedsResponse(JSONObject response, int requestId) {
        List<Post> feedsList = parsePosts(response);
        if (feedsList == null) feedsList = new ArrayList<>();
        // Request 2 fills the search grid and hides the feed grid.
        if (requestId == 2) {
            if (page == 1) {
                posts.clear();
                posts.addAll(feedsList);
            }
            if (posts != null && posts.size() > 0) {
                searchRecyclerView.setVisibility(View.VISIBLE);
                searchAdapter.updatePosts(feedsList, page == 1 ? true : false);
                searchAdapter.notifyDataSetChanged();
                feedsRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                // Stops before touching views when the fragment is no longer attached to a host.
                if (getHostActivity() == null || !isAdded()) return;

                // Builds the empty-state view with the challenge icon and title and description
                // strings, and adds it into emptyView.
                emptyView.addView(AppUtils.showNewEmptyView(context89, emptyView, R.drawable.ic_empty_challenge,
                        AppResources.getString3(R.string.group_challenge_edit_title),
                        AppResources.getString3(R.string.challenge_empty_view_desc), null, false));

                emptyView.setVisibility(View.VISIBLE);
                feedsRecyclerView.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // Request 1 mirrors the search branch, but for the feed grid.
            if (page == 1) {
                posts.clear();
                posts.addAll(feedsList);
            }
            if (posts != null && posts.size() > 0) {
                feedsRecyclerView.setVisibility(View.VISIBLE);
                feedsAdapter.updatePosts(feedsList, page == 1 ? true : false);
                feedsAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.GONE);
            } else {
                if (getHostActivity() == null || !isAdded()) return;

                emptyView.addView(AppUtils.showNewEmptyView(context89, emptyView, R.drawable.ic_empty_challenge,
                        AppResources.getString3(R.string.group_challenge_edit_title),
                        AppResources.getString3(R.string.challenge_empty_view_desc), null, false));

                emptyView.setVisibility(View.VISIBLE);
                feedsRecyclerView.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse(int requestId, JSONObject response) {
        super.onResponse(requestId, response);
        // Only ids 1 and 2 are handled; any other id gets just the base handling.
        switch (requestId) {
            case 1:
            case 2:
                handleFeedsResponse(response, requestId);
                break;
        }
    }

    /**
     * Order matters: views are found before the setup methods use them, and setupSearchRecycler
     * runs last so endlessScrollListener ends up as the search listener. The first request is page
     * 1 of the feed.
     */
    public void initViews() {
        emptyView = rootView.findViewById(R.id.empty_view);
        feedsRecyclerView = rootView.findViewById(R.id.feeds_recycler_view);
        searchRecyclerView = rootView.findViewById(R.id.search_recycler_view);
        setupFab();
        setupFeedsRecycler();
        setupSearchRecycler();
        fetchFeeds(1, 1);
    }

    @Override
    public void onError2(int requestId, JSONObject response) {
        super.onError2(requestId, response);
    }

    /**
     * Request code 3 with RESULT_OK finishes the host; this cast assumes context89 is an Activity.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        switch (requestCode) {
            case 3:
                if (responseCode == Activity.RESULT_OK && context89 != null) {
                    ((Activity) context89).finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the context for requests and views and registers with EventBus; onDetach unregisters,
     * so subscriptions last as long as the attachment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context89 = context;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess result) {
    }

    @Subscribe(sticky = true)
    public void onChallengePostDelete(AvailabilityFlag deleteEvent) {
        deleteEvent.isAvailable();
        throw null;
    }

    /**
     * Dispatches clicks from the FAB and from both bottom-sheet rows by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floating_action_button:
                showFabSheet();
                break;
            case R.id.fab_new_post:
                try {
                    fabBottomSheet.dismiss();
                    // The group id is passed as the string form of the challenge group value.
                    Intent intent = CreateChallengePostActivity.createIntent(context89, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                    context89.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fab_view_all_posts:
                // Dismisses only while the sheet is showing and the host is present, attached and
                // not finishing.
                if (getHostActivity() != null && fabBottomSheet.isShowing() && isAdded() && !getHostActivity().isFinishing()) {
                    fabBottomSheet.dismiss();
                }
                // Admin rights are checked again before opening the all-posts screen.
                if (isGroupAdmin(loadChallengeGroup())) {
                    Intent intent = AllChallengesFeedsActivity.newIntent(context89, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                    context89.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onArrayResponse(int requestId, JSONArray response) {
        super.onArrayResponse(requestId, response);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Subscribe(sticky = true)
    public void onPostAdded(RootResultHolder result) {
        result.getResult();
        throw null;
    }

    /**
     * Inflates the search menu and wires the SearchView to the host activity's searchable info and
     * to the debounced listener below.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search_challenge, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView18 = (SearchView) searchItem.getActionView();
        }
        if (searchView18 != null) {
            searchView18.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            searchView18.setQueryHint(AppResources.getString3(R.string.search_user));

            searchListener = new SearchView.OnQueryTextListener() {
                // Each change stores the text and restarts the countdown, so no request is sent
                // while typing continues.
                public boolean onQueryTextChange(String s) {
                    try {
                        searchText = s;
                        if (searchTimer == null) {
                            // Counts down 600 ms in total with a 1 ms tick interval.
                            searchTimer = new CountDownTimer(600, 1) {
                                public void onTick(long millisUntilFinished) {
                                    isTyping = true;
                                }

                                // Examples: "a" trims to length 1 and sends nothing; "ab" sends a
                                // page-1 search; "AB" right after is skipped by the
                                // case-insensitive compare. Blank text such as "   " resets both
                                // strings and fetches page 1 as a search with empty text.
                                public void onFinish() {
                                    isTyping = false;
                                    // Resetting lastSearchText lets the same text search again
                                    // after the box has been cleared.
                                    if (searchText.trim().length() == 0) {
                                        searchText = "";
                                        lastSearchText = "";
                                        if (posts != null) {
                                            posts.clear();
                                            searchAdapter.clearPosts();
                                            searchAdapter.notifyDataSetChanged();
                                        }

                                        fetchFeeds(1, 2);
                                    } else {
                                        // Non-blank text triggers a search only with at least two
                                        // characters after trimming, and only when it differs,
                                        // ignoring case, from the last searched text.
                                        if (searchText.trim().length() >= 2 && !searchText.equalsIgnoreCase(lastSearchText)) {
                                            lastSearchText = searchText;
                                            if (posts != null) {
                                                posts.clear();
                                                searchAdapter.clearPosts();
                                                searchAdapter.notifyDataSetChanged();
                                            }

                                            fetchFeeds(1, 2);
                                        }
                                    }
                                    // Runs on every finish, even when no request went out, and
                                    // resets the search grid's listener.
                                    endlessScrollListener.resetToStartPage();
                                }
                            };
                        }
                        // Cancel and start together restart the countdown from 600 ms.
                        if (searchTimer != null) {
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception e) {
                        // Any failure while setting up the timer is shown as a toast, and the
                        // change is still consumed.
                        AppUtils.showLongToast(context89, e.getMessage());
                    }
                    return true;
                }

                public boolean onQueryTextSubmit(String s) {
                    // Submit is consumed without action; searching is driven only by text changes.
                    return true;
                }
            };
            // Closing clears the search data and reloads page 1 of the feed as request 1.
            // Returning false keeps the SearchView's default close behavior.
            searchView18.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    if (posts != null) {
                        posts.clear();
                        searchAdapter.clearPosts();
                        searchAdapter.notifyDataSetChanged();
                    }

                    fetchFeeds(1, 1);
                    return false;
                }
            });
            searchView18.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The listener is attached last, once the close and click handlers are in place.
            searchView18.setOnQueryTextListener(searchListener);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_challenge_feeds, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops every pending message on the handler and clears both selector fields.
        handler.removeCallbacksAndMessages(null);
        currentPlayerSelector = null;
        playerSelector = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * The search item returns false, so it is not consumed here; any other item attaches the query
     * listener again before falling back to the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                return false;
            default:
                searchView18.setOnQueryTextListener(searchListener);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // The toolbar is set up only when the challenge has a non-empty title.
        super.onResume();
        if (challenge != null && challenge.getTitle() != null && !challenge.getTitle().isEmpty()) {
            initToolbarViews();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is only printed, so the fragment can remain partly
        // initialised.
        try {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("EXTRA_GROUP_ID")) {
                String groupId = bundle.getString("EXTRA_GROUP_ID");
                challenge = bundle.getParcelable("EXTRA_CHALLENGE");
            }
            // Needed for onCreateOptionsMenu to be called, which installs the search view.
            setHasOptionsMenu(true);
            initViews();
            updateFabState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            currentPlayerSelector = im.ene.toro.PlayerSelector.NONE;
        } else {
            currentPlayerSelector = playerSelector;
        }

        if (feedsRecyclerView != null) {
            feedsRecyclerView.setPlayerSelector(currentPlayerSelector);
            im.ene.toro.ToroUtil.wrapParamBehavior(feedsRecyclerView, new Container.BehaviorCallback() {
                @Override
                public void onFinishInteraction() {
                    feedsRecyclerView.onScrollStateChanged(0);
                }
            });
        }
    }

}
