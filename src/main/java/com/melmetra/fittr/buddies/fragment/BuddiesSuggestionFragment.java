/*
 * Shows paged buddy suggestions, optionally filtered by a keyword typed into the toolbar's
 * SearchView. onViewCreated builds the list and requests page 1, and the endless-scroll listener
 * requests later pages. Each response is appended to suggestionList, the same list object the
 * adapter displays. Typing restarts a 600 ms timer. When it fires, an empty keyword or one of
 * three or more characters clears the list, reloads page 1 and resets paging. The "do later"
 * button replaces the task with HomeActivity, and a launch flag hides the title and bottom
 * sections.
 */
package com.melmetra.fittr.buddies.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.login.model.Suggestion;
import com.melmetra.fittr.login.model.Suggestions;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.buddies.adapter.BuddiesSuggestionAdapter;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuddiesSuggestionFragment extends BaseFragment implements View.OnClickListener {
    private BuddiesSuggestionAdapter suggestionAdapter;
    private Context context;
    private ProgressBar progressBar;
    /**
     * isSearching is set true on every tick of the debounce timer and false when the timer
     * finishes.
     */
    boolean isSearching;
    /**
     * Set true on the first text change and false when the SearchView closes.
     */
    private boolean isSearchActive;
    private boolean launchedFromHome;
    /**
     * Created lazily on the first text change, then reused and restarted on every later change.
     */
    private CountDownTimer searchTimer;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryListener;
    /**
     * The latest text typed into the search box. The debounce resets whitespace-only text to an
     * empty string.
     */
    private String searchKeyword = "";
    // The keyword page 1 of the shown list was loaded with; later pages repeat it.
    private String listKeyword = "";
    private CustomFittrTextView doLaterButton;
    private RecyclerView.LayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private Suggestions suggestionsResponse;
    private RecyclerView suggestionsRecycler;
    /**
     * The same list object is handed to the adapter. parseSuggestions appends to it and the
     * debounce clears it, and the adapter sees both changes without any copying.
     */
    private ArrayList<Suggestion> suggestionList = new ArrayList<>();
    private View rootView;

    /**
     * rootView, set in onCreateView, and context, set in onAttach, must exist before this runs.
     */
    private void setupViews() {
        Bundle bundle = getArguments();
        // Without the argument, launchedFromHome keeps its default of false, which shows both
        // sections.
        if (bundle != null && bundle.containsKey("LAUNCHED_FROM_HOME")) {
            this.launchedFromHome = bundle.getBoolean("LAUNCHED_FROM_HOME");
        }
        this.doLaterButton = (CustomFittrTextView) this.rootView.findViewById(R.id.do_later);
        this.doLaterButton.setOnClickListener(this);
        LinearLayout titleLayout = (LinearLayout) this.rootView.findViewById(R.id.top_section);
        LinearLayout bottomView = (LinearLayout) this.rootView.findViewById(R.id.bottom_section);
        if (this.launchedFromHome) {
            titleLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
        this.suggestionsRecycler = (RecyclerView) this.rootView.findViewById(R.id.buddies_suggestion_recycler_view);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar1);
        this.progressBar.setVisibility(View.GONE);
        this.suggestionAdapter = new BuddiesSuggestionAdapter(this.suggestionList, this.context);
        this.suggestionsRecycler.setHasFixedSize(true);
        // Overrides smoothScrollToPosition so that smooth scrolls use the slower scroller defined
        // below.
        this.layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext()) {
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel. At 480 dpi it is 300 / 480 = 0.625
                        // ms, so scrolling 1000 px takes about 625 ms.
                        return 300.0f / ((float) displayMetrics.densityDpi);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        this.suggestionsRecycler.setLayoutManager(this.layoutManager);
        this.suggestionsRecycler.setAdapter(this.suggestionAdapter);
        this.scrollListener = new EndlessScrollListener((LinearLayoutManager) this.layoutManager) {
            // Shows the progress bar, then asks for page + 1. Later pages reuse listKeyword, so
            // they stay on the keyword page 1 was loaded with.
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (BuddiesSuggestionFragment.this.progressBar != null) {
                    BuddiesSuggestionFragment.this.progressBar.setVisibility(View.VISIBLE);
                }
                BuddiesSuggestionFragment.this.loadSuggestions(page + 1);
            }
        };
        this.suggestionsRecycler.addOnScrollListener(this.scrollListener);
    }

    /**
     * The flag travels in the fragment's arguments, which are kept when the system recreates the
     * fragment.
     */
    public static BuddiesSuggestionFragment newInstance(boolean isLaunchedFromHome) {
        BuddiesSuggestionFragment fragment = new BuddiesSuggestionFragment();
        Bundle args = new Bundle();
        args.putBoolean("LAUNCHED_FROM_HOME", isLaunchedFromHome);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the response with snake_case field mapping into a Suggestions object. Any exception,
     * including a missing suggestions array, is caught and printed.
     */
    private void parseSuggestions(JSONObject response) {
        try {
            this.suggestionsResponse = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), Suggestions.class);
            // Pages accumulate because results are appended. Only the search debounce clears the
            // list before page 1 is requested again.
            this.suggestionList.addAll(this.suggestionsResponse.getSuggestions());
            this.suggestionAdapter.setSuggestions(this.suggestionList);
            this.suggestionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A blank or whitespace-only keyword loads unfiltered suggestions. Otherwise the keyword is
     * URL-encoded into ?keyword=. The body is always an empty JSON object. Page 1 takes the
     * current search keyword; later pages repeat the one page 1 used.
     */
    public void loadSuggestions(int page) {
        String BASE_URL = "https://api.fitness-service.example/v8/client/suggestions/" + page;
        Map<String, Object> data = new HashMap();
        JSONObject obj = new JSONObject(data);
        if (page == 1) {
            // Typing "yoga" and waiting loads page 1 with "yoga". If the box then changes to "yo",
            // scrolling still asks for page 2 with "yoga".
            this.listKeyword = this.searchKeyword;
        }
        if (!this.listKeyword.trim().isEmpty()) {
            BASE_URL = BASE_URL + "?keyword=" + AppUtils.urlEncode(this.listKeyword);
        }
        // The fragment is its own listener, so the reply comes back through onResponse or onError.
        ApiClient.sendJsonRequest(this.context, 1, 0, BASE_URL, obj, this, false);
    }

    /**
     * Only request type 1 is handled. The spinner is hidden before the page is parsed and added.
     */
    public void onResponse(int requestType, JSONObject response) {
        switch (requestType) {
            case 1:
                this.progressBar.setVisibility(View.GONE);
                parseSuggestions(response);
                return;
            default:
                return;
        }
    }

    /**
     * The null check covers an error that arrives before setupViews has assigned the progress bar.
     */
    public void onError(int errorType, JSONObject error) {
        super.onError(errorType, error);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stored here because setupViews and every request read this.context, and onAttach runs before
     * onViewCreated.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Only the "do later" view is handled here. Any other id returns at once.
     */
    public void onClick(View view) {
        try {
            if (view.getId() != R.id.do_later) {
                return;
            }
            Intent DoLaterIntent = new Intent(getHostActivity(), HomeActivity.class);
            // HomeActivity starts a fresh task, and the existing stack is dropped.
            DoLaterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DoLaterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(DoLaterIntent);
            // getHostActivity can be null once the fragment is detached, so finish is guarded.
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only menu_faq's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_faq, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // "search" is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService("search");
        if (searchItem != null) {
            this.searchView = (SearchView) searchItem.getActionView();
            // Color 0 is fully transparent, which removes the search plate's background.
            this.searchView.findViewById(R.id.search_plate).setBackgroundColor(0);
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            this.searchView.setQueryHint(ResourceUtils.getString(R.string.action_search));
            this.queryListener = new SearchView.OnQueryTextListener() {
                // Typing "yo" reaches neither branch when the timer fires: nothing is loaded, and
                // the list and paging are left as they were. Typing "yog" clears the list and
                // loads page 1 for "yog".
                public boolean onQueryTextChange(String s) {
                    BuddiesSuggestionFragment.this.isSearchActive = true;
                    try {
                        BuddiesSuggestionFragment.this.searchKeyword = s;
                        // Debounce typing: reload suggestions 600 ms after the last change
                        if (BuddiesSuggestionFragment.this.searchTimer == null) {
                            // The timer runs 600 ms in total and ticks every 1 ms.
                            BuddiesSuggestionFragment.this.searchTimer = new CountDownTimer(600, 1) {
                                public void onFinish() {
                                    BuddiesSuggestionFragment.this.isSearching = false;
                                    // Whitespace-only text counts as empty and is reset to "", so
                                    // page 1 loads without a keyword.
                                    if (BuddiesSuggestionFragment.this.searchKeyword.trim().length() == 0) {
                                        BuddiesSuggestionFragment.this.searchKeyword = "";
                                        if (BuddiesSuggestionFragment.this.suggestionAdapter != null) {
                                            BuddiesSuggestionFragment.this.suggestionList.clear();
                                            BuddiesSuggestionFragment.this.suggestionAdapter.notifyDataSetChanged();
                                        }
                                        BuddiesSuggestionFragment.this.loadSuggestions(1);
                                    } else if (BuddiesSuggestionFragment.this.searchKeyword.trim().length() > 2) {
                                        if (BuddiesSuggestionFragment.this.suggestionAdapter != null) {
                                            BuddiesSuggestionFragment.this.suggestionList.clear();
                                            BuddiesSuggestionFragment.this.suggestionAdapter.notifyDataSetChanged();
                                        }
                                        BuddiesSuggestionFragment.this.loadSuggestions(1);
                                    }
                                    // Paging restarts only when page 1 is reloaded, not in the 1–2
                                    // character case that loads nothing.
                                    if (BuddiesSuggestionFragment.this.searchKeyword.trim().length() == 0 || BuddiesSuggestionFragment.this.searchKeyword.trim().length() > 2) {
                                        BuddiesSuggestionFragment.this.scrollListener.resetToStartPage();
                                    }
                                }

                                public void onTick(long millisUntilFinished) {
                                    BuddiesSuggestionFragment.this.isSearching = true;
                                }
                            };
                        }
                        // Cancelling before starting restarts the full 600 ms, so only the last
                        // change within that window triggers a load.
                        if (BuddiesSuggestionFragment.this.searchTimer != null) {
                            BuddiesSuggestionFragment.this.searchTimer.cancel();
                            BuddiesSuggestionFragment.this.searchTimer.start();
                        }
                    } catch (Exception e) {
                        // Any exception during the debounce setup is shown to the user as its
                        // message in a long toast.
                        AppUtils.showLongToast(BuddiesSuggestionFragment.this.context, e.getMessage());
                    }
                    return true;
                }

                public boolean onQueryTextSubmit(String s) {
                    return true;
                }
            };
            this.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                public boolean onClose() {
                    BuddiesSuggestionFragment.this.isSearchActive = false;
                    // Returning false lets the SearchView run its default close handling.
                    return false;
                }
            });
            this.searchView.setOnSearchClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            this.searchView.setOnQueryTextListener(this.queryListener);
        }
        // The base class sees the menu only after the search item has been configured.
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        this.rootView = inflater.inflate(R.layout.fragment_buddies_suggestion, container, false);
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Required for onCreateOptionsMenu, and so the search box, to be called for this fragment.
        setHasOptionsMenu(true);
        try {
            FittrPreferences.getUserId(FacebookSdk.getApplicationContext());
            // Views and the adapter must exist before page 1 is requested, because the response
            // handler uses the progress bar and the adapter.
            setupViews();
            loadSuggestions(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
