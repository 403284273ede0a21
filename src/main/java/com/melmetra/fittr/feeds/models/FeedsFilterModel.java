/*
 * Parcelable filter state for the main feed: a follow-post flag and a list of group ids, both
 * serialized by Gson under their snake_case keys. The parcel constructor reads the fields in the
 * same order that writeToParcel writes them.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

public class FeedsFilterModel implements Parcelable {

    @Expose
    @SerializedName("filter_follow_post")
    private int filterFollowPost;
    @Expose
    @SerializedName("filter_group_posts")
    private ArrayList<Integer> filterGroupPosts;


    public FeedsFilterModel() {
        filterGroupPosts = new ArrayList<>();
    }

    public int getFilterFollowPost() {
        return filterFollowPost;
    }

    public ArrayList<Integer> getFilterGroupPosts() {
        // Each call passes the stored list to AppUtils.removeDuplicates and then returns that same
        // list object, so callers share the model's list and any change they make alters it.
        AppUtils.removeDuplicates(filterGroupPosts);
        return filterGroupPosts;
    }

    public void setFilterFollowPost(int filterFollowPost) {
        this.filterFollowPost = filterFollowPost;
    }

    public void setFilterGroupPosts(ArrayList<Integer> filterGroupPosts) {
        this.filterGroupPosts = filterGroupPosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (int, then list) must match the read order in the parcel constructor, or
        // the fields are read wrongly.
        parcel.writeInt(filterFollowPost);
        parcel.writeList(filterGroupPosts);
    }

    protected FeedsFilterModel(Parcel in) {
        this.filterFollowPost = in.readInt();
        filterGroupPosts = new ArrayList<Integer>();
        // The Integer class loader lets readList rebuild the boxed ids.
        in.readList(filterGroupPosts, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedsFilterModel> CREATOR = new Parcelable.Creator<FeedsFilterModel>() {
        @Override
        public FeedsFilterModel createFromParcel(Parcel source) {
            return new FeedsFilterModel(source);
        }

        @Override
        public FeedsFilterModel[] newArray(int size) {
            return new FeedsFilterModel[size];
        }
    };
}
