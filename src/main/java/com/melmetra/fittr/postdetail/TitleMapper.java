/*
 * Maps a post to its title for a LiveData map; whatever getTitle returns, null included, is passed
 * through.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class TitleMapper implements Function<Post, String> {
    public static final TitleMapper INSTANCE = new TitleMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getTitle();
    }
}
