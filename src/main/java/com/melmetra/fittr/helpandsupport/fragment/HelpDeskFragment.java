/*
 * Lists help desk tickets fetched from the server and lets the user search them or open the screen
 * for raising a new one. loadTickets sends a request with code 1, either for the whole list or for
 * a search path, and onResponse, this fragment's ResponseListener callback, parses the reply with
 * Gson, refills the tickets list the adapter already holds, and switches between the list layout
 * and an empty view. The full list is fetched on every onResume, while the toolbar SearchView
 * drives a single 600 ms CountDownTimer that restarts on each keystroke, so only a pause in typing
 * triggers a search. onResponse depends on the views and adapter that initViews sets up in
 * onViewCreated, and both the floating button and the empty view's button open
 * HelpDeskSubmitTicketActivity.
 */
package com.melmetra.fittr.helpandsupport.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity;
import com.melmetra.fittr.helpandsupport.activity.HelpDeskSubmitTicketActivity;
import com.melmetra.fittr.helpandsupport.model.HelpDeskTicket;
import com.melmetra.fittr.helpandsupport.model.Tickets;
import com.melmetra.fittr.adapter2.HelpDeskTicketAdapter;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpDeskFragment extends BaseFragment implements View.OnClickListener, ResponseListener {

    private View rootView;
    private RecyclerView recyclerView;
    private HelpDeskTicketAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout helpDeskLayout,emptyView;
    /**
     * True while the search countdown is running (set on each tick) and false once it finishes.
     */
    boolean isSearching;
    /**
     * Last reply parsed by onResponse; it is written only there.
     */
    private Tickets ticketsResponse;
    /**
     * Debounce timer created on the first query change and reused after that; onDestroyView
     * cancels it.
     */
    private CountDownTimer searchTimer;
    /**
     * Latest text from the search box; onFinish reads it when the countdown ends, not when the
     * countdown started.
     */
    private String searchQuery = "";
    private SearchView.OnQueryTextListener searchQueryListener;
    private SearchView searchView11 = null;
    /**
     * This same list instance is handed to the adapter in initViews, so clearing or filling it
     * here changes what the RecyclerView shows after notifyDataSetChanged.
     */
    private ArrayList<HelpDeskTicket> tickets = new ArrayList<>();
    private FloatingActionButton fab;
    /**
     * Set in onAttach and used for the request, the adapter, intents and toasts.
     */
    private Context context51;
    public HelpDeskFragment() {
        // Required empty public constructor
    }

    /**
     * An empty searchString asks for the full list; any other text is URL-encoded into a search
     * path, so "knee pain" becomes "knee%20pain". The callers here pass "" rather than null for
     * the full list.
     */
    private void loadTickets(String searchString){
        try{

            String url;
            if(searchString.isEmpty()){
                url = "https://api.fitness-app.example/v8/client/tickets";
            }else {
                url ="https://api.fitness-app.example/v8/client/tickets"+"/search/"+Uri.encode(searchString);
            }
            HashMap<String,String> params = new HashMap<>();
            // The request carries an empty JSON object built from the empty map.
            JSONObject ticketsObj = new JSONObject(params);
            // Request code 1 is the code onResponse checks for, and this fragment receives the
            // reply as the listener.
            ApiClient.sendJsonRequest(context51, 1, 0,url,ticketsObj, this, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finds the layout views, hooks the floating button to onClick, and attaches the adapter over
     * the shared tickets list with a vertical LinearLayoutManager.
     */
    private void initViews() {
        helpDeskLayout = rootView.findViewById(R.id.help_desk_layout);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.help_desk_recycler);
        fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        adapter = new HelpDeskTicketAdapter(tickets,context51);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context51);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Handles only request code 1; any parse or view error is caught and printed, and the list
     * stays as it was at the point of failure.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == 1) {
            try {
                if(tickets!=null){
                    // Cleared before addAll so each reply replaces the list rather than adding to
                    // it.
                    tickets.clear();
                }
                // LOWER_CASE_WITH_UNDERSCORES maps JSON keys such as created_at onto Java fields
                // such as createdAt, except where @SerializedName names the key.
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();
                final Tickets tickets1 = ticketsResponse = gson.fromJson(response.toString(), Tickets.class);
                tickets.addAll(tickets1.getTickets());
                adapter.setTickets(tickets);
                adapter.notifyDataSetChanged();
                    // A non-empty reply shows the list and hides the empty view; an empty reply
                    // hides the list and fills the empty view instead.
                    if (tickets.size() > 0) {
                        helpDeskLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        helpDeskLayout.setVisibility(View.GONE);
                        // The reply can arrive after the fragment is detached, so the empty view
                        // is built only while the fragment is added and has a context.
                        if (isAdded() && context51 != null) {
                            View emptyView1 = AppUtils.showNewEmptyView(context51, emptyView, R.drawable.ic_help_support, ResourceUtils.getString3(R.string.tickets_btn_str), ResourceUtils.getString3(R.string.no_tickets_raised_yet), ResourceUtils.getString3(R.string.add_query), true);
                            emptyView1.findViewById(R.id.empty_view_button).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent it = new Intent(context51, HelpDeskSubmitTicketActivity.class);
                                    startActivity(it);
                                }
                            });
                            // The view returned by showNewEmptyView is added to the emptyView
                            // container as a child, and its button opens the submit screen just as
                            // the floating button does.
                            emptyView.addView(emptyView1);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error replies are not handled; the list and empty view keep whatever state they already had.
     */
    @Override
    public void onError2(int requestCode, JSONObject response) {

    }

    /**
     * Array replies are not used by this screen.
     */
    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context51 = context;
    }

    @Override
    public void onClick(View view) {
        // Only the floating button is handled here: it opens the ticket submission screen and then
        // logs the click as an analytics event.
        if (view.getId() == R.id.fab) {
            try {
                    Intent it = new Intent(context51,HelpDeskSubmitTicketActivity.class);
                    startActivity(it);
                AnalyticsTracker.logEvent(context51,
                        "Help_And_Support",
                        "M_Add_Query_Click");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the menu with the FAQ menu and wires its search item to the debounced ticket
     * search.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from showing next to this fragment's
        // items.
        menu.clear();
        inflater.inflate(R.menu.menu_faq, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getBaseActivity().getSystemService(Context.SEARCH_SERVICE);

        if (null != searchItem) {
            searchView11 = (SearchView) searchItem.getActionView();
            // The search plate's background is made transparent so whatever lies behind the query
            // field shows through.
            View theTextArea = searchView11.findViewById(R.id.search_plate);
            theTextArea.setBackgroundColor(Color.TRANSPARENT);
        }
        if (null != searchView11) {
            searchView11.setSearchableInfo(searchManager.getSearchableInfo(getBaseActivity().getComponentName()));
            searchView11.setQueryHint(ResourceUtils.getString3(R.string.search));
            searchQueryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    try {
                        searchQuery = query;

                        // debounce: the search runs once typing pauses
                        if (searchTimer == null)
                            searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long l) {
                                    isSearching = true;
                                }

                                @Override
                                public void onFinish() {
                                    isSearching = false;
                                    if (searchQuery.trim().length() == 0) {
                                        // Whitespace-only text is reset to "" so loadTickets takes
                                        // the full-list branch.
                                        searchQuery = "";
                                        if (adapter != null) {
                                            // The list is emptied before the request, so old rows
                                            // are not shown while the request runs.
                                            tickets.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadTickets(searchQuery);
                                    }
                                    // search only strings longer than 2 characters
                                    else if (searchQuery.trim().length() > 2) {
                                        if (adapter != null) {
                                            tickets.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadTickets(searchQuery);
                                    }
                                }

                            };
                        // Cancelling and then starting restarts the 600 ms countdown, so every
                        // keystroke pushes the search further back.
                        if (searchTimer != null) {
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception ex) {
                        // Any failure while handling the change is shown to the user as a long
                        // toast with the exception message.
                        AppUtils.showLongToast(context51, ex.getMessage());
                    }
                    // Returning true tells SearchView the change was handled.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra; searches run only through the text-change
                    // timer.
                    return true;
                }
            };
            // Returning false lets SearchView carry out its default close behaviour.
            searchView11.setOnCloseListener(() -> false);
            searchView11.setOnSearchClickListener(view -> {

            });
            searchView11.setOnQueryTextListener(searchQueryListener);
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.fragment_help_desk, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending countdown from sending a request and touching the list after
        // the view is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the full list on each resume, for example on return from the submit screen; any
        // text left in the search box is not applied here.
        loadTickets("");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts require the host to be HelpAndSupportActivity; an exception anywhere in this
        // block skips the remaining steps, including initViews and setHasOptionsMenu.
        try {
            ((HelpAndSupportActivity)getContext()).setBackButtonVisibility(true);
            ((HelpAndSupportActivity)getContext()).setToolbarVisibility(true);
            ((HelpAndSupportActivity)getContext()).setToolbarTitleText(ResourceUtils.getString3(R.string.help_and_support_title));
            initViews();
            // setHasOptionsMenu makes the host call onCreateOptionsMenu, which installs the search
            // view.
            setHasOptionsMenu(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
