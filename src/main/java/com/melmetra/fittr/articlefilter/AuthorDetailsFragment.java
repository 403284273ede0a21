/*
 * Shows one author's header and a paged list of that author's articles, fetched from the article
 * filter endpoint. The author arrives as a Parcelable in the arguments built by
 * Companion.newInstance. It is read in onAttach and again in onActivityCreated, which fills the
 * name, pluralised article count and avatar, and makes all three open the author's profile.
 * loadArticles stores the requested page and sends the request; onArrayResponse parses the
 * returned JSON array and hands it, with the page, to popularDetailAdapter. Scrolling to the
 * bottom of the scroll view raises page and loads again, and a sticky NameCount event reloads page
 * 1.
 */
package com.melmetra.fittr.articlefilter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.article.adapter.PopularArticleDetailsAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.ProfileListBinding;
import com.melmetra.fittr.event.NameCount;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.activity.ProfileActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

/**
 * Displays an author's name, article count and picture,
 * and a paged list of the author's articles.
 */

public final class AuthorDetailsFragment extends BaseFragment {
    /**
     * Host context saved in onAttach and used for resources, Glide, intents, the layout manager
     * and network requests, so it must be set before onActivityCreated and loadArticles run.
     */
    private Context mContext;

    /**
     * Set in onCreateView and null until then; the methods below either throw or skip their work
     * when it is null.
     */
    private ProfileListBinding binding;

    /**
     * URL of the most recent article request, rebuilt on every loadArticles call.
     */
    private String url;

    /**
     * Request code passed to ApiClient with every article request.
     */
    private final int requestType = 1;

    /**
     * Author whose articles are shown; loadArticles and onActivityCreated throw if it is null.
     */
    private AuthorModel author;

    /**
     * Holds only the latest response; each onArrayResponse replaces the list rather than appending
     * to it.
     */
    private ArrayList<ArticleCellModel> articles = new ArrayList<>();

    /**
     * Created in onViewCreated and bound by setupAdapter; onArrayResponse later binds
     * popularDetailAdapter in its place.
     */
    private PopularArticleDetailsAdapter articleDetailsAdapter;

    /**
     * Current page, starting at 1. It is nullable, and once null the scroll listener keeps it null
     * instead of incrementing it.
     */
    private Integer page = 1;

    public final AuthorModel getAuthor() {
        return this.author;
    }


    public final Context getHostContext() {
        return this.mContext;
    }

    /**
     * Inflates the layout without attaching it to the container and returns its root; a null
     * binding throws a NullPointerException here rather than later.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        this.binding = (ProfileListBinding) DataBindingUtil.inflate(inflater, R.layout.author_details_profile_layout, container, false);
        ProfileListBinding inflatedBinding = this.binding;
        if (inflatedBinding == null) {
            Intrinsics.throwNpe();
        }

        return inflatedBinding.getRoot();
    }

    public final ProfileListBinding getBinding() {
        return this.binding;
    }




    public final Integer getPage() {
        return this.page;
    }

    public final void setPage(@Nullable Integer page) {
        this.page = page;
    }

    /**
     * Clears the view lookup cache once the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * loadArticles(1) runs before super and before the header is bound, so the first request needs
     * author and mContext already set, which onAttach does.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
            }

            // Same key that Companion.newInstance writes; a missing entry leaves author null, and
            // the calls below then throw.
            Parcelable authorDetails = arguments.getParcelable("EXTRA_AUTHOR_DETAILS");

            this.author = (AuthorModel) authorDetails;
        }

        this.loadArticles(1);
        super.onActivityCreated(savedInstanceState);
        TextView authorNameView = ((ProfileListBinding) this.binding).valueText;
        Intrinsics.checkExpressionValueIsNotNull(authorNameView, "authorDetailsBinding!!.tvAuthorName");
        authorNameView.setText(this.author.getName());
        // A null article count throws here, before the name is even displayed.
        Integer articleCount = this.author.getArticleCount();
        if (articleCount == null) {
            Intrinsics.throwNpe();
        }

        int articleCountt = articleCount;
        Resources resources = this.mContext.getResources();
        Integer articleCountArg = articleCountt;
        // getQuantityString picks the quantity form for articleCountt from
        // R.plurals.numberOfArticles and formats the same number into it, so a count of 12 fills
        // 12 into the form chosen for 12.
        String articleCountText = resources.getQuantityString(R.plurals.numberOfArticles, articleCountt, new Object[]{articleCountArg});
        Intrinsics.checkExpressionValueIsNotNull(articleCountText, "mContext!!.resources.get…cleCountt, articleCountt)");
        // nameText shows the article count, while valueText above shows the author name.
        TextView articleCountView = ((ProfileListBinding) this.binding).nameText;
        Intrinsics.checkExpressionValueIsNotNull(articleCountView, "authorDetailsBinding!!.tvArticleCount");
        articleCountView.setText(articleCountText);

        // The profile drawable is used both as the placeholder while the image loads and as the
        // image shown when loading fails.
        Glide.with(this.mContext).load(this.author.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(((ProfileListBinding) this.binding).avatar);

        ((ProfileListBinding) this.binding).countText.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Count, avatar and name each open ProfileActivity with the author id under
                // profile_id; with no author or no id, a click does nothing.
                AuthorModel model = AuthorDetailsFragment.this.getAuthor();
                String userId = null;
                if (model != null) {
                    userId = model.getAuthorId();
                }

                if (userId != null) {
                    Intent intent = new Intent(AuthorDetailsFragment.this.getHostContext(), ProfileActivity.class);
                    intent.putExtra("profile_id", userId);
                    AuthorDetailsFragment.this.startActivity(intent);
                }
            }
        }));

        ((ProfileListBinding) this.binding).avatar.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorModel model = AuthorDetailsFragment.this.getAuthor();
                String userId = null;
                if (model != null) {
                    userId = model.getAuthorId();
                }

                if (userId != null) {
                    Intent intent = new Intent(AuthorDetailsFragment.this.getHostContext(), ProfileActivity.class);
                    intent.putExtra("profile_id", userId);
                    AuthorDetailsFragment.this.startActivity(intent);
                }
            }
        }));

        ((ProfileListBinding) this.binding).valueText.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorModel model = AuthorDetailsFragment.this.getAuthor();
                String userId = null;
                if (model != null) {
                    userId = model.getAuthorId();
                }

                if (userId != null) {
                    Intent intent = new Intent(AuthorDetailsFragment.this.getHostContext(), ProfileActivity.class);
                    intent.putExtra("profile_id", userId);
                    AuthorDetailsFragment.this.startActivity(intent);
                }
            }
        }));
    }

    /**
     * Saves the context, creates popularDetailAdapter and reads the author before any view exists.
     * The register call must pair with the unregister in onDetach, since EventBus rejects
     * registering the same subscriber twice when the fragment attaches again.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        this.mContext = context;
        this.popularDetailAdapter = new PopularArticleDetailsAdapter(context);
        Bundle attachArguments = this.getArguments();
        if (attachArguments != null) {
            this.author = (AuthorModel) attachArguments.getParcelable("EXTRA_AUTHOR_DETAILS");
        }
        // Because onEvent is sticky, an already posted NameCount is delivered during this call, so
        // loadArticles(1) can run before the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Any NameCount event resets paging to page 1; the event's contents are not read.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull NameCount event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.loadArticles(1);
    }

    /**
     * Runs after onCreateView, so binding exists; creates the adapter and then configures the
     * list. A null getContext() throws here.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        this.articleDetailsAdapter = new PopularArticleDetailsAdapter(context);
        this.setupRecyclerView();
        this.setupAdapter();
    }

    /**
     * Binds articleDetailsAdapter as the layout's view model. It throws if binding or the adapter
     * is missing, which is why onViewCreated calls it only after setting both.
     */
    private final void setupAdapter() {
        if (this.binding == null) {
            Intrinsics.throwNpe();
        }

        PopularArticleDetailsAdapter adapter = this.articleDetailsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poplarArticleDetailsAdapter");
        }

        ((ProfileListBinding) this.binding).setViewModel(adapter);
    }

    /**
     * Handles every array response regardless of requestCode. The naming policy maps snake_case
     * keys to camelCase fields, e.g. article_count fills a field named articleCount. A null
     * response becomes the text null, which Gson parses to null, so the not-null check then
     * throws.
     */
    @Override
    public void onArrayResponse(int requestCode, @Nullable JSONArray response) {
        super.onArrayResponse(requestCode, response);
        Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Type listType = (new ArticleListTypeToken()).getType();
        Object result = gson.fromJson(String.valueOf(response), listType);
        Intrinsics.checkExpressionValueIsNotNull(result, "res.fromJson<java.util.A…del>>() {\n        }.type)");
        // Keeps only this response's articles; popularDetailAdapter receives them together with
        // page, and the view model switches to that adapter.
        this.articles = (ArrayList) result;
        PopularArticleDetailsAdapter adapter = this.popularDetailAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popularDetailAdapter");
        }

        adapter.setArticleList(this.articles, this.page);
        ((ProfileListBinding) this.binding).setViewModel(this.popularDetailAdapter);
        ((ProfileListBinding) this.binding).list.setHasFixedSize(true);
    }

    /**
     * Gives the list a vertical LinearLayoutManager, turns off the list's own nested scrolling,
     * and attaches paging and touch handling to the scroll view. The scroll listener reads this
     * same layoutManager, so it must stay the list's manager.
     */
    private final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getHostContext());
        RecyclerView recyclerView;
        if (this.binding != null) {
            recyclerView = ((ProfileListBinding) this.binding).list;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }

        if (this.binding != null) {
            recyclerView = ((ProfileListBinding) this.binding).list;
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }

        if (this.binding != null) {
            recyclerView = ((ProfileListBinding) this.binding).list;
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(false);
            }
        }

        // Loads the next page when the scroll view reaches the end of the list.
        if (this.binding != null && ((ProfileListBinding) this.binding).scrollView != null) {
            ((ProfileListBinding) this.binding).scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public final void onScrollChange(@NotNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Intrinsics.checkExpressionValueIsNotNull(v, "v");
                    // Checks only when the scroll view has a last child; that child's height minus
                    // the scroll view's height is the largest reachable scrollY.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        View lastChild = v.getChildAt(v.getChildCount() - 1);
                        Intrinsics.checkExpressionValueIsNotNull(lastChild, "v.getChildAt(v.childCount - 1)");
                        // Fires only at the bottom and only while scrolling down. Then the item
                        // check follows: with 20 items, 5 attached and last fully visible position
                        // 19, 5 + 19 >= 20, so the next page is requested.
                        if (scrollY >= lastChild.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                Integer currentPage = AuthorDetailsFragment.this.getPage();
                                // A null page stays null and is passed on as is, so the URL then
                                // carries null as the page.
                                AuthorDetailsFragment.this.setPage(currentPage != null ? Integer.valueOf(currentPage + 1) : null);
                                AuthorDetailsFragment.loadArticlesFor(AuthorDetailsFragment.this, AuthorDetailsFragment.this.getPage());
                            }
                        }
                    }

                }
            });
        }

        if (this.binding != null && ((ProfileListBinding) this.binding).scrollView != null) {
            ((ProfileListBinding) this.binding).scrollView.setOnTouchListener((OnTouchListener) (new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
                    // ACTION_UP (1) and ACTION_CANCEL (3) pass state 0, RecyclerView's idle state,
                    // to the list's onScrollStateChanged and then fall through. Every action
                    // returns false, so the scroll view still handles the touch.
                    switch (motionEvent.getAction()) {
                        case 1:
                        case 3:
                            RecyclerView list;
                            if (AuthorDetailsFragment.this.getBinding() != null) {
                                list = AuthorDetailsFragment.this.getBinding().list;
                                if (list != null) {
                                    list.onScrollStateChanged(0);
                                }
                            }
                        case 2:
                        default:
                            return false;
                    }
                }
            }));
        }

    }

    // Requests the articles of the current author for the given page, kept in the page field.
    private final void loadArticles(Integer page) {
        // Throws if author is null. The page is stored before the request, so the scroll listener
        // counts on from the page last asked for. For example, page 3 puts 3 after
        // articlebyfilter/ and the author's id in author_id, with keyword sent empty.
        AuthorModel currentAuthor = this.author;
        if (currentAuthor == null) {
            Intrinsics.throwNpe();
        }

        String authorId = currentAuthor.getAuthorId();
        this.page = page;
        url = "https://api.workout-platform.example/v8/client/articlebyfilter/" + page + "?filter=author_articles&keyword=&author_id=" + authorId;

        // Sends with request code requestType and this fragment as the receiver of the result,
        // which onArrayResponse handles.
        ApiClient.sendJsonRequest(this.mContext, requestType, 0, this.url, null, this, false);
    }

    /**
     * Empties viewCache when it exists and leaves a null cache alone.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    /**
     * Holds the factory; newInstance puts the author into the arguments that the lifecycle methods
     * read.
     */
    @NotNull
    public static final AuthorDetailsFragment.Companion Companion = new AuthorDetailsFragment.Companion();

    /**
     * Adapter created in onAttach that receives each parsed page in onArrayResponse.
     */
    public PopularArticleDetailsAdapter popularDetailAdapter;

    private HashMap viewCache;

    /**
     * Static access to the private loadArticles, used by the scroll listener to request a page.
     */
    public static final void loadArticlesFor(AuthorDetailsFragment fragment, Integer page) {
        fragment.loadArticles(page);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final AuthorDetailsFragment newInstance(AuthorModel authrModel) {
            Intrinsics.checkParameterIsNotNull(authrModel, "authrModel");
            AuthorDetailsFragment fragment = new AuthorDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_AUTHOR_DETAILS", (Parcelable) authrModel);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
