/*
 * Turns the data held by a HomeViewModel into the flat, ordered list of recycler row models for
 * the home screen. getItems joins three parts in a fixed order, then appends a loading row while
 * loading is flagged. The first part is the top section: welcome, quick links, CleverTap banners,
 * live sessions, challenges and a section row. The second is the group picker with its sort
 * filter, and the third is the feed for the selected group and sort. The view model is reached
 * only through a weak reference, so the methods that read it return an empty list once it has been
 * collected. A candidate row is added only if its shouldIgnore() returns false.
 */
package com.melmetra.fittr.home.builder;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.melmetra.fittr.article.model.ArticleResponse;
import com.melmetra.fittr.article.model.ExploreArticleModel;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.home.feed.HomeViewModel;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.home.model.HomeQuickLink;
import com.melmetra.fittr.home.recyclermodels.ExploreArticleSelectionModel;
import com.melmetra.fittr.home.recyclermodels.HomeAuthorListModel;
import com.melmetra.fittr.home.recyclermodels.HomeBannerRecyclerModel;
import com.melmetra.fittr.home.recyclermodels.HomeChallengeModel;
import com.melmetra.fittr.home.recyclermodels.HomeChefListModel;
import com.melmetra.fittr.home.recyclermodels.HomeExploreArticleModel;
import com.melmetra.fittr.home.recyclermodels.HomeGroupListModel;
import com.melmetra.fittr.home.recyclermodels.HomeLiveSessionRecyclerModel;
import com.melmetra.fittr.home.recyclermodels.HomePopularArticleListModel;
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel;
import com.melmetra.fittr.home.recyclermodels.HomeQuickLinksModel;
import com.melmetra.fittr.home.recyclermodels.HomeRecipeCategoryModel;
import com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel;
import com.melmetra.fittr.home.recyclermodels.PostsLoadingModel;
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel;
import com.melmetra.fittr.profile.model.profilefeeds.HomeActivityPosts;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.TransformationsFeedRecyclerModel;
import com.melmetra.fittr.recipe_module.model.RecipeCategoryModel;
import com.melmetra.fittr.recipe_module.model.RecipeResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class HomeListBuilder {

    /**
     * Held weakly so this builder does not keep the view model alive; every read goes through
     * get() and must handle a null result.
     */
    private final WeakReference<HomeViewModel> modelRef;

    public HomeListBuilder(WeakReference<HomeViewModel> model) {
        this.modelRef = model;
    }

    /**
     * Builds the rows for the articles group: an authors row, a popular-articles row, then a
     * selection header and one row per explore entry when explore entries exist. A null response
     * gives an empty list.
     */
    private ArrayList<BaseRecyclerListModel> buildArticleItems(ArticleResponse articleResponse) {
        ArrayList<BaseRecyclerListModel> list = new ArrayList<>();
        if (articleResponse == null) {
            return list;
        }
        HomeAuthorListModel authors = new HomeAuthorListModel(articleResponse.getAuthors());
        if (!authors.shouldIgnore()) list.add(authors);
        HomePopularArticleListModel popular = new HomePopularArticleListModel(articleResponse.getPopular());
        if (!popular.shouldIgnore()) list.add(popular);
        // True when the explore list is null or empty. The selection header and the explore rows
        // are added only when there is at least one explore entry.
        boolean isExpore = articleResponse.getExplore() == null || articleResponse.getExplore().isEmpty();
        if (!isExpore) {
            list.add(new ExploreArticleSelectionModel());
            for (ExploreArticleModel explore : articleResponse.getExplore()) {
                HomeExploreArticleModel exploreArticle = new HomeExploreArticleModel(explore);
                if (!exploreArticle.shouldIgnore()) list.add(exploreArticle);
            }
        }
        return list;
    }

    /**
     * Maps each post to a row type by its numeric group id: articles, recipes and transformations
     * get their own row models, and any other group uses the generic FeedRecyclerModel. For
     * example, a post whose group id parses to the RECIPE value becomes a RecipeFeedRecyclerModel.
     * The list must not be null; buildFeedItems substitutes an empty list before calling.
     */
    private ArrayList<BaseRecyclerListModel> buildPostItems(ArrayList<Post> posts) {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        for (Post post : posts) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric group id,
            // which ends the whole build.
            int group = Integer.parseInt(post.getGroupId());
            if (group == GroupEnum.ARTICLES.getValue()) {
                ArticleFeedRecyclerModel article = new ArticleFeedRecyclerModel(post);
                if (!article.shouldIgnore()) items.add(article);
            } else if (group == GroupEnum.RECIPE.getValue()) {
                RecipeFeedRecyclerModel recipe = new RecipeFeedRecyclerModel(post);
                if (!recipe.shouldIgnore()) items.add(recipe);
            } else if (group == GroupEnum.TRANSFORMATIONS.getValue()) {
                TransformationsFeedRecyclerModel transformations = new TransformationsFeedRecyclerModel(post);
                if (!transformations.shouldIgnore()) items.add(transformations);
            } else {
                FeedRecyclerModel feedRecyclerModel = new FeedRecyclerModel(post);
                if (!feedRecyclerModel.shouldIgnore()) items.add(feedRecyclerModel);
            }
        }
        return items;
    }

    /**
     * Builds the group picker row and the sort filter row. Both share the selected-group LiveData
     * that buildFeedItems reads to choose which feed rows follow.
     */
    private ArrayList<BaseRecyclerListModel> buildGroupItems() {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        HomeViewModel model = this.modelRef.get();
        if (model == null) return items;
        HomeGroupListModel groups = new HomeGroupListModel(model.getGroups(), model.getSelectedGroupLiveData());
        if (!groups.shouldIgnore()) items.add(groups);
        HomePostsFilterModel filter = new HomePostsFilterModel(
                model.getFeedSortLiveData(),
                model.getSelectedGroupLiveData(),
                model.isCoach());
        if (!filter.shouldIgnore()) items.add(filter);
        return items;
    }

    /**
     * Builds the recipes group rows: a chefs row first, then one row per recipe category in the
     * order the response gives them. A null response gives an empty list.
     */
    private ArrayList<BaseRecyclerListModel> buildRecipeItems(RecipeResp recipePojo) {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        if (recipePojo == null) return items;
        HomeChefListModel chefs = new HomeChefListModel(recipePojo.getChefs());
        if (!chefs.shouldIgnore()) items.add(chefs);
        for (RecipeCategoryModel category : recipePojo.getRecipeDataList()) {
            HomeRecipeCategoryModel recipes = new HomeRecipeCategoryModel(category);
            if (!recipes.shouldIgnore()) items.add(recipes);
        }
        return items;
    }

    /**
     * Builds the top of the home list in a fixed order: welcome, quick links, one row per
     * CleverTap display unit, live sessions, the challenge block and, last, the posts section row
     * that sits just before the group rows in getItems.
     */
    private ArrayList<BaseRecyclerListModel> buildHomeItems() {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        HomeViewModel model = this.modelRef.get();
        if (model == null) return items;
        HomeWelcomeMessageModel welcome = new HomeWelcomeMessageModel();
        if (!welcome.shouldIgnore()) items.add(welcome);
        List<HomeQuickLink> quickLinks = model.getQuickLinks();
        HomeQuickLinksModel quickLinksModel = new HomeQuickLinksModel(quickLinks);
        if (!quickLinksModel.shouldIgnore()) items.add(quickLinksModel);

        // getDefaultInstance can return null, and getAllDisplayUnits can too; in either case no
        // banner rows are added.
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(model.getAppContext());
        List<CleverTapDisplayUnit> bannerList = null;
        if (clevertapDefaultInstance != null) {
            bannerList = clevertapDefaultInstance.getAllDisplayUnits();
        }

        if (bannerList != null) {
            for (CleverTapDisplayUnit banner : bannerList) {
                HomeBannerRecyclerModel bannerRecyclerModel = new HomeBannerRecyclerModel(banner);
                if (!bannerRecyclerModel.shouldIgnore()) items.add(bannerRecyclerModel);
            }
        }

        HomeModel homeModel = model.getHomeModel();
        // With no home model the live sessions row is built with null and is still added unless
        // its shouldIgnore() returns true.
        ArrayList liveSessions = homeModel != null ? homeModel.getLiveSessions() : null;
        HomeLiveSessionRecyclerModel liveSessionRecyclerModel = new HomeLiveSessionRecyclerModel(liveSessions);
        if (!liveSessionRecyclerModel.shouldIgnore()) items.add(liveSessionRecyclerModel);

        // Challenge rows are collected apart from items first, so their header row is added only
        // when at least one challenge row survives filtering.
        ArrayList<BaseRecyclerListModel> challengeItems = new ArrayList<>();

        HomeModel challengeHomeModel = model.getHomeModel();
        if (challengeHomeModel != null && challengeHomeModel.getChallenges() != null) {
            for (Challenge challenge : challengeHomeModel.getChallenges()) {
                HomeChallengeModel homeChallengeModel = new HomeChallengeModel(challenge);
                if (!homeChallengeModel.shouldIgnore()) challengeItems.add(homeChallengeModel);
            }
        }

        // section header placed before the challenge items
        if (!challengeItems.isEmpty()) {
            items.add(new PostsSectionModel(2));
            items.addAll(challengeItems);
        }

        // Added after the challenge block so it always ends the top section, directly ahead of the
        // rows from buildGroupItems.
        PostsSectionModel posts = new PostsSectionModel(1);
        if (!posts.shouldIgnore()) items.add(posts);
        return items;
    }

    /**
     * Returns the whole home list: top section, group rows and feed rows. A trailing loading row
     * is added only when the loading LiveData holds TRUE; a null or false value adds none. Returns
     * an empty list once the view model is gone.
     */
    public final ArrayList<BaseRecyclerListModel> getItems() {
        HomeViewModel model = this.modelRef.get();
        if (model == null) return new ArrayList<BaseRecyclerListModel>();
        ArrayList<BaseRecyclerListModel> list = new ArrayList<>();
        list.addAll(buildHomeItems());
        list.addAll(buildGroupItems());
        list.addAll(buildFeedItems());
        if (Boolean.TRUE.equals(model.getLoadingLiveData().getValue())) {
            list.add(new PostsLoadingModel());
        }
        return list;
    }

    /**
     * Chooses the feed rows by checking four cases in order. Sort 2 with the timeline group
     * selected gives activity posts, the recipe group gives recipe rows, and the articles group
     * gives article rows. Anything else gives the posts stored for the selected group. For
     * example, sort 2 with the recipe group selected skips the first branch and yields recipe
     * rows.
     */
    public final ArrayList<BaseRecyclerListModel> buildFeedItems() {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        HomeViewModel model = this.modelRef.get();
        if (model == null) return items;
        // feed sort 2 on the timeline group lists the activity posts
        Integer feedSort = model.getFeedSortLiveData().getValue();
        if (feedSort != null && 2 == feedSort) {
            int timelineGroup = GroupEnum.TIMELINE.getValue();
            Integer timelineSelected = model.getSelectedGroupLiveData().getValue();
            if (timelineSelected != null && timelineGroup == timelineSelected) {
                HomeActivityPosts activityPosts = model.getHomeActivityPosts();
                // Starts empty so missing activity posts yield no rows rather than a null reaching
                // buildPostItems.
                ArrayList<Post> posts = new ArrayList<>();
                if (activityPosts != null && activityPosts.getPosts() != null) {
                    posts = activityPosts.getPosts();
                }
                items.addAll(buildPostItems(posts));
                return items;
            }
        }
        int recipeGroup = GroupEnum.RECIPE.getValue();
        Integer recipeSelected = model.getSelectedGroupLiveData().getValue();
        if (recipeSelected != null && recipeGroup == recipeSelected) {
            items.addAll(buildRecipeItems(model.getRecipes()));
            return items;
        }
        int articlesGroup = GroupEnum.ARTICLES.getValue();
        Integer articlesSelected = model.getSelectedGroupLiveData().getValue();
        if (articlesSelected != null && articlesGroup == articlesSelected) {
            items.addAll(buildArticleItems(model.getArticles()));
        } else {
            // The selected group value may be null here and is passed to getPostsForGroup as is; a
            // null result becomes an empty feed.
            ArrayList<Post> posts = model.getPostsForGroup(model.getSelectedGroupLiveData().getValue());
            items.addAll(buildPostItems(null == posts ? new ArrayList<Post>() : posts));
        }
        return items;
    }

    /**
     * Wraps the given explore entries as rows with the same filtering as the explore part of
     * buildArticleItems, but without the selection header. The list must not be null.
     */
    public final ArrayList<BaseRecyclerListModel> buildExploreItems(ArrayList<ExploreArticleModel> list) {
        ArrayList<BaseRecyclerListModel> items = new ArrayList<>();
        for (ExploreArticleModel explore : list) {
            HomeExploreArticleModel exploreArticle = new HomeExploreArticleModel(explore);
            if (!exploreArticle.shouldIgnore()) items.add(exploreArticle);
        }
        return items;
    }

    /**
     * Public access to the post mapping in buildPostItems, with the same non-null requirement on
     * the list.
     */
    public final ArrayList<BaseRecyclerListModel> buildPosts(ArrayList<Post> posts) {
        return buildPostItems(posts);
    }
}
