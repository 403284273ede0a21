/*
 * Shows the users tagged in one post, page by page, with a toolbar search that filters them by
 * keyword. onViewCreated builds the list, reading the post id from the arguments, and then loads
 * page 1; scrolling to the end loads later pages. parseTaggedUsers appends each reply's
 * tagged_users array and toggles between the list and the empty view. Each text change writes
 * query at once and restarts a single 600 ms timer. When the timer ends, an empty query or one
 * longer than two characters clears the list and reloads page 1, and the scroll listener is reset
 * to its start page in every case.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.feeds.adapter.LikeListAdapter;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaggedUsersFragment extends BaseFragment implements ResponseListener {
    private View itemView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private LikeListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Collects every page received; only the debounced search clears it.
     */
    private ArrayList<Person> taggedUsers = new ArrayList<>();
    private Context context;
    private EndlessScrollListener scrollListener;
    private SearchView.OnQueryTextListener queryListener;
    private CountDownTimer searchTimer;
    boolean searching;
    private boolean queryActive;
    private SearchView searchView = null;
    /**
     * Written on every text change before the debounce ends, so a page loaded by scrolling
     * meanwhile already carries the new text, even when it is one or two characters long.
     */
    private String query = "";
    /**
     * Read from the POST_ID argument; if that key is absent it stays null and the request carries
     * the text null as post_id.
     */
    private String postId;

    /**
     * With postId p1, query "ann lee" and i of 2, the path is
     * client/taggedusers/2?post_id=p1&keyword=ann%20lee.
     */
    private void loadTaggedUsers(int i) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.app.example/v8/");
        sb.append("client/taggedusers/");
        sb.append(i);
        sb.append("?post_id=");
        sb.append(this.postId);
        sb.append("&keyword=");
        sb.append(Uri.encode(this.query));
        // No body is sent; onResponse handles only the code 1 and onError does nothing, so a
        // failed page changes nothing.
        ApiClient.sendJsonRequestWithFlags(this.context, 1, 0, sb.toString(), null, this, false, false);
    }

    private void setupRecyclerView() {
        // Arguments are read here, so postId is set before onViewCreated sends the first request.
        if (getArguments() != null && getArguments().containsKey("POST_ID")) {
            this.postId = getArguments().getString("POST_ID");
        }
        this.emptyView = (LinearLayout) this.itemView.findViewById(R.id.empty_view);
        // Reuses the pending-request layout and its list id.
        this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.profile_pending_request);
        // The adapter wraps taggedUsers, the list parseTaggedUsers appends to.
        this.adapter = new LikeListAdapter(this.context, this.taggedUsers);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(com.facebook.FacebookSdk.getApplicationContext()) {
                    // Slows the smooth scroll down to a fixed speed per pixel
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Gives 300 ms per inch on any screen; at 320 dpi that is 300 / 320 =
                        // 0.9375 ms per pixel.
                        return 300.0f / ((float) displayMetrics.densityDpi);
                    }
                };
                smoothScroller.setTargetPosition(i);
                startSmoothScroll(smoothScroller);
            }
        };
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // The cast holds because layoutManager was just built as a LinearLayoutManager subclass.
        this.scrollListener = new EndlessScrollListener((LinearLayoutManager) this.layoutManager) {
            @Override
            public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
                // Loads the page after the listener's current index under the current query; an i
                // of 1 asks for page 2.
                TaggedUsersFragment.this.loadTaggedUsers(i + 1);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(i);
                sb.toString();
            }
        };
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void parseTaggedUsers(JSONObject jSONObject) {
        try {
            // A reply without tagged_users throws here, and the catch only logs it, leaving the
            // list as it was.
            JSONArray jSONArray = jSONObject.getJSONArray("tagged_users");
            Gson gson = new Gson();
            // Plain Gson with no naming policy, so Person fields bind to JSON keys with exactly
            // the same names; the TypeToken supplies the generic list type.
            ArrayList<Person> arrayList = (ArrayList) gson.fromJson(jSONArray.toString(), new TypeToken<List<Person>>() {
            }.getType());
            if (arrayList.size() > 0) {
                this.taggedUsers.addAll(arrayList);
            }
            // Visibility follows the collected list, so an empty later page keeps the earlier rows
            // shown.
            if (this.taggedUsers.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
            // The whole collected list is handed to the adapter on each reply.
            this.adapter.setPersons(this.taggedUsers);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(int i, JSONArray jSONArray) {
    }

    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        if (i == 1) {
            parseTaggedUsers(jSONObject);
        }
    }

    @Override
    public void onError(int i, JSONObject jSONObject) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_faq, menu);
        final MenuItem findItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService("search");
        if (findItem != null) {
            this.searchView = (SearchView) findItem.getActionView();
            this.searchView.findViewById(R.id.search_plate).setBackgroundColor(0);
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            this.searchView.setQueryHint(ResourceUtils.getString(R.string.search_tagged_users));
            this.queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String str) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String str) {
                    TaggedUsersFragment.this.queryActive = true;
                    try {
                        TaggedUsersFragment.this.query = str;
                        // Debounce: the search runs 600 ms after the last change
                        if (TaggedUsersFragment.this.searchTimer == null) {
                            TaggedUsersFragment.this.searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long j) {
                                    TaggedUsersFragment.this.searching = true;
                                }

                                @Override
                                public void onFinish() {
                                    TaggedUsersFragment.this.searching = false;
                                    // Blank or whitespace-only text resets query to an empty
                                    // string and reloads all tagged users from page 1.
                                    if (TaggedUsersFragment.this.query.trim().length() == 0) {
                                        TaggedUsersFragment.this.query = "";
                                        if (TaggedUsersFragment.this.adapter != null) {
                                            TaggedUsersFragment.this.taggedUsers.clear();
                                            TaggedUsersFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        TaggedUsersFragment.this.loadTaggedUsers(1);
                                    } else if (TaggedUsersFragment.this.query.trim().length() > 2) {
                                        if (TaggedUsersFragment.this.adapter != null) {
                                            TaggedUsersFragment.this.taggedUsers.clear();
                                            TaggedUsersFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        TaggedUsersFragment.this.loadTaggedUsers(1);
                                    }
                                    // Runs after every countdown, including the one- or
                                    // two-character case that sent no request.
                                    TaggedUsersFragment.this.scrollListener.resetToStartPage();
                                }
                            };
                        }
                        if (TaggedUsersFragment.this.searchTimer != null) {
                            // Cancelling and then starting restarts the 600 ms countdown, so
                            // onFinish fires only after a pause of that length.
                            TaggedUsersFragment.this.searchTimer.cancel();
                            TaggedUsersFragment.this.searchTimer.start();
                        }
                    } catch (Exception e) {
                        // Any exception while scheduling is shown as a long toast, and the change
                        // is still reported as handled.
                        AppUtils.showLongToast(TaggedUsersFragment.this.context, e.getMessage());
                        return true;
                    }
                    return true;
                }
            };
            this.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    TaggedUsersFragment.this.queryActive = false;
                    return false;
                }
            });
            this.searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            this.searchView.setOnQueryTextListener(this.queryListener);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.itemView = layoutInflater.inflate(R.layout.fragment_pending_request, viewGroup, false);
        return this.itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            setupRecyclerView();
            // The search menu is requested only after the list and its scroll listener exist.
            setHasOptionsMenu(true);
            // Sends the first page for the post id read in setupRecyclerView, with query still
            // empty at this point.
            loadTaggedUsers(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
