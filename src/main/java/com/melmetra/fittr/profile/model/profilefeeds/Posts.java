/*
 * Holds one page of feed posts together with the feed's filter settings and group credit states,
 * filled by Gson from the keys named on each field. writeToParcel writes six values in a fixed
 * order: posts, credit states, count, follow filter, new-post flag, group filter. The protected
 * Parcel constructor reads them back in exactly that order, so reordering, adding or removing a
 * value on one side without the other misreads every later value. The group filter list is passed
 * through AppUtils.removeDuplicates each time it is read.
 */
package com.melmetra.fittr.profile.model.profilefeeds;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.progress_new.model.GroupCreditState;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

public class Posts implements Parcelable {
    /**
     * Android finds this static field to rebuild instances, and PostsCreator routes each Parcel to
     * the protected constructor.
     */
    public static final Creator<Posts> CREATOR = new PostsCreator();
    @Expose
    @SerializedName("filter_follow_post")
    private int filterFollowPost;
    @Expose
    @SerializedName("filter_group_posts")
    private ArrayList<Integer> filterGroupPosts = new ArrayList();
    @Expose
    @SerializedName("group_credit_state")
    private ArrayList<GroupCreditState> groupCreditStates = null;
    @Expose
    @SerializedName("is_new_recent_post_availabe")
    private int isNewRecentPostAvailabe;
    @Expose
    @SerializedName("posts")
    private ArrayList<Post> posts = null;
    @Expose
    @SerializedName("posts_count")
    private String postsCount;

    static class PostsCreator implements Creator<Posts> {
        PostsCreator() {
        }

        public Posts createFromParcel(Parcel parcel) {
            return new Posts(parcel);
        }

        public Posts[] newArray(int i) {
            return new Posts[i];
        }
    }

    public Posts() {
    }

    public int describeContents() {
        return 0;
    }

    public int getFilterFollowPost() {
        return this.filterFollowPost;
    }

    public ArrayList<Integer> getFilterGroupPosts() {
        // Runs on every read, so the stored list itself goes through AppUtils.removeDuplicates
        // before any caller sees it.
        AppUtils.removeDuplicates(this.filterGroupPosts);
        return this.filterGroupPosts;
    }

    public ArrayList<GroupCreditState> getGroupCreditStates() {
        return this.groupCreditStates;
    }

    public int getIsNewRecentPostAvailabe() {
        return this.isNewRecentPostAvailabe;
    }

    public ArrayList<Post> getPosts() {
        return this.posts;
    }

    public String getPostsCount() {
        return this.postsCount;
    }

    public void setFilterFollowPost(int filterFollowPost) {
        this.filterFollowPost = filterFollowPost;
    }

    public void setFilterGroupPosts(ArrayList<Integer> filterGroupPosts) {
        this.filterGroupPosts = filterGroupPosts;
    }

    public void setGroupCreditStates(ArrayList<GroupCreditState> groupCreditStates) {
        this.groupCreditStates = groupCreditStates;
    }

    public void setPosts(ArrayList<Post> posts) {
        this.posts = posts;
    }

    public void setPostsCount(String postsCount) {
        this.postsCount = postsCount;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // posts uses the typed form, which pairs with createTypedArrayList and Post.CREATOR in the
        // constructor. The two other lists use writeList, which pairs with readList.
        parcel.writeTypedList(this.posts);
        parcel.writeList(this.groupCreditStates);
        parcel.writeString(this.postsCount);
        parcel.writeInt(this.filterFollowPost);
        parcel.writeInt(this.isNewRecentPostAvailabe);
        parcel.writeList(this.filterGroupPosts);
    }

    protected Posts(Parcel parcel) {
        // A null posts list written above comes back as null, because createTypedArrayList returns
        // null for that case.
        this.posts = parcel.createTypedArrayList(Post.CREATOR);
        // readList appends into the given list, so a fresh one is made first. A null list written
        // by writeList comes back here as empty, not null.
        this.groupCreditStates = new ArrayList();
        parcel.readList(this.groupCreditStates, GroupCreditState.class.getClassLoader());
        this.postsCount = parcel.readString();
        this.filterFollowPost = parcel.readInt();
        this.isNewRecentPostAvailabe = parcel.readInt();
        // Same pattern as groupCreditStates. The Integer class loader is used to read the boxed
        // values.
        this.filterGroupPosts = new ArrayList();
        parcel.readList(this.filterGroupPosts, Integer.class.getClassLoader());
    }
}
