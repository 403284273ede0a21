/*
 * Holds the list of feed posts that Gson fills from the "posts" key and that Android can pass
 * between components as a Parcelable. writeToParcel writes only this list, and the Parcel
 * constructor reads it back with Post.CREATOR, so any field added later must be written and read
 * in the same order on both sides.
 */
package com.melmetra.fittr.profile.model.profilefeeds;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.Post;

import java.util.ArrayList;

public final class HomeActivityPosts implements Parcelable {
    @Expose
    @SerializedName("posts")
    private ArrayList<Post> posts = new ArrayList<>();
    public static final Companion Companion = new Companion();
    /**
     * Android reads this static field to rebuild instances, and it hands each Parcel to the Parcel
     * constructor below.
     */
    public static final Creator<HomeActivityPosts> CREATOR = new Creator<HomeActivityPosts>() {
        @Override
        public HomeActivityPosts createFromParcel(Parcel source) {
            return new HomeActivityPosts(source);
        }

        @Override
        public HomeActivityPosts[] newArray(int i) {
            return new HomeActivityPosts[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public final ArrayList<Post> getPosts() {
        return this.posts;
    }

    public final void setPosts(ArrayList<Post> posts) {
        this.posts = posts;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.posts);
    }

    /**
     * The list read here replaces the empty default. createTypedArrayList returns null when a null
     * list was written.
     */
    public HomeActivityPosts(Parcel parcel) {
        this();
        this.posts = parcel.createTypedArrayList(Post.CREATOR);
    }

    public HomeActivityPosts() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
