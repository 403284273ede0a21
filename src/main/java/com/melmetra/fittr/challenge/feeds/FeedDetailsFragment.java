/*
 * Shows a video-capable feed of posts that opens on a list handed over through Realm and then
 * keeps loading more. onViewCreated reads and deletes a cached response stored under a fixed
 * identifier, seeds postList from it, and calls setupRecycler to bind the adapter and jump to the
 * position given in the arguments. Scrolling near the end calls loadMedia with caller id 1; each
 * page is appended, de-duplicated and rebound. A sticky PostIdEvent calls loadPost with caller id
 * 2, and the first returned post replaces the entry with the same id. EventBus registration spans
 * onAttach to onDetach, and setUserVisibleHint switches video playback on or off.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.adapter.FeedsRecyclerViewAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.fragment.CommentsFragment;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;

import im.ene.toro.widget.Container;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDetailsFragment extends BaseFragment {
    protected Context context;
    private View rootView;
    private String hashTag;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Filled from the EXTRA_POST_ID argument and passed to scrollToPosition as an adapter
     * position.
     */
    private int postId = 0;
    protected Container playerContainer;
    protected FeedsRecyclerViewAdapter adapter;
    /**
     * Backing list for the adapter: seeded from the cache, extended by page loads and patched by
     * single-post reloads.
     */
    private ArrayList<Post> postList = new ArrayList<>();
    /**
     * Last deserialised page wrapper, set from the cached JSON and overwritten by each page
     * response.
     */
    private Posts posts;
    private EndlessScrollListener scrollListener;


    /**
     * DEFAULT lets the container pick players to play and NONE blocks playback; setUserVisibleHint
     * swaps between them.
     */
    im.ene.toro.PlayerSelector playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
    /**
     * Its pending callbacks are cleared in onDestroyView.
     */
    final Handler handler = new Handler();

    @SuppressWarnings("ConstantConditions")
    private void setupRecycler() {
        // Returns before any view is bound when there is no activity, because the adapter needs
        // its fragment manager.
        if (getBaseActivity() == null) return;


        playerContainer = rootView.findViewById(R.id.feeds_recycler_view);
        playerContainer.setNestedScrollingEnabled(true);

        adapter = new FeedsRecyclerViewAdapter(context, getBaseActivity().getSupportFragmentManager(), true);
        playerContainer.setHasFixedSize(true);

        // Slows smooth scrolling to 300 / densityDpi milliseconds per pixel; at 480 dpi that is
        // 0.625 ms per pixel.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context){
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 300f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        playerContainer.setLayoutManager(layoutManager);
        playerContainer.setAdapter(adapter);
        playerContainer.setPlayerSelector(playerSelector);

        // The cast holds because the layout manager above is an anonymous LinearLayoutManager
        // subclass.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String pageLog = "pageNumber:" + page;
                loadMedia(page);
            }
        };
        // Seeds the listener from the cached posts, counting ten per page. With 25 posts it gets
        // page 25 / 10 + 1 = 3 and count 25; with 10 or fewer it gets page 1.
        if (postList.size() <= 10)
            scrollListener.setState(1, postList.size(), false);
        else
            scrollListener.setState((postList.size() / 10) + 1, postList.size(), false);

        playerContainer.addOnScrollListener(scrollListener);

        // The list is bound before scrolling so the target position already exists.
        adapter.setPosts(postList);
        adapter.notifyDataSetChanged();
        playerContainer.scrollToPosition(postId);

    }

    public FeedDetailsFragment() {
        // Required empty public constructor

    }


    /**
     * Both values go into the arguments, which onViewCreated reads back.
     */
    public static FeedDetailsFragment newInstance(int postID,String hashTag) {
        FeedDetailsFragment fragment = new FeedDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_POST_ID", postID);
        args.putString("EXTRA_HASH_TAG", hashTag);
        fragment.setArguments(args);
        return fragment;

    }


    private void parsePosts(JSONObject response) {
        try {
            // The underscore naming policy maps snake_case JSON keys onto the model's camelCase
            // fields.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            posts = gson.fromJson(response.toString(), Posts.class);
            if (posts != null) {
                this.postList.addAll(posts.getPosts());
            }
            String data = "Data:" + postList.toString();

            // The container is made visible only once there is at least one post.
            if (postList.size() > 0) {
                playerContainer.setVisibility(View.VISIBLE);
            }

            FeedsRecyclerViewAdapter feedsRecyclerViewAdapter = adapter;
            ArrayList<Post> listArrayList = postList;
            // postList is passed through AppUtils.removeDuplicates before it is handed to the
            // adapter again.
            AppUtils.removeDuplicates(listArrayList);
            feedsRecyclerViewAdapter.setPosts(listArrayList);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            String ex = "Error:" +e.getMessage();

        }

    }

    @Override
    public void onResponse(int caller_id, JSONObject response) {
        // Caller id 1 is a page from loadMedia and caller id 2 is a single post from loadPost.
        if (caller_id == 1) {
            parsePosts(response);

        } else if (caller_id == 2) {
            try {
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                Type type1 = new TypeToken<List<Post>>() {
                }.getType();
                JSONArray post = response.getJSONArray("posts");
                List<Post> posts = gson.fromJson(post.toString(), type1);

                // Only the first returned post is used. An empty array throws here and is caught
                // below.
                Post post_ = posts.get(0);

                if (post_ != null) {
                    // Matches by id with equals and replaces the first match only. With no match
                    // the list stays unchanged but is still redrawn.
                    for (int i = 0; i < postList.size(); i++) {
                        Post post1 = postList.get(i);
                        if (post_.getId().equals(post1.getId())) {
                            postList.set(i, post_);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
               String s= e.toString();
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onArrayResponse(int caller_id, JSONArray response) {
        super.onArrayResponse(caller_id, response);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registering here, before the view exists, lets a sticky PostIdEvent trigger loadPost
        // early.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_feed_details_list, container, false);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Drops queued callbacks so none run after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter stays null when setupRecycler returned early.
        if (null != adapter)
            adapter.releaseTracker();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(sticky = true)
    public void onEvent(CommentsFragment.PostIdEvent event) {
        // Reloads the post named by the event as page 1 of the single-post endpoint.
        loadPost(1, event.getPostId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handed-over response is read once and then deleted, so a later open does not reuse
        // it.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
        query.equalTo("identifier", "discover_to_feed_list_data_identifier");
        LocalResponseModel localResponseModel = query.findFirst();
        if (localResponseModel != null) {
            posts = new Gson().fromJson(localResponseModel.getResponse(), Posts.class);
        }
        // Realm cannot nest executeTransaction inside an open transaction, so in that case the
        // rows are deleted directly.
        if (realm.isInTransaction()) {
            RealmQuery<LocalResponseModel> realmQuery = realm.where(LocalResponseModel.class);
            realmQuery.equalTo("identifier", "discover_to_feed_list_data_identifier");
            //delete data model
            realmQuery.findAll().deleteAllFromRealm();
        } else {
            realm.executeTransaction(transactionRealm -> {
                RealmQuery<LocalResponseModel> realmQuery = transactionRealm.where(LocalResponseModel.class);
                realmQuery.equalTo("identifier", "discover_to_feed_list_data_identifier");
                //delete data model
                realmQuery.findAll().deleteAllFromRealm();
            });
        }
        // Closes the instance from getDefaultInstance; posts already holds a plain Gson copy.
        realm.close();
        // Assumes arguments were set, as newInstance does.
        postId = getArguments().getInt("EXTRA_POST_ID");
        if (getArguments().containsKey("EXTRA_HASH_TAG"))
            hashTag = getArguments().getString("EXTRA_HASH_TAG");
        if (null != posts) {
            // Seeds only an empty list, because postList outlives view recreation and would
            // otherwise double up.
            if (postList.isEmpty())
                postList.addAll(posts.getPosts());
        } else
            postList = new ArrayList<>();
        setupRecycler();

    }

    public void loadMedia(int pageNumber) {
        String url = "https://api.fitness-platform.example/v8/client/homegalleryposts/" + pageNumber;
        // "All" sends an empty keyword with is_hashtag=0. Any other tag drops its first character,
        // so "#run" sends keyword=run&is_hashtag=1. Uri.encode escapes the keyword.
        if (!TextUtils.isEmpty(hashTag)) {
            int hashTagValue = 1;
            String keyword;
            if (hashTag.equalsIgnoreCase("All")) {
                hashTagValue = 0;
                keyword = "";
            } else {
                keyword = hashTag.substring(1);
            }
            url = "https://api.fitness-platform.example/v8/client/homegalleryposts/" + pageNumber + "?keyword=" + Uri.encode(keyword) + "&" + "is_hashtag" + "=" + hashTagValue;
        }
        String logUrl = "Load media: " + url;
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, true);
    }

    public void loadPost(int pageNumber, String postID) {
        // Posts an empty JSON body under caller id 2, with the post id in the query string.
        Map<String, String> LocalJsonParameters = new HashMap();
        JSONObject LocalJsonObject = new JSONObject(LocalJsonParameters);
        String url = "https://api.fitness-platform.example/v8/client/post/" + pageNumber + "?post_id=" + postID;
        ApiClient.sendJsonRequest(context, 2, 0, url, LocalJsonObject, this, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
        } else {
            playerSelector = im.ene.toro.PlayerSelector.NONE;
        }
        // The container may not exist yet, in which case it picks up the selector in
        // setupRecycler.
        if (null != playerContainer) playerContainer.setPlayerSelector(playerSelector);

    }

    /**
     * Errors reported for either request are ignored.
     */
    @Override
    public void onError2(int caller_id, JSONObject response) {

    }

}
