/*
 * Shows a challenge's leaderboard in pages with pull-to-refresh, plus a separate row for the
 * user's own rank when it is worse than 10. Page 1 loads after the view is created and again on
 * each refresh, and an endless-scroll listener asks for later pages. Each JSON reply is parsed
 * into response, and its entries are added to the list the adapter shares, which page 1 clears
 * first. After that either the empty view or the rank details are shown.
 */
package com.melmetra.fittr.challenge.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.LeaderboardAdapter;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.leftmenu.model.LeaderBoardResponse;
import com.melmetra.fittr.leftmenu.model.Leaderboard;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeLeaderboardFragment extends BaseFragment {
    private View rootView;
    private RecyclerView topRankersList;
    private TextView yourRankNumber;
    private TextView fitcoinsText;
    private RelativeLayout yourRankLayout;
    /**
     * The same list instance goes to the adapter's constructor and to setLeaderboards; a page-1
     * reply clears it.
     */
    private ArrayList<Leaderboard> leaderboard = new ArrayList<>();
    public LeaderboardAdapter leaderboardAdapter;
    private Context context;
    private Challenge challenge;
    private LinearLayout emptyView;
    public RecyclerView.LayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The most recent parsed reply; showUserRank reads the user's rank from it.
     */
    private LeaderBoardResponse response;

    /**
     * scrollListener must already exist, so setupViews has to run before the first call. The page
     * number is also passed as the request code, which is how the reply knows which page it
     * answers.
     */
    private void loadLeaderboard(int pageNumber) {
        if (pageNumber == 1) {
            scrollListener.reset();
        }
        ApiClient.sendJsonRequest(context, pageNumber, 0, "https://api.app.example/v8/client/getchallengeleaderboad/" + challenge.getId() + "/" + pageNumber, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    ChallengeLeaderboardFragment.this.response = gson.fromJson(response.toString(), LeaderBoardResponse.class);
                    // Only a page-1 reply replaces the list: a page-3 reply comes back with
                    // request code 3 and is appended.
                    if (requestCode == 1) {
                        leaderboard.clear();
                    }
                    if (ChallengeLeaderboardFragment.this.response != null) {
                        leaderboard.addAll(ChallengeLeaderboardFragment.this.response.getMedia());
                        leaderboardAdapter.setLeaderboards(leaderboard);
                        if (leaderboardAdapter.getItemCount() <= 0) {
                            showEmptyView();
                        } else {
                            showUserRank();
                        }
                    }
                    // The refresh spinner is stopped on success, on a parse failure and on error,
                    // so it never stays spinning after a reply.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                } catch (Exception e) {
                    // A parse failure shows the empty view only if nothing is loaded yet, so rows
                    // already shown stay on screen.
                    e.printStackTrace();
                    if (leaderboardAdapter.getItemCount() <= 0) {
                        showEmptyView();
                    }
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(int requestCode, JSONObject error) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }
        }, false);
    }

    /**
     * Builds the list and its endless-scroll listener; scrolling to the end loads page + 1 of the
     * page number the listener reports.
     */
    private void setupViews() {
        yourRankLayout = rootView.findViewById(R.id.your_rank_layout);
        emptyView = rootView.findViewById(R.id.empty_view);
        yourRankNumber = rootView.findViewById(R.id.tv_your_rank_number);
        fitcoinsText = rootView.findViewById(R.id.tv_fitcoins);
        topRankersList = rootView.findViewById(R.id.rv_top_rankers);
        leaderboardAdapter = new LeaderboardAdapter(context, leaderboard);
        topRankersList.setAdapter(leaderboardAdapter);
        topRankersList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        topRankersList.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadLeaderboard(page + 1);
            }
        };
        topRankersList.addOnScrollListener(scrollListener);
    }

    /**
     * The challenge is stored under the key that onViewCreated looks for.
     */
    public static ChallengeLeaderboardFragment newInstance(Challenge challenge) {
        ChallengeLeaderboardFragment fragment = new ChallengeLeaderboardFragment();
        Bundle b = new Bundle();
        b.putParcelable("challenge", challenge);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_challenge_leaderboard, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Bundle args = getArguments();
            if (args != null) {
                if (args.containsKey("challenge")) {
                    challenge = args.getParcelable("challenge");
                }
            }
            setupViews();
            loadLeaderboard(1);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Posting the load defers it until the refresh callback has returned.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadLeaderboard(1);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding swipeRefresh also takes away the pull gesture, and nothing in this class shows it
     * again. Each call adds a further empty-view child.
     */
    void showEmptyView() {
        if (emptyView != null) {
            topRankersList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            View emptyView1 = AppUtils.showNewEmptyView(
                    context, emptyView, R.drawable.ic_new_empty_leaderboard
                    , ResourceUtils.getString(R.string.leader_board_title),
                    ResourceUtils.getString(R.string.no_records_to_show),
                    null, false);
            emptyView.addView(emptyView1);
        }
    }

    /**
     * Updates the adapter's subtitle with the challenge's unit. When the user's rank is worse than
     * 10, it fills the separate rank row: for rank 12 it shows "12", and the coins text ends up
     * showing the points, because that value is set last.
     */
    void showUserRank() {
        if (response != null && challenge != null) {
            leaderboardAdapter.updateSubtitle(response, challenge.getUnit());
        }
        if ((response != null && response.getMyRank().getRank() > 10)) {
            fitcoinsText.setText(response.getMyRank().getCredit());
            yourRankNumber.setText(String.valueOf(response.getMyRank().getRank()));
            fitcoinsText.setText(String.valueOf(response.getMyRank().getPoints()));
            yourRankLayout.setVisibility(View.VISIBLE);
        } else {
            yourRankLayout.setVisibility(View.GONE);
        }
    }
}
