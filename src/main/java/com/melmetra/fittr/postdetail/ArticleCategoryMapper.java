/*
 * Maps a post to its article category string for a LiveData map; one shared stateless instance
 * serves every caller.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class ArticleCategoryMapper implements Function<Post, String> {
    public static final ArticleCategoryMapper INSTANCE = new ArticleCategoryMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The category is returned as it is, null or empty included; the presence check turns it
        // into a flag.
        return value.getArticleCategory();
    }
}
