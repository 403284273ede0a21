/*
 * Shows the reported posts of one group in a scrolling list, loaded page by page from a remote
 * endpoint. newInstance stores the group id in the arguments, and onViewCreated reads it back,
 * builds the list through setupRecyclerView, clears the shared post list and requests page 1. Each
 * reply reaches onResponse and then showReportedPosts, which appends the parsed posts and
 * refreshes the adapter. Scrolling near the end makes the scroll listener call fetchReportedPosts
 * for a further page. onAttach must set context before any of this runs, and setupRecyclerView
 * must run before the first reply, since showReportedPosts uses the views it looks up.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.adapter.FeedsRecyclerViewAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.reported_post.ReportedPost;
import com.melmetra.fittr.feeds.models.reported_post.ReportedPosts;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportedPostsFragment extends BaseFragment {
    private static final String ARG_GROUP_ID = "ARG_GROUP_ID";
    /**
     * Request code that onResponse matches to send a reply to showReportedPosts; any other code is
     * ignored.
     */
    private static final int REQUEST_FETCH_REPOSTED_POST = 1;
    /**
     * Base URL; fetchReportedPosts appends the group id and the page, so group g1 and page 2 give
     * .../reportedposts/g1/2.
     */
    private static final String API_REPORTED_POSTS = "https://api.app.example/v8/client/reportedposts";

    private View rootView;
    private RecyclerView recyclerView;
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private FeedsRecyclerViewAdapter adapter;
    private ArrayList<Post> posts = new ArrayList<>();
    private EndlessScrollListener scrollListener;
    private String groupId;
    private ReportedPosts reportedPosts;
    private LinearLayout emptyView;

    public ReportedPostsFragment() {
    }


    private void setupRecyclerView() {
        // Without a host activity there is no fragment manager for the adapter, so setup is
        // skipped and recyclerView, adapter and emptyView stay null.
        if (getBaseActivity() == null) return;
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.reported_post_recycler_view);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new FeedsRecyclerViewAdapter(context, getBaseActivity().getSupportFragmentManager(), true);
        recyclerView.setHasFixedSize(true);
        // The layout manager overrides smoothScrollToPosition only to swap in a slower scroller;
        // ordinary layout is unchanged.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(ReportedPostsFragment.this.context) {
                    private static final float MILLISECONDS_PER_INCH = 300f;

                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        // Time per pixel is 300 ms per inch divided by the screen's dots per inch;
                        // at 420 dpi that is about 0.71 ms per pixel, so each inch scrolled takes
                        // 300 ms at any density.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The cast holds because layoutManager was built as a LinearLayoutManager just above.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page number is shifted up by one before it becomes the page in
                // the request URL.
                fetchReportedPosts(page + 1, groupId);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The list stays hidden until showReportedPosts finds at least one post.
        recyclerView.setVisibility(View.GONE);
    }

    public static ReportedPostsFragment newInstance(String groupId) {
        ReportedPostsFragment fragment = new ReportedPostsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    private void showReportedPosts(JSONObject response) {
        try {
            // Lower-case-with-underscores naming lets Gson match snake_case JSON keys to
            // camel-case Java fields.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            reportedPosts = gson.fromJson(response.toString(), ReportedPosts.class);
            // Posts from every page are appended to the same list, which is cleared only when the
            // view is created, so the adapter always shows all pages fetched so far.
            if (reportedPosts.getReportedPosts() != null)
                for (ReportedPost reportedPost : reportedPosts.getReportedPosts())
                    posts.add(reportedPost.getPost());

            // The test is on the whole accumulated list, so an empty later page after earlier
            // results leaves the list visible.
            if (posts.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                if (isAdded() && context != null) {
                    emptyView.addView(AppUtils.showNewEmptyView(context, emptyView,
                            R.drawable.ic_no_data,
                            ResourceUtils.getString(R.string.no_data_found),
                            ResourceUtils.getString(R.string.post_you_were_looking_for_is_not_here_or_has_been_deleted),
                            null, false));
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // The adapter is given the same list object each time, then the filter tag and group
            // id, then a full refresh.
            adapter.setPosts(posts);
            adapter.setFeedFilter("REPORTED_POST", groupId);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while parsing or updating the views is only printed to the stack trace
            // and is not shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject error) {

    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        switch (requestCode) {
            case REQUEST_FETCH_REPOSTED_POST:
                showReportedPosts(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout manager, the scroller and the requests, all of which
        // are created after attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_reposted_post, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARG_GROUP_ID)) {
                groupId = bundle.getString(ARG_GROUP_ID);
            }
        }
        setupRecyclerView();
        // The fragment and its list can outlive its view, so clearing here drops posts from an
        // earlier view before page 1 is loaded again.
        posts.clear();
        fetchReportedPosts(1, groupId);
    }

    public void fetchReportedPosts(int page, String groupId) {
        HashMap<String, String> map = new HashMap<>();
        // The body is an empty JSON object built from an empty map; the group and the page travel
        // only in the URL.
        JSONObject jsonObject = new JSONObject(map);
        // request code, then method 0 (GET)
        ApiClient.sendJsonRequest(context, REQUEST_FETCH_REPOSTED_POST, 0, API_REPORTED_POSTS + "/" + groupId + "/" + page, jsonObject, this, false);
    }
}
