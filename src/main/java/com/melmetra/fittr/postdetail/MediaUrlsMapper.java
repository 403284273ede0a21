/*
 * Builds one combined media list for a post, with video URLs first and then image URLs, so both
 * kinds come from a single list.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

final class MediaUrlsMapper implements Function<Post, ArrayList<Object>> {
    public static final MediaUrlsMapper INSTANCE = new MediaUrlsMapper();

    public final ArrayList<Object> apply(Post mPost) {
        Intrinsics.checkNotNullParameter(mPost, "mPost");
        // A fresh list is built on every call, so adding to it never changes the post's own lists.
        ArrayList tempArray = new ArrayList();
        // A null source is skipped, so a post with neither videos nor images yields an empty list,
        // never null.
        if (mPost.getVideoUrls() != null) {
            tempArray.addAll((Collection) mPost.getVideoUrls());
        }

        if (mPost.getImageUrls() != null) {
            tempArray.addAll((Collection) mPost.getImageUrls());
        }

        return tempArray;
    }
}
