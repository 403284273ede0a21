/*
 * Shows a paged list of top authors fetched from the article filter endpoint with filter=author.
 * onViewCreated puts a TopAuthorAdapter on the binding. onActivityCreated, which needs that
 * binding and the mContext set in onAttach, sets a vertical layout manager, attaches an endless
 * scroll listener and requests page 1. Each request stores its page in page; onResponse parses the
 * JSON object into an ArticleResponse, refills authors from it and passes them with page to the
 * adapter. Reaching the end of the list makes the listener request the following page.
 */
package com.melmetra.fittr.articlefilter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleResponse;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.article.model.TopAuthorModel;
import com.melmetra.fittr.article.adapter.TopAuthorAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.TopAuthorFragmentBinding;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.notifications.adapters.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class TopAuthorFragment extends BaseFragment {
    /**
     * Set in onCreateView; onActivityCreated dereferences it without a null check.
     */
    private TopAuthorFragmentBinding binding;
    private Context mContext;

    /**
     * Holds only the latest response's authors; updateAuthors clears it before each fill.
     */
    private ArrayList<AuthorModel> authors = new ArrayList<>();

    /**
     * Request code sent with every author request.
     */
    private final int requestType = 1;

    /**
     * Page of the last request, set by loadAuthors and by the scroll listener.
     */
    private int page = 1;

    /**
     * URL of the most recent request.
     */
    private String url;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        this.binding = (TopAuthorFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.top_author_fragment,
                container,
                false
        );
        if (this.binding == null) {
            Intrinsics.throwNpe();
        }
        return binding.getRoot();
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        if (context != null) {
            if (this.binding != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                // The adapter is set only when both a context and a binding exist; without one,
                // onResponse finds no adapter and skips the update.
                this.binding.setAdapter(new TopAuthorAdapter(context));
            }
        }

    }

    /**
     * Snake_case JSON keys fill camelCase fields, and every response is parsed the same way
     * regardless of requestCode. The adapter gets the whole refreshed list plus the page it came
     * from.
     */
    @Override
    public void onResponse(int requestCode, @Nullable JSONObject response) {
        Gson gson = (new GsonBuilder())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        Object articles = gson.fromJson(String.valueOf(response), ArticleResponse.class);
        this.updateAuthors((ArticleResponse) articles);

        if (binding != null) {
            TopAuthorAdapter topAuthorAdapter = (TopAuthorAdapter) binding.getAdapter();
            if (topAuthorAdapter != null) {
                topAuthorAdapter.setAuthors(authors, this.page);
            }
        }

    }

    /**
     * The listener's page argument plus one becomes the next request: onLoadMore with page 1
     * stores 2 and loads page 2. Page 1 is requested only after the listener is attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final LinearLayoutManager llm = new LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
        );
        EndlessScrollListener scrollListener = new
                EndlessScrollListener(llm) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, @NotNull RecyclerView view) {
                        Intrinsics.checkParameterIsNotNull(view, "view");
                        TopAuthorFragment.this.setPage(page + 1);
                        TopAuthorFragment.loadPageFor(TopAuthorFragment.this, TopAuthorFragment.this.getPage());
                    }
                };
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "topAuthorFragmentBinding!!.rvTopAuthor");
        recyclerView.setLayoutManager(llm);
        binding.recyclerView.addOnScrollListener(scrollListener);
        this.loadAuthors(1);
    }

    /**
     * Replaces rather than appends: the list is cleared first, a null response then throws, and an
     * empty author list leaves authors empty. Non-empty results are copied through a fresh
     * TopAuthorModel's author list.
     */
    private final void updateAuthors(ArticleResponse responseData) {
        authors.clear();

        if (responseData == null) {
            Intrinsics.throwNpe();
        }

        if (responseData.getAuthors().size() > 0) {
            TopAuthorModel data = new TopAuthorModel();
            data.getAuthorList().addAll(responseData.getAuthors());
            authors.addAll(data.getAuthorList());
        }

    }

    // Requests the top authors for the page held in the page field.
    private final void loadAuthors(final int page) {
        // The field is set before the URL is built, so it and the request agree; for example, page
        // 2 puts 2 after articlebyfilter/.
        this.page = page;
        url = "https://api.workout-platform.example/v8/client/articlebyfilter/"
                + this.page + "?filter=author";

        ApiClient.sendJsonRequest(
                mContext,
                requestType,
                0,
                url,
                null,
                this,
                false
        );
    }

    /**
     * Static access to the private loadAuthors, used by the scroll listener.
     */
    public static final void loadPageFor(TopAuthorFragment fragment, int page) {
        fragment.loadAuthors(page);
    }

    /**
     * Saves the context that onActivityCreated and loadAuthors use.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties viewCache when it exists.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Clears the view lookup cache once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    private HashMap viewCache;
}
