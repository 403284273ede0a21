/*
 * Drives a mixed feed list in which each item's getType code picks both the row layout and the
 * holder class that draws it. Rows come from a list the caller supplies through setItems. Every
 * bind hands the model to its holder and, for feed models, passes the post id to a PostViewTracker
 * created here. Attach, detach and recycle events are forwarded to each MediaItemViewHolder, and
 * the same list is exposed to the sticky-header library through getAdapterData. All holders share
 * one FeedActionListener for their actions.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ArticleCategoryLayoutBinding;
import com.melmetra.fittr.databinding.ExploreArticleItemCellBinding;
import com.melmetra.fittr.databinding.FeedsArticleItemBinding;
import com.melmetra.fittr.databinding.FeedPostItemBinding;
import com.melmetra.fittr.databinding.FeedsRecipeItemBinding;
import com.melmetra.fittr.databinding.TransformationsFeedItemBinding;
import com.melmetra.fittr.databinding.FeedsUserItemBinding;
import com.melmetra.fittr.databinding.HomeAuthorsListItemBinding;
import com.melmetra.fittr.databinding.HomeBannerItemBinding;
import com.melmetra.fittr.databinding.HomeChallengeListItemBinding;
import com.melmetra.fittr.databinding.HomeChefsListItemBinding;
import com.melmetra.fittr.databinding.HomeExploreSectionItemBinding;
import com.melmetra.fittr.databinding.HomeGroupsListItemBinding;
import com.melmetra.fittr.databinding.HomeLiveSessionListItemBinding;
import com.melmetra.fittr.databinding.HomePostFilterItemBinding;
import com.melmetra.fittr.databinding.HomePostLoadingBinding;
import com.melmetra.fittr.databinding.PostSectionItemBinding;
import com.melmetra.fittr.databinding.HomeQuickLinkListItemBinding;
import com.melmetra.fittr.databinding.HomeScheduleItemBinding;
import com.melmetra.fittr.databinding.HomeWelcomeMessageItemBinding;
import com.melmetra.fittr.databinding.RecipeCategoryLayoutBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.viewholders.ArticleCategoryViewHolder;
import com.melmetra.fittr.home.viewholders.AuthorViewHolder;
import com.melmetra.fittr.home.viewholders.BannerViewHolder;
import com.melmetra.fittr.home.viewholders.ChallengeViewHolder;
import com.melmetra.fittr.home.viewholders.ChefsListViewHolder;
import com.melmetra.fittr.home.viewholders.ExploreArticleViewHolder;
import com.melmetra.fittr.home.viewholders.GroupTabsViewHolder;
import com.melmetra.fittr.home.viewholders.HomeExploreSectionViewHolder;
import com.melmetra.fittr.home.viewholders.HomeLiveSessionListViewHolder;
import com.melmetra.fittr.home.viewholders.HomeLoadingViewHolder;
import com.melmetra.fittr.home.viewholders.HomePostsFilterViewHolder;
import com.melmetra.fittr.home.viewholders.HomePostsSectionViewHolder;
import com.melmetra.fittr.home.viewholders.HomeScheduleListViewHolder;
import com.melmetra.fittr.home.viewholders.QuickLinksViewHolder;
import com.melmetra.fittr.home.viewholders.RecipeCategoryViewHolder;
import com.melmetra.fittr.home.viewholders.WelcomeMessageViewHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedArticleHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedPostHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedTransformationRecyclerViewHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedRecipeHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedUserHolder;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel;
import com.melmetra.fittr.utils.PostViewTracker;
import com.yuyang.stickyheaders.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StickyHeaderHandler so the sticky-header layout can read the item list through
 * getAdapterData.
 */
public final class FeedAdapter extends RecyclerView.Adapter<MediaItemViewHolder> implements StickyHeaderHandler {

    private final Context context;
    /**
     * Passed unchanged into every holder created below, so one listener receives actions from all
     * row types.
     */
    private final FeedActionListener itemCallbacks;
    /**
     * Built from the adapter's context in the constructor and fed post ids during binding; it
     * lives as long as the adapter.
     */
    private final PostViewTracker postViewTracker;
    /**
     * Starts empty so counts and type lookups work before setItems is called; setItems replaces
     * the reference rather than copying, so the adapter and the caller share one list.
     */
    private ArrayList<BaseRecyclerListModel> items;
    /**
     * Handed only to GroupTabsViewHolder (type 24); no other holder receives it.
     */
    private final String selectedTab;

    public FeedAdapter(Context context, FeedActionListener itemCallbacks, String tab) {
        this.context = context;
        this.itemCallbacks = itemCallbacks;
        this.items = new ArrayList<>();
        this.postViewTracker = new PostViewTracker(context);
        this.selectedTab = tab;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        // The holder binds before tracking, and receives the position together with the model.
        holder.bind(context, position, items.get(position));

        BaseRecyclerListModel baseRecyclerListModel = items.get(position);
        // Only models that extend BaseFeedRecyclerModel carry a post id; any other model produces
        // null here and is skipped.
        BaseFeedRecyclerModel activityFeedsRecyclerModel = baseRecyclerListModel instanceof BaseFeedRecyclerModel ?
                (BaseFeedRecyclerModel) baseRecyclerListModel : null;
        if (activityFeedsRecyclerModel != null) {
            // Runs on every bind, so a post scrolled away and back is passed to trackPost again;
            // this method does no de-duplication of its own.
            postViewTracker.trackPost(activityFeedsRecyclerModel.getPostId());
        }
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned, that is, the item's getType. Each case
        // inflates its own generated binding with attachToRoot false and wraps it in the matching
        // holder. A type code that is not listed falls to default and gets the same loading row as
        // 34, so an unknown type shows as a loading row instead of throwing.
        switch (viewType) {
            case 16:
                FeedPostItemBinding postItemBinding = FeedPostItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FeedPostHolder(postItemBinding, itemCallbacks);
            case 17:
                TransformationsFeedItemBinding transformationItemBinding = TransformationsFeedItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FeedTransformationRecyclerViewHolder(transformationItemBinding, itemCallbacks);
            case 15:
                FeedsRecipeItemBinding recipeItemBinding = FeedsRecipeItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FeedRecipeHolder(recipeItemBinding, itemCallbacks);
            case 19:
                FeedsUserItemBinding userItemBinding = FeedsUserItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FeedUserHolder(userItemBinding, itemCallbacks);
            case 10:
                FeedsArticleItemBinding articleItemBinding = FeedsArticleItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FeedArticleHolder(articleItemBinding, itemCallbacks);
            case 20:
                HomeQuickLinkListItemBinding homeQuickLinkListItemBinding = HomeQuickLinkListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new QuickLinksViewHolder(homeQuickLinkListItemBinding, itemCallbacks);
            case 36:
                HomeLiveSessionListItemBinding homeLiveSessionListItemBinding = HomeLiveSessionListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomeLiveSessionListViewHolder(homeLiveSessionListItemBinding, itemCallbacks);
            case 21:
                HomeChallengeListItemBinding homeChallengeListItemBinding = HomeChallengeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChallengeViewHolder(homeChallengeListItemBinding, itemCallbacks);
            case 29:
                RecipeCategoryLayoutBinding recipeCategoryLayoutBinding = RecipeCategoryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecipeCategoryViewHolder(recipeCategoryLayoutBinding, itemCallbacks);
            case 28:
                HomeChefsListItemBinding homeChefsListItemBinding = HomeChefsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChefsListViewHolder(homeChefsListItemBinding, itemCallbacks);
            case 26:
                HomeWelcomeMessageItemBinding homeWelcomeMessageItemBinding = HomeWelcomeMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WelcomeMessageViewHolder(homeWelcomeMessageItemBinding, itemCallbacks);
            case 25:
                HomePostFilterItemBinding homePostFilterItemBinding = HomePostFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomePostsFilterViewHolder(homePostFilterItemBinding, itemCallbacks);
            case 24:
                HomeGroupsListItemBinding homeGroupsListItemBinding = HomeGroupsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The only holder that receives selectedTab in addition to the shared listener.
                return new GroupTabsViewHolder(homeGroupsListItemBinding, itemCallbacks, selectedTab);
            case 23:
                PostSectionItemBinding homePostSectionItemBinding = PostSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomePostsSectionViewHolder(homePostSectionItemBinding, itemCallbacks);
            case 38:
                HomeBannerItemBinding homeBannerListItemBinding = HomeBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BannerViewHolder(homeBannerListItemBinding, itemCallbacks);
            case 30:
                HomeAuthorsListItemBinding homeAuthorsListItemBinding = HomeAuthorsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AuthorViewHolder(homeAuthorsListItemBinding, itemCallbacks);
            case 22:
                HomeScheduleItemBinding homeScheduleItemBinding = HomeScheduleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomeScheduleListViewHolder(homeScheduleItemBinding, itemCallbacks);
            case 31:
                ArticleCategoryLayoutBinding articleCategoryLayoutBinding = ArticleCategoryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ArticleCategoryViewHolder(articleCategoryLayoutBinding, itemCallbacks);
            case 34:
                HomePostLoadingBinding homePostLoadingItemBinding = HomePostLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomeLoadingViewHolder(homePostLoadingItemBinding, itemCallbacks);
            case 32:
                HomeExploreSectionItemBinding homeExploreSectionItemBinding = HomeExploreSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomeExploreSectionViewHolder(homeExploreSectionItemBinding, itemCallbacks);
            case 33:
                ExploreArticleItemCellBinding exploreArticleItemCellBinding = ExploreArticleItemCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ExploreArticleViewHolder(exploreArticleItemCellBinding, itemCallbacks);
            // Matches case 34 exactly. For example, a model returning 99 from getType is drawn by
            // HomeLoadingViewHolder, and that holder's bind still receives the model.
            default:
                HomePostLoadingBinding defaultBinding = HomePostLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HomeLoadingViewHolder(defaultBinding, itemCallbacks);
        }
    }

    /**
     * super is called first and then the holder is told it is attached; HomeBannerAdapter follows
     * the same order.
     */
    @Override
    public void onViewAttachedToWindow(MediaItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    /**
     * Paired with the attach callback, so each holder sees attach and detach in the order
     * RecyclerView reports them.
     */
    @Override
    public void onViewDetachedFromWindow(MediaItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    /**
     * Runs when the view goes to the recycled pool and before it is rebound to another position,
     * so the holder can drop state tied to the old item.
     */
    @Override
    public void onViewRecycled(@NonNull MediaItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * Redraws every row after swapping the reference. The list is kept as given, so later changes
     * the caller makes to it show only after another notify call. The list must be non-null,
     * because getItemCount calls size() on it.
     */
    public final void setItems(ArrayList<BaseRecyclerListModel> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public List<?> getAdapterData() {
        return items;
    }
}
