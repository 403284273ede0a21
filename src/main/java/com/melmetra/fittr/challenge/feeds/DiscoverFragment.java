/*
 * Shows a hashtag strip above a paged, mixed-size grid of posts. The grid autoplays videos only in
 * its large tiles and reloads from page 1 whenever a tag is chosen or the list is pulled to
 * refresh. onViewCreated wires the views and starts both loads, hashtag pages and feed pages.
 * Scroll listeners then fetch further pages, and every feed reply is merged into the posts list
 * without duplicates. Replies for a tag that is no longer selected are dropped. Sticky like and
 * comment events re-fetch one post and swap it in place.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.community.adapters.HashTagAdapter;
import com.melmetra.fittr.listeners2.LoadCallbacks;
import com.melmetra.fittr.databinding.FeedsFragmentBaseBinding;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.event.PostCommentEvent;
import com.melmetra.fittr.feeds.adapter.FeedGridAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.home.model.HashModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.activity.NotificationsActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.search_module.activity.NewSearchActivity;
import com.melmetra.fittr.utils.ApiResponseCache;
import com.melmetra.fittr.utils.AnalyticsEvents;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.SpannedGridLayoutManager;

import im.ene.toro.PlayerDispatcher;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the hashtag-click callback plus the LoadCallbacks methods. Those methods only open
 * other screens: profile, search, chat inbox and notifications.
 */
public class DiscoverFragment extends BaseFragment implements HashTagAdapter.HashTagClickListener, LoadCallbacks {

    /**
     * Set in onCreateView and read by the badge setters, which return early while it is still
     * null.
     */
    private FeedsFragmentBaseBinding binding;
    private Context context;

    /**
     * Cleared by filterDuplicatePostsAndShow when a page brings nothing new, and checked by the
     * feed scroll listener before it requests another page.
     */
    private boolean hasMore = true;

    /**
     * Every hashtag name already added to the strip, kept across hashtag pages so a tag repeated
     * on a later page is not shown twice.
     */
    private List<String> hashtagNames = new ArrayList<>();
    private android.view.View rootView;
    private FeedGridAdapter feedAdapter;
    private AppBarLayout appBarLayout;
    private Container videoContainer;
    private ProgressBar progressBar;
    /**
     * Holds the large-tile selector after setupFeedGrid. setUserVisibleHint puts it back on the
     * container when the fragment becomes visible again.
     */
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private EndlessScrollListener endlessScrollListener;
    private EndlessScrollListener hashTagScrollListener;

    /**
     * Current tag, taken from the arguments and replaced on each chip tap. Every feed request is
     * built from it, and every feed reply is checked against it.
     */
    private String selectedTag;

    private SpannedGridLayoutManager spannedLayoutManager;

    RecyclerView hashTagsRecyclerView;
    HashTagAdapter hashTagAdapter;

    /**
     * This fragment's own copy of the posts shown in the grid. It is used for duplicate filtering
     * and for in-place replacement after a like or comment.
     */
    List<Post> posts = new ArrayList<>();


    /**
     * Merges a fetched page into posts and into the adapter, dropping each new item that
     * Post.equals matches against one already held. Duplicates inside the new page itself are
     * kept. For example, held [A,B] and new [B,C] appends only C and leaves hasMore true. New
     * [A,B] adds nothing and sets hasMore to false, so the scroll listener stops asking for more
     * pages.
     */
    private void filterDuplicatePostsAndShow(List<Post> postsNew) {
        String msg = "filterDuplicateGridPostsAndShow " + posts;

        if (posts != null) {
            if (!posts.isEmpty()) {
                // drop posts from the new page that are already shown
                Iterator<Post> iterator = postsNew.iterator();
                while (iterator.hasNext()) {
                    Post post = iterator.next();
                    List<Post> oldList = posts;
                    for (Post old : oldList) {
                        if (old.equals(post)) {
                            iterator.remove();
                            msg = "remove " + post.getId();

                        }
                    }
                }
                if (!postsNew.isEmpty()) {
                    posts.addAll(postsNew);
                    feedAdapter.addPosts(postsNew, false);
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // all are new posts
                if (postsNew != null && !postsNew.isEmpty()) {
                    posts.addAll(postsNew);
                    // posts was empty before addAll, so handing the whole list to the adapter is
                    // the same as handing it the new page.
                    feedAdapter.addPosts(posts, false);
                    msg = "add data " + posts;
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
        }
    }

    /**
     * Feed page number. It is reset to 1 by resetFeed and by pull-to-refresh, and raised by the
     * scroll listener before each further page request.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with HashTagAdapter, which receives it in setupHashTags. onResponse
     * appends to it and then notifies the adapter.
     */
    private List<HashModel> hashModels = new ArrayList<>();


    /**
     * Must run before any reset or refresh, since resetFeed and the refresh handler call
     * endlessScrollListener.reset(), which is created here.
     */
    private void setupFeedGrid() {
        feedAdapter = new FeedGridAdapter(context, true);
        feedAdapter.setSourceTag(selectedTag);

        videoContainer.setAdapter(feedAdapter);
        videoContainer.setHasFixedSize(false);
        SpannedGridLayoutManager.SpanLookup spanLookup = new SpannedGridLayoutManager.SpanLookup() {
            @Override
            public SpannedGridLayoutManager.SpanSize getSpanSize(int position) {
                // The layout repeats every 12 positions, with slots 0 and 7 spanning 2 by 2. For
                // example, positions 0, 7, 12 and 19 are large tiles and position 13 is a single
                // cell.
                int groupIndex = position % 12;
                if ((groupIndex) == 0 || (groupIndex) == 7) {
                    return new SpannedGridLayoutManager.SpanSize(2, 2);
                }
                return new SpannedGridLayoutManager.SpanSize(1, 1);
            }
        };
        // Three columns, so a large tile covers two of the three columns and two rows.
        spannedLayoutManager = new SpannedGridLayoutManager(spanLookup, 3, 1.0f);

        // Each tile is padded by 5dp on all sides, so neighbouring tiles end up 10dp apart.
        int spacingInPixels = (int) com.fxn.utility.Utility.convertDpToPixel(5f, context);
        DiscoverFragment.SpaceItemDecoration space = new DiscoverFragment.SpaceItemDecoration(spacingInPixels);

        videoContainer.addItemDecoration(space);
        videoContainer.setLayoutManager(spannedLayoutManager);

        endlessScrollListener = new EndlessScrollListener(spannedLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page argument is ignored. pageNo is raised first because loadMediaPage
                // builds its URL from the field.
                if (hasMore) {
                    pageNo++;
                    loadMediaPage(selectedTag);
                    HashMap<String, Object> properties = new HashMap<>();

                    if (!selectedTag.isEmpty()) {
                        properties.put("Hashtag", selectedTag);
                    }
                    properties.put("Page_No", pageNo);
                    AnalyticsTracker.logEventWithParams(context, "Discover", AnalyticsEvents.scrollNextContent, properties);
                }
            }
        };
        videoContainer.addOnScrollListener(endlessScrollListener);

        // Uses the same positions as the span lookup, so only the 2 by 2 tiles ever autoplay. For
        // example, player order 19 gives 19 % 12 = 7 and is kept, while 20 gives 8 and is skipped.
        playerSelector = new PlayerSelector() {
            @Override
            public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
                // Only the large tiles (positions 0 and 7 of every 12) may play.
                List<ToroPlayer> filtered;
                if (items.size() < 1) {
                    filtered = Collections.emptyList();
                } else {
                    filtered = new ArrayList<>();
                    for (ToroPlayer item : items) {
                        int index = item.getPlayerOrder() % 12;
                        if (index == 0 || index == 7) {
                            filtered.add(item);
                        }
                    }
                }
                return filtered;
            }
        };
        videoContainer.setPlayerDispatcher(new PlayerDispatcher() {
            @Override
            public int getDelayToPlay(ToroPlayer item) {
                // Every player gets the same delay of 1 before it starts.
                return 1;
            }
        });

        videoContainer.setPlayerSelector(playerSelector);
    }


    /**
     * Must run before loadHashtags, because the hashtag reply in onResponse notifies
     * hashTagAdapter, which is created here.
     */
    private void setupHashTags() {
        hashTagsRecyclerView.setVisibility(View.VISIBLE);
        hashTagAdapter = new HashTagAdapter(context, this, hashModels);
        hashTagsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hashTagsRecyclerView.setLayoutManager(layoutManager);
        hashTagsRecyclerView.setAdapter(hashTagAdapter);
        hashTagsRecyclerView.setNestedScrollingEnabled(false);

        hashTagScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Asks for hashtag page page + 1. The first hashtag page is requested directly by
                // onViewCreated.
                loadHashtags(page + 1);

                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Page_No", page + 1);
                AnalyticsTracker.logEventWithParams(context, "Discover", AnalyticsEvents.scrollNextHashtag, properties);
            }
        };
        hashTagsRecyclerView.addOnScrollListener(hashTagScrollListener);

    }


    /**
     * Passes this fragment as the listener with request code 4. onResponse uses that code to
     * recognise the hashtag reply, and this is the only request in the class that routes there.
     */
    private void loadHashtags(int pageNo) {

        if (!AppUtils.isNetworkAvailable(context)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        String url = "https://api.example/v8/client/gethashtags/" + pageNo;
        ApiClient.sendJsonRequestWithView(context, 4, 0, url,
                null, this, false, rootView);
    }

    /**
     * Always fetches feed page 1 and hides the grid until the reply comes back. The requested tag
     * is captured so that a reply arriving after the user has picked another tag is ignored.
     */
    private void loadMediaForTag(final String requestTag) {
        videoContainer.setVisibility(View.GONE);

        String url;
        if (selectedTag == null || selectedTag.isEmpty() || selectedTag.equalsIgnoreCase("All")) {
            url = "https://api.example/v8/client/homegalleryposts/1";
        } else {
            // Drops the tag's first character before sending it, so a tag such as "#legs" is sent
            // as keyword=legs.
            String tag = selectedTag.substring(1);
            url = "https://api.example/v8/client/homegalleryposts/1" + "?keyword=" + tag + "&is_hashtag=1";
        }

        String msg = "Load media: " + url;

        ApiClient.sendJsonRequestWithView(context, 1, 0, url, null,
                new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, final JSONObject jsonObject) {
                        // Only a reply for the still-selected tag touches the UI, so quick chip
                        // taps cannot mix one tag's posts into another's grid.
                        if (requestTag.equals(selectedTag)) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            videoContainer.setVisibility(View.VISIBLE);
                            if (binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            parsePostsModel(jsonObject);
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject jsonObject) {
                        // On failure the UI is only restored: spinner hidden, grid shown again and
                        // refresh indicator stopped.
                        if (requestTag.equals(selectedTag)) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            videoContainer.setVisibility(View.VISIBLE);
                            if (binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray jsonArray) {

                    }
                }, false, rootView);
    }

    /**
     * Fetches page pageNo for the selected tag. The reply goes to parsePosts, which reads the raw
     * "posts" array, unlike loadMediaForTag, which maps the whole reply through the Posts model.
     */
    private void loadMediaPage(final String requestTag) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String url;
        if (selectedTag == null || selectedTag.isEmpty() || selectedTag.equalsIgnoreCase("All")) {
            url = "https://api.example/v8/client/homegalleryposts/" + pageNo;
        } else {
            String tag = selectedTag.substring(1);
            url = "https://api.example/v8/client/homegalleryposts/" + pageNo + "?keyword=" + tag + "&is_hashtag=1";
        }
        String msg = "Load media: " + url;

        ApiClient.sendJsonRequestWithView(context, 2, 0, url, null,
                new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, final JSONObject jsonObject) {
                        if (requestTag.equals(selectedTag)) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            videoContainer.setVisibility(View.VISIBLE);
                            if (binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            parsePosts(jsonObject);
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject jsonObject) {

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray jsonArray) {

                    }
                }, false, rootView);
    }


    /**
     * The tag stored under EXTRA_SELECTED_TAG is read back in onViewCreated. Only when that key is
     * present does the first feed load start.
     */
    public static DiscoverFragment newInstance(String tag) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_SELECTED_TAG", tag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Clears the adapter, returns to page 1 and resets the scroll listener before loading. The
     * posts list itself is not emptied here; parsePostsModel clears it when the page-1 reply
     * arrives, because pageNo is 1 by then.
     */
    private void resetFeed() {
        if (videoContainer != null) {
            videoContainer.scrollToPosition(0);
        }
        if (feedAdapter != null) {
            feedAdapter.clearPosts();
        }
        pageNo = 1;
        endlessScrollListener.reset();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Name", selectedTag);
        AnalyticsTracker.logEvent(context,"Discover", "M_Hashtag_Click");
        loadMediaForTag(selectedTag);
    }


    /**
     * Swaps the first post with the same id for the fresh copy, keeping its index, then pushes the
     * whole list to the adapter with the flag true. If no id matches, nothing changes.
     */
    private void replacePost(Post post) {
        for (int i = 0; i < posts.size(); i++) {
            if (post.getId().equals(posts.get(i).getId())) {
                posts.remove(i);
                posts.add(i, post);
                feedAdapter.addPosts(posts, true);
                feedAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void parsePosts(JSONObject jsonObject) {
        try {
            JSONArray postsArray = jsonObject.getJSONArray("posts");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Post>>() {
            }.getType();
            // Plain Gson with no field-naming policy, unlike parsePostsModel and refreshPost,
            // which map underscore names.
            ArrayList<Post> list = gson.fromJson(postsArray.toString(), listType);

            if (posts != null) {
                // pageNo of 1 means the feed was reset, so the held list is emptied before merging
                // and the duplicate filter does not drop the fresh posts.
                if (pageNo == 1) {
                    if (!posts.isEmpty()) {
                        posts.clear();
                    }
                }
                filterDuplicatePostsAndShow(list);
            }
            // A page shorter than 10 posts only hides the spinner; paging is still governed by
            // hasMore.
            if (list != null && progressBar != null && list.size() < 10) {
                progressBar.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the entire page-1 reply with the underscore naming policy into the Posts model, then
     * merges its list exactly as parsePosts does. Any exception, not only JSON errors, is caught
     * and printed.
     */
    private void parsePostsModel(JSONObject jsonObject) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            Posts posts1 = gson.fromJson(jsonObject.toString(), Posts.class);

            List<Post> posts = posts1.getPosts();

            String msg = "posts " + posts.size() + " " + posts.toString();

            if (this.posts != null) {
                if (pageNo == 1) {
                    if (!this.posts.isEmpty()) {
                        this.posts.clear();
                    }
                }
                filterDuplicatePostsAndShow(posts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateHomeProfileImage() {
        // The profile image is loaded only when the host is HomeActivity; otherwise the view is
        // left as inflated.
        ImageView profileImage = rootView.findViewById(R.id.profile_image);
        if (getHostActivity() != null && getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).loadProfileImageInto(profileImage);
        }
    }

    /**
     * Opens the signed-in user's own profile, using the id and name stored in preferences, with
     * is_coach set to false.
     */
    private void openProfile() {
        String userId = FittrPreferences.getUserId(context);
        String userName = FittrPreferences.getUserIdName(context);

        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("is_coach", false);
        intent.putExtra("profile_id", userId);
        intent.putExtra("profile_name", userName);
        startActivity(intent);
    }

    /**
     * Closes the home drawer when HomeActivity is the host, then opens the user's profile.
     */
    @Override
    public void onLoadStarted() {
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).closeDrawer();
        }
        openProfile();
    }

    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        try {

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            videoContainer.setVisibility(View.VISIBLE);

            if (requestCode == 4) {
                // Saved under the hashtag URL without a page number, so each page reply replaces
                // the cached one.
                ApiResponseCache.saveResponse(context, "https://api.example/v8/client/gethashtags", jsonObject.toString());
                JSONArray hashtags = jsonObject.getJSONArray("hashtags");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> tags = gson.fromJson(hashtags.toString(), listType);

                String msg = "tags " + tags.size() + " " + tags.toString();

                List<String> tagsToDisplay = new ArrayList<>();
                // A non-empty selected tag not seen before is put first in both lists, so the chip
                // for the tag the screen opened with leads the strip.
                if (!TextUtils.isEmpty(selectedTag)) {
                    if (!hashtagNames.contains(selectedTag)) {
                        hashtagNames.add(0, selectedTag);
                        tagsToDisplay.add(0, selectedTag);
                    }
                }

                // Tags already known from earlier pages or from the selected tag are skipped, so
                // each name gets one chip.
                for (String tag : tags) {
                    if (!hashtagNames.contains(tag)) {
                        tagsToDisplay.add(tag);
                        hashtagNames.add(tag);
                    }
                }


                for (String tag1 : tagsToDisplay) {
                    HashModel hashModel = new HashModel();
                    hashModel.setHashTagName(tag1);
                    hashModels.add(hashModel);
                }

                hashTagAdapter.notifyDataSetChanged();

                msg = "hashtags " + hashtagNames.size() + " " + hashtagNames.toString();

                if (!TextUtils.isEmpty(selectedTag)) {
                    // If the selected tag is "All" and is new, it was inserted at index 0 just
                    // above, so get(0) returns it again and the first chip is marked selected.
                    if (hashtagNames != null && selectedTag.equalsIgnoreCase("All") && hashtagNames.size() > 0) {
                        selectedTag = hashtagNames.get(0);
                        feedAdapter.setSourceTag(selectedTag);
                        hashModels.get(0).setSelected(true);
                        hashTagAdapter.updateHashTags(hashModels, null);
                    } else {
                        if (hashtagNames != null && hashtagNames.size() > 0) {
                            int position = -1;
                            // Case-insensitive search for the selected tag's chip. It falls back
                            // to the first chip when none matches, so some chip is always marked.
                            for (int i = 0; i < hashModels.size(); i++) {
                                if (hashModels.get(i).getHashTagName().equalsIgnoreCase(selectedTag)) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position == -1) {
                                position = 0;
                            }
                            hashModels.get(position).setSelected(true);
                            hashTagAdapter.updateHashTags(hashModels, position);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinished() {
        Intent intent = NewSearchActivity.Companion.createIntent(context, "discover");
        startActivity(intent);

    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search: {
                Intent intent = NewSearchActivity.Companion.createIntent(context, "discover");
                startActivity(intent);
                break;
            }
        }
        return super.onFragmentOptionsItemSelected(item);
    }


    public void setNotificationCount(int count) {
        if (binding == null) {
            return;
        }
        // Counts above 9 show "+9". For example, 12 shows "+9", 3 shows "3", and 0 hides the
        // badge.
        binding.toolbar.notificationBadge.setText(count > 9 ? "+9" : String.valueOf(count));
        binding.toolbar.notificationBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Nudges the strip so the tapped chip is not left at an edge, then reloads the feed for the
     * new tag. For example, with chips 3 to 7 partly visible, tapping 3 or 7 scrolls toward 4 or
     * 8. A fully visible edge chip at position p > 0 scrolls toward p - 1.
     */
    @Override
    public void onHashTagSelected(String tag, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) hashTagsRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            int firstFullyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastFullyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (position == firstVisiblePosition || position == lastVisiblePosition) {
                hashTagsRecyclerView.smoothScrollToPosition(position + 1);
            } else if (position == firstFullyVisiblePosition || position == lastFullyVisiblePosition) {
                if (position > 0) {
                    hashTagsRecyclerView.smoothScrollToPosition(position - 1);
                }
            }
        }

        selectedTag = tag;
        // The adapter's source tag must be updated before resetFeed reloads, so new tiles carry
        // the current tag.
        feedAdapter.setSourceTag(selectedTag);
        resetFeed();
    }


    public void setChatBadgeCount(int count) {
        if (binding == null) {
            return;
        }
        // Same rule as the notification badge: above 9 shows "+9", and 0 hides it.
        binding.toolbar.chatBadge.setText(count > 9 ? "+9" : String.valueOf(count));
        binding.toolbar.chatBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataChanged() {
        startActivity(new Intent(context, ChatInboxActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration here is paired with unregister in onDetach. Because the subscribers are
        // sticky, the latest like or comment event is delivered on registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing menu items before the base class handles the menu; getMenuResId supplies
        // menu_tools.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false);
        // Hands this fragment to the toolbar binding as its listener.
        binding.toolbar.setListener(this);
        this.rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the stored large-tile selector when the view is torn down.
        playerSelector = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getHostActivity();

        if (activity != null) {
            AppUtils.logScreenView(activity, activity, "screen_discover");
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsTracker.logEvent(context, "Discover", "M_Page_View");

        updateHomeProfileImage();

        appBarLayout = view.findViewById(R.id.app_bar_layout);
        // The app bar is shown only when hosted by HomeActivity.
        appBarLayout.setVisibility(context instanceof HomeActivity ? View.VISIBLE : View.GONE);

        videoContainer = view.findViewById(R.id.recycler_view);
        // videoContainer and progressBar must be assigned before loadMediaForTag below, which uses
        // both.
        progressBar = binding.progressBar;
        progressBar.setVisibility(View.GONE);
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_SELECTED_TAG")) {
                selectedTag = getArguments().getString("EXTRA_SELECTED_TAG");

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                loadMediaForTag(selectedTag);
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts the reset to the handler's queue. It hides the spinner, since the swipe
                // indicator already shows progress, and resets the layout manager, adapter, scroll
                // listener and page number before reloading page 1.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (spannedLayoutManager != null) {
                            spannedLayoutManager.reset();
                        }
                        if (feedAdapter != null) {
                            feedAdapter.clearPosts();
                        }
                        endlessScrollListener.reset();
                        pageNo = 1;
                        loadMediaForTag(selectedTag);
                        AnalyticsTracker.logEvent(context,"Discover", "T_Swipe_To_Refresh");

                    }
                });
            }
        });

        hashTagsRecyclerView = view.findViewById(R.id.rv_hash_tags);

        // The strip and grid are set up before the first hashtag request, so the reply finds
        // hashTagAdapter and feedAdapter in place.
        setupHashTags();

        setupFeedGrid();

        loadHashtags(1);
    }

    /**
     * Re-fetches the commented post, then removes the sticky event so it is not delivered again on
     * the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void postCommentAdded(PostCommentEvent commentEvent) {
        // The event's text is passed as the post id.
        refreshPost(commentEvent.getText());
        EventBus.getDefault().removeStickyEvent(commentEvent);
    }


    /**
     * Re-fetches the liked post, then removes the sticky event so the next registration does not
     * replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void postLiked(LikeModifiedEvent likeEvent) {
        refreshPost(likeEvent.getPostId());
        EventBus.getDefault().removeStickyEvent(likeEvent);

    }

    /**
     * Fetches one post by id and replaces the matching entry in the grid. Errors and array replies
     * are ignored, and a reply without a "posts" array changes nothing.
     */
    private void refreshPost(final String postId) {
        String url = "https://api.example/v8/client/post/1?post_id=" + postId;
        ApiClient.sendJsonRequest(context, 1, 0, url, null,
                new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject jsonObject) {
                        Gson gson = new GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = jsonObject.getJSONArray("posts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonArray != null) {
                            Type listType = new TypeToken<List<Post>>() {
                            }.getType();
                            List<Post> posts = gson.fromJson(jsonArray.toString(), listType);
                            // Only the first post of the reply is used.
                            if (posts != null && posts.size() > 0) {
                                Post post = posts.get(0);
                                replacePost(post);

                            }
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject jsonObject) {

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray jsonArray) {

                    }
                }, false);

    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoContainer == null) {
            return;
        }
        if (!isVisibleToUser) {
            videoContainer.setPlayerSelector(PlayerSelector.NONE);
        } else {
            videoContainer.setPlayerSelector(playerSelector);
        }
    }

    /**
     * Pads every side of each tile by the same amount, so the gap between neighbours is twice the
     * spacing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.left = spacing;
            outRect.bottom = spacing;
        }
    }

    @Override
    public void onRetry() {
        startActivity(new Intent(context, NotificationsActivity.class));
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_tools;
    }
}
