/*
 * Builds the same videos-then-images list as the media URL mapper, but takes the images from the
 * post's original image URLs instead of its regular image URLs.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

final class OriginalMediaMapper implements Function<Post, ArrayList<Object>> {
    public static final OriginalMediaMapper INSTANCE = new OriginalMediaMapper();

    public final ArrayList<Object> apply(Post mPost) {
        Intrinsics.checkNotNullParameter(mPost, "mPost");
        // A new list is built on each call; null sources are skipped, so a post with neither kind
        // yields an empty list.
        ArrayList tempArray = new ArrayList();
        if (mPost.getVideoUrls() != null) {
            tempArray.addAll((Collection) mPost.getVideoUrls());
        }

        if (mPost.getOriginalImageUrls() != null) {
            tempArray.addAll((Collection) mPost.getOriginalImageUrls());
        }

        return tempArray;
    }
}
