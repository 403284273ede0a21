/*
 * Lists incoming follower requests page by page and lets the user filter them by keyword from the
 * toolbar search. onViewCreated wires the list, clears requestList and loads page 1; each scroll
 * past the end loads the next page, and parseBuddies appends every non-empty reply or shows a
 * freshly built empty view when nothing is listed. Typing only stores pendingQuery and restarts
 * one 600 ms timer; when it finishes, an empty entry or one longer than two characters becomes
 * query, the list is cleared, page 1 is reloaded and the scroll listener is reset. loadRequests
 * always sends the current query, so paging continues under the last accepted keyword.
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

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.profile.model.myprofile.Buddies;
import com.melmetra.fittr.search.adapter.BuddyRequestAdapter;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingRequestFragment extends BaseFragment implements ResponseListener {
    private View itemView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private BuddyRequestAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Shared with the adapter at construction and again through setBuddies; as a field it outlives
     * the view, so it has to be cleared before any fresh first page.
     */
    private ArrayList<Buddie> requestList = new ArrayList<>();
    private Context context;
    private EndlessScrollListener scrollListener;
    private SearchView.OnQueryTextListener queryListener;
    private CountDownTimer searchTimer;
    /**
     * True while the debounce countdown is running, false once it has finished.
     */
    boolean searching;
    private Buddies buddies;
    /**
     * True from the first text change until the search view is closed.
     */
    private boolean queryActive;
    private SearchView searchView = null;
    /**
     * Keyword actually sent with requests; it changes only when a debounce finishes with an empty
     * entry or one of more than two characters.
     */
    private String query = "";
    /**
     * Latest raw text from the search box, held until the debounce decides whether to use it.
     */
    private String pendingQuery = "";

    private void setupRecyclerView() {
        AppUtils.hideKeyboardForView(this.context, getView());
        this.emptyView = (LinearLayout) this.itemView.findViewById(R.id.empty_view);
        this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.profile_pending_request);
        // The adapter wraps requestList, the same list parseBuddies appends to.
        this.adapter = new BuddyRequestAdapter(this.context, this.requestList);
        this.recyclerView.setHasFixedSize(true);
        // Overrides smoothScrollToPosition so programmatic scrolls use the slower scroller below
        // instead of the default speed.
        this.layoutManager = new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(com.facebook.FacebookSdk.getApplicationContext()) {
                    // Slows the smooth scroll down to a fixed speed per pixel
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // This works out to 300 ms per inch on any screen: at 480 dpi it is 300 /
                        // 480 = 0.625 ms per pixel.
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
                // The listener's page index plus one. reset after a search restarts this
                // numbering, so the next load asks for page 2.
                PendingRequestFragment.this.loadRequests(i + 1);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(i);
                sb.toString();
            }
        };
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void parseBuddies(JSONObject jSONObject) {
        // The snake_case naming policy reads a Java field named fooBar from the JSON key foo_bar.
        this.buddies = (Buddies) new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONObject.toString(), Buddies.class);
        // An empty page changes nothing while earlier rows are listed, so scrolling past the last
        // page leaves the list as it is.
        if (this.buddies.getUserList().size() > 0) {
            // Pages are appended here and never cleared. Callers that start over, search, onFinish
            // and onViewCreated, clear requestList first.
            this.requestList.addAll(this.buddies.getUserList());
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.adapter.setBuddies(this.requestList);
            this.adapter.notifyDataSetChanged();
        }
        // Checked against the collected list, not the reply, so the empty state appears only when
        // no page has produced rows.
        if (this.requestList.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            // The empty layout is built only while the fragment is attached and has a context.
            if (this.context != null && isAdded()) {
                View showNewEmptyView = AppUtils.showNewEmptyView(this.context, this.emptyView, R.drawable.ic_empty_chat_request, ResourceUtils.getString(R.string.pending_request_toolbar_title), ResourceUtils.getString(R.string.no_pending_request), null, false);
                // Old children are removed before the new one is added, so repeated empty replies
                // don't stack several empty layouts.
                this.emptyView.removeAllViews();
                this.emptyView.addView(showNewEmptyView);
            }
        }
    }

    /**
     * Starts over from page 1 with the given keyword, without the debounce or the length check.
     */
    public void search(String str) {
        this.query = str;
        this.requestList.clear();
        loadRequests(1);
    }

    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        if (i == 1) {
            parseBuddies(jSONObject);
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first replaces any items already in the menu with this fragment's search menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_faq, menu);
        final MenuItem findItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService("search");
        if (findItem != null) {
            this.searchView = (SearchView) findItem.getActionView();
            // Color 0 is fully transparent, which removes the search plate's background.
            this.searchView.findViewById(R.id.search_plate).setBackgroundColor(0);
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            this.searchView.setQueryHint(ResourceUtils.getString(R.string.search_pending_request));
            this.queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String str) {
                    // Returning true marks submit as handled, so SearchView fires no search
                    // intent; searches are driven only by text changes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String str) {
                    PendingRequestFragment.this.queryActive = true;
                    try {
                        PendingRequestFragment.this.pendingQuery = str;
                        // Debounce: the search runs 600 ms after the last change
                        if (PendingRequestFragment.this.searchTimer == null) {
                            // Created once and reused: 600 ms in total with a 1 ms tick interval,
                            // giving one onFinish for each countdown that completes.
                            PendingRequestFragment.this.searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long j) {
                                    PendingRequestFragment.this.searching = true;
                                }

                                @Override
                                public void onFinish() {
                                    PendingRequestFragment.this.searching = false;
                                    // Whitespace-only text counts as empty: "   " trims to length
                                    // 0, clears the keyword and reloads the unfiltered first page.
                                    if (PendingRequestFragment.this.pendingQuery.trim().length() == 0) {
                                        PendingRequestFragment.this.query = "";
                                        if (PendingRequestFragment.this.adapter != null) {
                                            PendingRequestFragment.this.requestList.clear();
                                            PendingRequestFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        PendingRequestFragment.this.loadRequests(1);
                                        PendingRequestFragment.this.scrollListener.reset();
                                    } else if (PendingRequestFragment.this.pendingQuery.trim().length() > 2) {
                                        PendingRequestFragment.this.query = PendingRequestFragment.this.pendingQuery;
                                        if (PendingRequestFragment.this.adapter != null) {
                                            PendingRequestFragment.this.requestList.clear();
                                            PendingRequestFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        PendingRequestFragment.this.loadRequests(1);
                                        PendingRequestFragment.this.scrollListener.reset();
                                    }
                                    // One or two characters send nothing and keep the shown list,
                                    // its keyword and its paging.
                                }
                            };
                        }
                        if (PendingRequestFragment.this.searchTimer != null) {
                            // Cancelling before start restarts the full 600 ms on every keystroke,
                            // so typing a, b and c within that time gives one search for abc.
                            PendingRequestFragment.this.searchTimer.cancel();
                            PendingRequestFragment.this.searchTimer.start();
                        }
                    } catch (Exception e) {
                        // Any exception while scheduling is shown as a long toast, and the change
                        // is still reported as handled.
                        AppUtils.showLongToast(PendingRequestFragment.this.context, e.getMessage());
                        return true;
                    }
                    return true;
                }
            };
            this.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    PendingRequestFragment.this.queryActive = false;
                    // Returning false lets SearchView carry out its default close behavior.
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
            // Views and adapter must exist before loadRequests, because the reply is rendered into
            // them.
            setupRecyclerView();
            setHasOptionsMenu(true);
            // requestList survives view recreation, so it is cleared before page 1 to keep rows
            // from being listed twice.
            this.requestList.clear();
            loadRequests(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending countdown so onFinish can't clear the list or send a request after the
        // view is gone.
        if (this.searchTimer != null) {
            this.searchTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z && this.context != null) {
            try {
                // If the host isn't a SettingsActivity the cast throws ClassCastException, which
                // the catch only logs, leaving the toolbar unchanged.
                BaseActivity settingsActivity = (SettingsActivity) getContext();
                if (settingsActivity != null) {
                    settingsActivity.setBackButtonVisibility(true);
                    settingsActivity.setToolbarVisibility(true);
                    settingsActivity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadRequests(int i) {
        // An empty JSON object is sent as the request body.
        JSONObject jSONObject = new JSONObject(new HashMap());
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.app.example/v8/");
        sb.append("client/follower/request/");
        sb.append(i);
        sb.append("?keyword=");
        // The keyword is percent-encoded, so "john doe" becomes john%20doe; an empty query sends
        // keyword= with no value.
        sb.append(Uri.encode(this.query));
        ApiClient.sendJsonRequest(this.context, 1, 0, sb.toString(), jSONObject, this, false);
    }
}
