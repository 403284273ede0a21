/*
 * Holds one post for a detail screen. loadPost requests the post by id, and onResponse parses the
 * first post in the reply into postData. Every display value is a LiveData map over postData, or
 * over the derived media list or user name, so setting one post refreshes them all. loadState
 * moves from LOADING to SUCCESS or ERROR as replies arrive. setPostId must run before loadPost,
 * because getPostId throws while the id is unset. toggleBookmark and fetchReportTypes send their
 * own requests through inline listeners; the bookmark reply changes the same post and sets it
 * again, so the icon map recomputes.
 */
package com.melmetra.fittr.postdetail;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.event.NameCount;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.FittrPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostDetailViewModel extends AndroidViewModel implements ResponseListener {
    /**
     * Application passed at construction; it is used for requests, resource lookups and toasts.
     */
    private final Application appContext;
    /**
     * Tag sent with the post request and checked in onResponse and onError2, so replies carrying
     * another code are ignored.
     */
    private final int requestCode = 1;
    /**
     * Single source for every mapped LiveData below; setting a post here recomputes each map that
     * has active observers.
     */
    private MutableLiveData<Post> postData = new MutableLiveData<>();
    /**
     * Starts true and is only read through getInitialLoad; nothing in this class changes it.
     */
    private boolean initialLoad = true;
    /**
     * Holds the text states LOADING, SUCCESS or ERROR; it starts at LOADING, so the first observer
     * sees a pending load.
     */
    private MutableLiveData<String> loadState = new MutableLiveData<>("LOADING");

    private LiveData<String> title = Transformations.map(
            postData,
            TitleMapper.INSTANCE);

    /**
     * Also feeds hasAuthor, so the author flag follows whatever name this map yields.
     */
    private LiveData<String> userName = Transformations.map(
            postData,
            UserNameMapper.INSTANCE);

    private LiveData<String> profilePicture = Transformations.map(
            postData,
            ProfilePictureMapper.INSTANCE);

    private LiveData<String> articleCategory = Transformations.map(
            postData,
            ArticleCategoryMapper.INSTANCE);

    /**
     * The plural form is chosen from the raw like count, while the number shown is the compact
     * text; for example, a count of 1 picks the singular form and 1500 picks the plural with its
     * compact text.
     */
    private LiveData<String> likesText = Transformations.map(
            postData, new Function<Post, String>() {
                  @Override
                  public String apply(Post value) {
                      Intrinsics.checkNotNullParameter(value, "value");
                      return getAppContext().getResources().getQuantityString(R.plurals.prettyNumberOfLikes,
                              value.getLikesCount(),
                              AppUtils.formatCompactNumber(value.getLikesCount()));
                  }
              }
    );

    private LiveData<String> likesCount = Transformations.map(
            postData,
            LikesCountMapper.INSTANCE);

    private LiveData<Boolean> hasLikes = Transformations.map(
            postData,
            LikesPresenceCheck.INSTANCE);

    private LiveData<Boolean> hasCategory = Transformations.map(
            postData,
            ArticleCategoryPresenceCheck.INSTANCE);


    private LiveData<Boolean> isCoach = Transformations.map(
            postData,
            CoachCheck.INSTANCE
    );


    private LiveData<Boolean> hasShareLink = Transformations.map(
            postData,
            ShareLinkPresenceCheck.INSTANCE
    );


    /**
     * Videos and images combined; both hasMultipleMedia and hasMedia are mapped from this list.
     */
    private LiveData<ArrayList<Object>> mediaList = Transformations.map(
            postData,
            MediaUrlsMapper.INSTANCE
    );

    /**
     * Uses the original image URLs, unlike mediaList.
     */
    private LiveData<ArrayList<Object>> originalMedia = Transformations.map(
            postData,
            OriginalMediaMapper.INSTANCE
    );

    /**
     * Maps mediaList rather than postData, so it follows the combined list.
     */
    private LiveData<Boolean> hasMultipleMedia = Transformations.map(
            mediaList,
            MultipleMediaCheck.INSTANCE
    );

    private LiveData<String> readTimeText = Transformations.map(
            postData,
            ReadTimeMapper.INSTANCE
    );


    /**
     * Works like likesText, but the quantity is comments plus replies; for example, 2 comments and
     * 3 replies pick the plural form for 5.
     */
    private LiveData<String> commentsText = Transformations.map(
            postData, new Function<Post, String>() {
                @Override
                public String apply(Post value) {
                    Intrinsics.checkNotNullParameter(value, "value");
                    int comments = value.getCommentsCount() + value.getRepliesCount();
                    return getAppContext().getResources().getQuantityString(R.plurals.prettyNumberOfComments,
                            comments, AppUtils.formatCompactNumber(comments));
                }
            }
    );


    private LiveData<String> commentsCountText = Transformations.map(
            postData,
            CommentCountMapper.INSTANCE
    );


    private LiveData<Boolean> hasComments = Transformations.map(
            postData,
            CommentPresenceCheck.INSTANCE
    );

    private LiveData<String> viewsText = Transformations.map(
            postData,
            ViewCountMapper.INSTANCE
    );

    private LiveData<Boolean> hasViews = Transformations.map(
            postData,
            ViewsPresenceCheck.INSTANCE
    );

    private LiveData<Boolean> isLiked = Transformations.map(
            postData,
            LikedCheck.INSTANCE
    );


    private LiveData<Integer> bookmarkIcon = Transformations.map(
            postData,
            BookmarkIconMapper.INSTANCE
    );

    private ReportTypes reportTypes;
    /**
     * A null or empty media list gives false.
     */
    private LiveData<Boolean> hasMedia = Transformations.map(
            mediaList, value -> value != null && !value.isEmpty());

    /**
     * True for any non-null post set into postData.
     */
    private LiveData<Boolean> hasViewsInfo = Transformations.map(
            postData, value -> value != null);

    /**
     * Chained on userName, so a null or empty name gives false.
     */
    private LiveData<Boolean> hasAuthor = Transformations.map(
            userName, value -> value != null && !value.isEmpty());

    /**
     * Set through setPostId; it must be non-null before loadPost or getPostId is called.
     */
    public String postId;

    public final LiveData<Boolean> getHasViews() {
        return hasViews;
    }

    public final LiveData<ArrayList<Object>> getMediaList() {
        return mediaList;
    }

    public final LiveData<String> getReadTimeText() {
        return readTimeText;
    }

    public final LiveData<String> getTitle() {
        return title;
    }

    public final LiveData<String> getViewsText() {
        return viewsText;
    }

    public final LiveData<Boolean> getIsCoach() {
        return isCoach;
    }

    /**
     * Throws if context is null; the Application is kept for later requests and lookups.
     */
    public PostDetailViewModel(Application context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
    }

    /**
     * Parses the reply's posts array into a list and keeps only its first element. Replies that
     * carry another request code are ignored. An empty list sets ERROR, and any exception sets
     * ERROR and is logged.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {

        if (requestCode == this.requestCode) {
            try {
                // getJSONArray throws JSONException when the reply has no "posts" key, and the
                // catch below turns that into ERROR.
                JSONArray postArray = response != null ? response.getJSONArray("posts") : null;
                // The type token gives Gson the generic List of Post type, which a plain class
                // literal cannot carry.
                Type listType = new PostListTypeToken().getType();
                Gson gson = new Gson();
                List<Post> posts = gson.fromJson(String.valueOf(postArray), listType);
                Post post = CollectionsKt.firstOrNull(posts);
                if (post != null) {
                    // setValue takes effect at once while postValue is queued, so observers can
                    // see SUCCESS before the post itself arrives.
                    loadState.setValue("SUCCESS");
                    postData.postValue(post);
                } else {
                    loadState.setValue("ERROR");
                }
            } catch (Exception e) {
                loadState.setValue("ERROR");
                e.printStackTrace();
                AppUtils.logException(e);
            }

        }
    }

    /**
     * Only the post request's code moves loadState to ERROR; the error body itself is not read.
     */
    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        if (requestCode == this.requestCode) {
            loadState.setValue("ERROR");
        }
    }

    /**
     * Array replies play no part in loading the post and are ignored.
     */
    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    /**
     * Must be called before loadPost; a null id throws.
     */
    public final void setPostId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.postId = str;
    }

    public final void setReportTypes(ReportTypes reportTypes) {
        this.reportTypes = reportTypes;
    }

    /**
     * Does nothing until a post is loaded. It requests the opposite of the current bookmark state
     * and, when the reply arrives, applies the server's is_bookmarked value rather than the
     * requested one.
     */
    public final void toggleBookmark() {
        final Post post = postData.getValue();
        if (post != null) {
            Intrinsics.checkNotNullExpressionValue(post, "post.value ?: return");
            // Request the opposite of the current bookmark state
            int postBookmarkState = post.getIsBookMarked() == 1 ? 0 : 1;
            String url = "https://api.service.example/v8/client/addbookmark?post_id="
                    + post.getId()
                    + "&bookmark=" + postBookmarkState;
            // The loaded post is captured, so the reply changes that same object in place.
            ApiClient.sendJsonRequest(appContext, 1, 1, url, null,
                    new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject mJSONObject) {
                            Intrinsics.checkNotNullParameter(mJSONObject, "response");
                            try {
                                // If is_bookmarked is missing, a JSONException is thrown; the post
                                // then stays unchanged and no toast or event is sent.
                                int itemClientBookmarkState = mJSONObject.getInt("is_bookmarked");
                                // The same instance is changed and set again so bookmarkIcon
                                // recomputes; for example, a reply of 1 shows the filled icon.
                                post.setIsBookMarked(itemClientBookmarkState);
                                postData.postValue(post);

                                if (itemClientBookmarkState == 1) {
                                    AppUtils.showShortToast(getAppContext(),
                                            AppResources.Companion.getString4(R.string.post_bookmarked_successfully));
                                } else {
                                    AppUtils.showShortToast(
                                            getAppContext(),
                                            AppResources.Companion.getString4(
                                                    R.string.bookmarked_removed_msg
                                            )
                                    );
                                }

                                // A sticky event, so a subscriber that registers later still
                                // receives the post id and its new state.
                                final NameCount event = new NameCount(post.getId(), itemClientBookmarkState);
                                EventBus.getDefault().postSticky(event);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Failures are ignored, so the bookmark state and icon stay as they were.
                        @Override
                        public void onError2(int requestCode, JSONObject errorResponse) {
                            Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");

                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                        }
                    }, false);
        }
    }

    /**
     * Stores the fetched report types on this model and also persists them through FittrPreferences.
     */
    public final void fetchReportTypes() {
        ApiClient.sendJsonRequest(appContext, 1, 0,
                "https://api.service.example/v8/client/gettreporttypes", null, new ResponseListener() {

                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Snake-case keys in the reply map onto the camel-case fields of
                        // ReportTypes.
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        // Stored on this model first, because the persisting call on the next line
                        // reads it back through getReportTypes.
                        setReportTypes(gson.fromJson(response.toString(), ReportTypes.class));
                        FittrPreferences.setReportType(getAppContext(), getReportTypes());
                    }

                    // Errors leave any report types stored earlier in place.
                    @Override
                    public void onError2(int requestCode, JSONObject errorResponse) {
                        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                        Intrinsics.checkNotNullParameter(response, "response");

                    }
                }, false
        );
    }

    public final LiveData<String> getProfilePicture() {
        return this.profilePicture;
    }

    public final LiveData<String> getUserName() {
        return this.userName;
    }

    public final LiveData<Integer> getBookmarkIcon() {
        return this.bookmarkIcon;
    }

    public final LiveData<Boolean> getHasShareLink() {
        return this.hasShareLink;
    }

    public final LiveData<Boolean> getHasMultipleMedia() {
        return this.hasMultipleMedia;
    }

    public final LiveData<String> getArticleCategory() {
        return this.articleCategory;
    }

    public final LiveData<String> getCommentsCountText() {
        return this.commentsCountText;
    }

    public final LiveData<String> getCommentsText() {
        return this.commentsText;
    }

    public final Application getAppContext() {
        return this.appContext;
    }

    public final MutableLiveData<String> getLoadState() {
        return this.loadState;
    }

    public final LiveData<Boolean> isLiked() {
        return this.isLiked;
    }

    public final LiveData<String> getLikesCount() {
        return this.likesCount;
    }

    public final LiveData<String> getLikesText() {
        return this.likesText;
    }

    public final LiveData<ArrayList<Object>> getOriginalMedia() {
        return this.originalMedia;
    }

    public final MutableLiveData<Post> getPostData() {
        return this.postData;
    }

    /**
     * Results arrive through this object's onResponse or onError2 under requestCode. loadState is
     * not reset here, so a repeated load keeps the previous state until its reply arrives.
     */
    public final void loadPost() {
        ApiClient.sendJsonRequest(
                appContext,
                this.requestCode,
                0,
                "https://api.service.example/v8/client/post/1?post_id="
                        + getPostId(),
                null, this, false
        );
    }

    /**
     * When postId is null, this throws an uninitialized-property exception instead of returning
     * null.
     */
    public final String getPostId() {
        String str = this.postId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postId");
        throw null;
    }

    public final ReportTypes getReportTypes() {
        return this.reportTypes;
    }

    public final LiveData<Boolean> getHasCategory() {
        return this.hasCategory;
    }

    public final LiveData<Boolean> getHasComments() {
        return this.hasComments;
    }

    public final LiveData<Boolean> getHasLikes() {
        return this.hasLikes;
    }

    public final boolean getInitialLoad() {
        return this.initialLoad;
    }

    /**
     * Backed by hasMedia, so it is true when the combined media list is non-empty.
     */
    public final LiveData<Boolean> getImageVisible() {
        return hasMedia;
    }

    /**
     * Backed by hasViewsInfo, so it is true whenever a post is set.
     */
    public final LiveData<Boolean> getInfoVisible() {
        return hasViewsInfo;
    }

    /**
     * Backed by hasAuthor, so it is true when the author name is non-empty.
     */
    public final LiveData<Boolean> getAuthorVisible() {
        return hasAuthor;
    }

    /**
     * The author row shows once a loaded post carries its author's profile.
     */
    public final boolean isUserVisible() {
        // Reads the current value directly, so it reflects a post set with setValue but not one
        // still queued by postValue.
        Post post = postData.getValue();
        return post != null && post.getUserProfile() != null;
    }
}
