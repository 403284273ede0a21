/*
 * Loads pages of chefs from the chef-filter recipe endpoint and shows them in a vertical list
 * through a TopChefListAdapter. onAttach stores the Context and onCreateView inflates the binding,
 * and onActivityCreated needs both. It wires a linear layout manager and an endless-scroll
 * listener, resets the page to 1 and requests the first page. Each scroll-triggered load raises
 * the page field and requests that page. Every response is parsed with Gson into a RecipeResp, and
 * its chefs go to the adapter together with the current page, so page 1 replaces the list and
 * later pages append.
 */
package com.melmetra.fittr.chefdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.ListBinding;
import com.melmetra.fittr.listing.adapter.TopChefListAdapter;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.recipe_module.model.ChefModel;
import com.melmetra.fittr.recipe_module.model.RecipeResp;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class TopChefFragment extends BaseFragment {
    private ListBinding binding;
    private String requestUrl;
    private final int filterId = 1;
    /**
     * The page most recently requested. It starts at 1, and onResponse passes it to the adapter to
     * choose between replacing and appending.
     */
    private int page;

    private final TopChefListAdapter chefAdapter;

    private Context context;
      private HashMap viewCache;

    public TopChefFragment() {
        this.page = 1;
        this.chefAdapter = new TopChefListAdapter();
     }

    // lets the scroll listener request another page
    public static final void loadPageFor(TopChefFragment chefFragment, int page) {
        chefFragment.loadPage(page);
        }
    private final void loadPage(int i) {

        // The page number goes into the path and the keyword is left empty. requestUrl is
        // overwritten on every call.
        this.requestUrl = "https://api.app.example/v8/client/recipebyfilter/" + i +
                "?filter=chef&keyword=";
        // Passing this as the handler routes the reply to onResponse. context must already have
        // been set by onAttach.
        ApiClient.sendJsonRequest(context, filterId, 1,
                requestUrl, null, this, false);
    }

    @Override
     public void onResponse(int responseCode, @Nullable JSONObject jsonResponse) {
        // The response is read as snake_case JSON. A null jsonResponse becomes the string "null",
        // which Gson parses to a null RecipeResp; the check below skips that case.
        RecipeResp recipeResp = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(String.valueOf(jsonResponse), RecipeResp.class);
        if (recipeResp != null) {
            TopChefListAdapter chefAdapter = this.chefAdapter;
            ArrayList<ChefModel> chefs = recipeResp.getChefs();
            // The adapter clears its chefs only when this is 1. For example, page 2 appends the
            // new chefs after the existing ones.
            int i = this.page;
            chefAdapter.setChefs(chefs, i);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Orientation 1 is RecyclerView.VERTICAL, and false keeps the item order unreversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, 1, false);
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The fragment requests the page after the one the listener reports. For example,
                // onLoadMore(1, ...) sets page to 2 and loads page 2.
                TopChefFragment.this.setPage(page + 1);
                loadPageFor(TopChefFragment.this, TopChefFragment.this.getPage());
            }
        };
        binding.setModel(chefAdapter);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(scrollListener);
        // The page is reset before the first load so the first response replaces any chefs the
        // adapter still holds from an earlier view.
        setPage(1);
        loadPage(1);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         binding = DataBindingUtil.inflate(inflater, R.layout.top_chef_fragment, container, false);
        return binding.getRoot();
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache when the view is torn down, if one was created.
        this._$_clearFindViewByIdCache();
    }
}
