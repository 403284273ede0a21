/*
 * Loads a paged grid of challenge posts from the backend, for either the signed-in user or the
 * author of a passed-in post. initViews builds the adapter, the three-column grid and the scroll
 * listener, and onViewCreated then reads the challenge and optional post from the arguments.
 * onResume clears everything and requests page 1. The reply comes back through onResponse with
 * request code 1, where showFeeds parses it, appends the posts, chooses between grid and empty
 * view and toggles the rejected-entry banner. Visibility changes swap the container's video player
 * selector after a delay, using a Handler whose pending work is dropped in onDestroyView.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.ChallengeFeedsAdapter;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Shows the challenge entries of the current user (or of a given post's author) in a grid
 * */
public class UserChallengeJourneyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds every post loaded since the last onResume; showFeeds appends each page here and uses
     * the total size to choose between the grid and the empty view.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    public View rootView;
    /**
     * Last page number requested; fetchFeeds stores it and onResume resets it to 1.
     */
    private int page = 1;
    private ChallengeFeedsAdapter feedAdapter;
    private EndlessScrollListener scrollListener;
    /**
     * Read from the EXTRA_CHALLENGE argument; its id goes into every request.
     */
    private Challenge challenge;
    /**
     * When set from EXTRA_CHALLENGE_POST, requests use this post's user id instead of the stored
     * id of the current user.
     */
    private Post challengePost;

    private Container feedsContainer;
    private LinearLayout emptyView, rejectedWarningLayout;
    private ImageView closeButton;
    /**
     * Decides which container items may play video; setUserVisibleHint switches it between DEFAULT
     * and NONE.
     */
    im.ene.toro.PlayerSelector playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
    /**
     * Runs the delayed selector updates; onDestroyView removes its pending callbacks.
     */
    final Handler handler = new Handler();
    /**
     * Captured in onAttach and used for the adapter, the layout manager, the preferences lookup
     * and requests.
     */
    private Context context100;

    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        super.onResponse(requestCode, jsonObject);
        // Request code 1 is the feed request sent by fetchFeeds; code 0 is ignored.
        switch (requestCode) {
            case 0:
                break;
            case 1:
                showFeeds(jsonObject);
                break;
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject jsonObject) {
        super.onError2(requestCode, jsonObject);
        switch (requestCode) {
            case 0:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context100 = context;
    }

    @Override
    public void onClick(View view) {
        // A tap on the back button layout is passed to the host activity's back handling; any
        // exception is printed and not rethrown.
        int id = view.getId();
        switch (id) {
            case R.id.back_button_layout:
                try {
                    if (getHostActivity() != null) {
                        getHostActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching and kept in rootView, because initViews finds its child views
        // through it.
        rootView = layoutInflater.inflate(R.layout.fragment_user_challenge_journey, viewGroup, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pending selector runnables are removed before the adapter and selector are released.
        handler.removeCallbacksAndMessages(null);
        feedAdapter = null;
        playerSelector = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1. Both the local list and the adapter's posts are cleared
        // first, so returning to the screen does not duplicate entries.
        page = 1;
        posts.clear();
        if (feedAdapter != null) {
            feedAdapter.clearPosts();
        }
        fetchFeeds(page);
    }

    private void showFeeds(JSONObject jsonObject) {
        // Skipped when the fragment is detached or has no context. A null parse result counts as
        // an empty page.
        if (isAdded() && context100 != null) {
            List<Post> feeds = parsePosts(jsonObject);
            if (feeds == null) feeds = new ArrayList<>();
            updateRejectedWarning(jsonObject);
            posts.addAll(feeds);
            // The check uses the running total, while the adapter only receives the new page. For
            // example, if page 1 returned 9 posts and page 2 returns 0, posts.size() is still 9,
            // so the grid stays visible.
            if (posts != null && posts.size() > 0 && feedAdapter != null) {
                feedsContainer.setVisibility(View.VISIBLE);
                feedAdapter.updatePosts(feeds, false);
                feedAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
            } else {
                // Reached only when nothing has loaded yet, or when the adapter is null. The
                // empty-state view is added only if AppUtils.canUpdateUi allows it.
                if(AppUtils.canUpdateUi(context100, getHostActivity(), this)){
                    emptyView.addView(AppUtils.showNewEmptyView(context100, emptyView,
                            R.drawable.ic_empty_challenge,
                            AppResources.getString3(R.string.group_challenge_edit_title),
                            AppResources.getString3(R.string.challenge_empty_view_desc), null, false));
                    emptyView.setVisibility(View.VISIBLE);
                    feedsContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The banner shows only when is_challenge_post_rejected equals 1. If the key is missing, a
     * JSONException is printed and the banner keeps its current state.
     */
    private void updateRejectedWarning(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                int isRejected = jsonObject.getInt("is_challenge_post_rejected");
                rejectedWarningLayout.setVisibility(isRejected == 1 ? View.VISIBLE : View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the response has no "posts" array, and showFeeds turns that into an empty
     * list. The TypeToken lets Gson build a typed List<Post>.
     */
    private List<Post> parsePosts(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("posts");
            Gson gson = new Gson();
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonArray.toString(), type);
            return postList;
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible means DEFAULT and hidden means NONE. The runnable reads the field when it runs
        // 500 ms later, so quick toggles all apply the latest value.
        if (isVisibleToUser) {
            playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
        } else {
            playerSelector = im.ene.toro.PlayerSelector.NONE;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedsContainer != null) {
                    feedsContainer.setPlayerSelector(playerSelector);
                }
            }
        }, 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // initViews runs first so that feedAdapter already exists when the challenge is passed
            // to it. The challenge is read only when EXTRA_GROUP_ID is present, and both factory
            // methods always set that key.
            initViews();
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("EXTRA_GROUP_ID")) {
                    String groupId = bundle.getString("EXTRA_GROUP_ID");
                    challenge = bundle.getParcelable("EXTRA_CHALLENGE");
                }
            }
            if (feedAdapter != null) {
                feedAdapter.setChallenge(challenge);
            }
            if (bundle != null) {
                if (bundle.containsKey("EXTRA_CHALLENGE_POST")) {
                    challengePost = bundle.getParcelable("EXTRA_CHALLENGE_POST");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(int flag, JSONArray jsonArray) {
        super.onArrayResponse(flag, jsonArray);
    }

    /**
     * Builds arguments without a challenge post, so fetchFeeds uses the stored current user id.
     */
    public static UserChallengeJourneyFragment newInstance(String groupId, Challenge challenge) {
        UserChallengeJourneyFragment fragment = new UserChallengeJourneyFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_GROUP_ID", groupId);
        args.putParcelable("EXTRA_CHALLENGE", challenge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the post whose author's entries are to be listed.
     */
    public static UserChallengeJourneyFragment newInstanceWithPost(String groupId, Challenge challenge,
                                                                   Post post) {
        UserChallengeJourneyFragment fragment = new UserChallengeJourneyFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_GROUP_ID", groupId);
        args.putParcelable("EXTRA_CHALLENGE_POST", post);
        args.putParcelable("EXTRA_CHALLENGE", challenge);
        fragment.setArguments(args);
        return fragment;
    }

    public void initViews() {
        // With no host activity, no views are bound and the adapter stays null.
        if (getHostActivity() == null) return;
        feedsContainer = rootView.findViewById(R.id.feeds_recycler_view);
        rejectedWarningLayout = rootView.findViewById(R.id.ll_rejected_post_warning);
        closeButton = rootView.findViewById(R.id.iv_close);
        feedAdapter = new ChallengeFeedsAdapter(context100,
                true, Route.MY_ENTRIES);

        feedsContainer.setAdapter(feedAdapter);
        feedAdapter.setShowLabels(true);
        feedAdapter.setShowApprovalStatus(true);

        feedsContainer.setHasFixedSize(true);
        feedsContainer.setPlayerSelector(playerSelector);

        // Three columns laid out in reverse order.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(context100, 3);
        staggeredGridLayoutManager.setReverseLayout(true);
        feedsContainer.setLayoutManager(staggeredGridLayoutManager);
        // When the listener asks for more, the request asks for one page beyond the listener's
        // page count.
        scrollListener = new EndlessScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String logMessage = "Load more feeds for page " + page + " for group: " + challenge.getId();
                fetchFeeds(page + 1);
            }
        };
        feedsContainer.addOnScrollListener(scrollListener);
        emptyView = rootView.findViewById(R.id.empty_view);
        // The close icon hides the rejected banner until the next response evaluates it again.
        closeButton.setOnClickListener(view -> {
            hideRejectedWarning(view);
        });
    }

    private void hideRejectedWarning(View view) {
        rejectedWarningLayout.setVisibility(View.GONE);
    }

    private void fetchFeeds(int page) {
        // Stores the page, then builds the request from the page, the challenge id, the challenge
        // group value and a user id. The request is sent with code 1 so that onResponse routes the
        // reply to showFeeds.
        this.page = page;
        String endpoint;
        if (challengePost == null) {
            endpoint = "https://api.backend.example/v8/client/post/" + page +
                    "?challenge_id=" + challenge.getId() + "&group_id=" + GroupEnum.CHALLENGE.getValue() +
                    "&user_id=" + FittrPreferences.getUserId(context100);
        } else {
            endpoint = "https://api.backend.example/v8/client/post/" + page +
                    "?challenge_id=" + challenge.getId() + "&group_id=" + GroupEnum.CHALLENGE.getValue() +
                    "&user_id=" + challengePost.getUserId();
        }
        String logMessage = "Fetch feeds: " + endpoint;
        ApiClient.sendJsonRequest(context100,
                1, 0, endpoint, null, this,
                true);
    }
}
