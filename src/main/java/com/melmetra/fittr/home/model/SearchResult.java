/*
 * Search response that holds matching user profiles and post details. Gson parses it, and Android
 * passes it as a Parcelable.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.search_module.model.PostDetails;
import com.melmetra.fittr.profile.model.Profile;

import java.util.ArrayList;

public class SearchResult implements Parcelable {

    @Expose
    @SerializedName("users")
    private ArrayList<Profile> users = null;

    @Expose
    @SerializedName("posts")
    private ArrayList<PostDetails> posts = null;

    public SearchResult() {
    }

    public ArrayList<PostDetails> getPosts() {
        return posts;
    }

    public ArrayList<Profile> getUsers() {
        return users;
    }

    public void setPosts(ArrayList<PostDetails> posts) {
        this.posts = posts;
    }

    public void setUsers(ArrayList<Profile> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // users goes through writeList, which tags each element with its type. posts goes through
        // writeTypedList, which depends on PostDetails.CREATOR to read the items back. The Parcel
        // constructor must read the two lists in this same order.
        dest.writeList(this.users);
        dest.writeTypedList(this.posts);
    }

    protected SearchResult(Parcel in) {
        // Starts from a new list because readList appends into an existing one. As a result, a
        // users list written as null comes back empty, while a null posts list comes back as null
        // from createTypedArrayList.
        this.users = new ArrayList<Profile>();
        in.readList(this.users, Profile.class.getClassLoader());
        this.posts = in.createTypedArrayList(PostDetails.CREATOR);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
