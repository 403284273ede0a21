/*
 * Shows one page of ranked users, either among the user's buddies or across everyone, depending on
 * a flag passed when the fragment is created. After the view is created it shows a shimmer
 * placeholder and requests page 1. That response replaces the adapter's data and fills the "your
 * rank" header. An endless scroll listener then asks for more pages, which are appended to the
 * list. Each response or error hides the shimmer and switches between the list and an empty view.
 * A menu action opens a phone-contact buddies screen through the permission dialog.
 */
package com.melmetra.fittr.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.model.LeaderBoardResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.ui.adapter.LeaderboardAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderBoardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The argument is stored as an int (1 or 0) rather than a boolean, because that int is sent
     * directly as the for_buddies query value.
     */
    public static String ARG_IS_FOR_FIT_BUDDIES = "key_is_for_fit_buddies";
    private Context attachedContext;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LeaderboardAdapter adapter;
    private LinearLayout emptyView;
    private ShimmerFrameLayout shimmerView;
    private LeaderBoardResponse leaderBoard;
    private RelativeLayout yourRankLayout;
    private TextView yourRankNumberView, coinsView;
    /**
     * Defaults to 0, meaning the global board, when no argument is supplied.
     */
    private int forBuddies = 0;
    private View rootView;
    /**
     * Must run after onCreateView has set rootView, because every lookup here goes through it.
     */
    private void setupViews() {
        yourRankLayout = rootView.findViewById(R.id.your_rank_layout);
        emptyView = rootView.findViewById(R.id.emptyView);
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        yourRankNumberView = rootView.findViewById(R.id.tv_your_rank_number);
        coinsView = rootView.findViewById(R.id.tv_fitcoins);
        recyclerView = rootView.findViewById(R.id.rv_top_rankers);
        adapter  = new LeaderboardAdapter(attachedContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(attachedContext);
        recyclerView.setLayoutManager(layoutManager);
        // The listener's page value is incremented before the request. For example, when the
        // listener reports page 1, the request is for page 2, because page 1 was already loaded in
        // onViewCreated.
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                int loadPage = page + 1;
                loadLeaderboard(loadPage);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public static LeaderBoardFragment newInstance(boolean forBuddies) {
        Bundle args = new Bundle();
        args.putInt(ARG_IS_FOR_FIT_BUDDIES, forBuddies ? 1 : 0);
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The empty view is shown when page 1 never parsed, when the adapter is missing, or when it
     * holds no rows. A later page arriving after a failed first page still shows the empty view,
     * because leaderBoard stays null.
     */
    private void updateVisibility(){
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);

        if(leaderBoard == null || adapter == null || adapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing false does not simply hide the shimmer; it leaves the final choice between list and
     * empty view to updateVisibility.
     */
    private void setLoading(boolean loading){
        if(loading){
            shimmerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            shimmerView.startShimmer();
        } else {
            updateVisibility();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so this fragment's items replace, rather than add to, the
        // items already placed by the host or the other pages.
        menu.clear();
        inflater.inflate(R.menu.menu_leader_board_fit_buddies, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            PermissionDialogHelper.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                @Override
                public void onGranted(Integer requestCode) {
                    try {
                        Intent intent = new Intent(attachedContext, BuddiesFollowersFollowingActivity.class);
                        intent.putExtra("buddies_type", "PHONE_CONTACT");
                        attachedContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(Integer requestCode) {

                }
            });
            // Returns true as soon as the dialog is shown, so the tap is consumed whether or not
            // permission is later granted.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Reads the flag only when the key is present, otherwise keeping the default of 0.
        if (args != null  && args.containsKey(ARG_IS_FOR_FIT_BUDDIES)) {
            forBuddies = getArguments().getInt(ARG_IS_FOR_FIT_BUDDIES, 0);
        }
        setupViews();
        setHasOptionsMenu(true);
        // The shimmer is started before the first request, so a slow response shows the
        // placeholder and not an empty list.
        setLoading(true);
        loadLeaderboard(1);
    }

    private void loadLeaderboard(final int page){
        ApiClient.sendJsonRequest(attachedContext, 1, 0,
                "https://api.service.example/v8/client/getleaderboad/" + page + "?for_buddies="+forBuddies, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    // The naming policy maps snake_case JSON keys to camelCase fields of
                    // LeaderBoardResponse.
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    LeaderBoardResponse leaderboard = gson.fromJson(response.toString(), LeaderBoardResponse.class);
                    if(leaderboard != null){
                        // Only page 1 replaces the stored response and refreshes the rank header.
                        // Later pages only append their media list to the adapter and leave
                        // leaderBoard as it was.
                        if(page == 1) {
                            LeaderBoardFragment.this.leaderBoard = leaderboard;
                            adapter.setLeaderboardResponse(LeaderBoardFragment.this.leaderBoard);

                            if(LeaderBoardFragment.this.leaderBoard != null && LeaderBoardFragment.this.leaderBoard.getMyRank() != null) {
                                coinsView.setText(LeaderBoardFragment.this.leaderBoard.getMyRank().getCredit());
                                yourRankNumberView.setText(String.valueOf(LeaderBoardFragment.this.leaderBoard.getMyRank().getRank()));
                                yourRankLayout.setVisibility(View.VISIBLE);
                            } else {
                                // When the user has no rank, the coin count and the rank layout
                                // are hidden.
                                coinsView.setVisibility(View.GONE);
                                yourRankLayout.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.addLeaderboards(leaderboard.getMedia());
                        }
                    }
                    updateVisibility();
                } catch (Exception e){
                    // A parse failure still ends the loading state, so the shimmer never keeps
                    // running.
                    updateVisibility();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError2(int requestCode, JSONObject error) {
                updateVisibility();
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }
        }, false);
    }
}
