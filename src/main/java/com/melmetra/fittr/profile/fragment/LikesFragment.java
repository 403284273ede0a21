/*
 * Shows a paged, vertically scrolling list of user profiles for one like target, fetched from the
 * server. onViewCreated reads the user id and LikesObject from the arguments, builds the list and
 * requests page 1. The scroll listener stores each later page number in page before calling
 * loadLikes. onResponse parses each reply, restarts users when page is 1 and appends to it
 * otherwise, then switches between the list and the empty view. readArguments must run before
 * initViews, because loadLikes reads userId and likesObject.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.Likes;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.search.adapter.LikeListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikesFragment extends BaseFragment implements ResponseListener {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private LikeListAdapter adapter;
    private Context context;
    private int userId;
    private LikesObject likesObject;
    /**
     * Page of the most recent request, set before loadLikes is called; onResponse compares it with
     * 1 to decide whether to clear users.
     */
    private int page;

    private void readArguments() {
        Bundle arguments = getArguments();
        // Both keys must be present or nothing is read, leaving userId at 0 and likesObject null.
        // A non-numeric ARG_ID makes parseInt throw; onViewCreated catches that, so initViews
        // never runs and no list is built.
        if (arguments != null && arguments.containsKey("ARG_ID") && arguments.containsKey("ARG_LIKES_OBJECT")) {
            String str = arguments.getString("ARG_ID");
            if (str != null && !TextUtils.isEmpty(str)) {
                this.userId = Integer.parseInt(str);
            }
            this.likesObject = (LikesObject) arguments.getSerializable("ARG_LIKES_OBJECT");
        }
    }

    /**
     * Collects every page received so far and is handed to the adapter as a whole on each
     * non-empty reply.
     */
    private ArrayList<UserProfile> users = new ArrayList<>();

    private void initViews(View view) {
        this.emptyView = view.findViewById(R.id.empty_view);
        // Kept hidden until a reply shows there are no likes, so the empty state doesn't flash
        // before the first load.
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView = view.findViewById(R.id.like_recycler_view);
        setupRecyclerView();
        this.page = 1;
        loadLikes(this.page);
    }

    /**
     * The id travels as a string and is parsed to an int in readArguments; the LikesObject has to
     * be Serializable to go into the Bundle.
     */
    public static LikesFragment newInstance(String str, LikesObject likesObject) {
        LikesFragment likesFragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_ID", str);
        bundle.putSerializable("ARG_LIKES_OBJECT", likesObject);
        likesFragment.setArguments(bundle);
        return likesFragment;
    }

    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        if (i == 1) {
            Likes likes = (Likes) new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONObject.toString(), Likes.class);
            // A non-empty page is shown only once onAttach has stored a context.
            if (!likes.getUsers().isEmpty() && this.context != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                // The first page replaces whatever was shown before
                if (this.page == 1) {
                    this.users.clear();
                }
                this.users.addAll(likes.getUsers());
                // The whole collected list is passed with the current page each time; after pages
                // 1 and 2 of 20 users each it holds 40 entries and page is 2.
                this.adapter.replaceUsers(this.users, this.page);
                this.adapter.notifyDataSetChanged();
            } else if (this.adapter.getItemCount() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                // The empty view is shown only while the fragment is attached.
                if (isAdded() && this.context != null) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onArrayResponse(int i, JSONArray jSONArray) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onError(int i, JSONObject jSONObject) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_like, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            readArguments();
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLikes(int i) {
        StringBuilder sb = new StringBuilder();

        sb.append("https://api.app.example/v8/");
        // If getValue() yields v, with userId 42 and page 3, the path after the version prefix is
        // client/v/likes/42/3.
        sb.append("client/" + likesObject.getValue() + "/likes/");
        sb.append(userId);
        sb.append("/");
        sb.append(i);
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("URL to get likes ");
        sb3.append(sb2);
        String sb4 = sb3.toString();
        // onResponse handles only the code 1 and onError does nothing, so a failed page leaves the
        // list as it was.
        ApiClient.sendJsonRequest(this.context, 1, 0, sb2, null, this, false);
    }

    public void setupRecyclerView() {
        try {
            // The adapter is built with the context stored in onAttach, so this has to run after
            // attach.
            this.adapter = new LikeListAdapter(this.context);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
                    // The next page is stored before loading so onResponse sees a number above 1
                    // and appends instead of clearing; an i of 1 requests page 2.
                    LikesFragment.this.page = i + 1;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Load likes for page ");
                    sb.append(LikesFragment.this.page);
                    String sb2 = sb.toString();
                    LikesFragment likesFragment = LikesFragment.this;
                    likesFragment.loadLikes(likesFragment.page);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
