/*
 * Converts a post's integer liked flag into a Boolean for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class LikedCheck<I, O> implements Function<Post, Boolean> {
    public static final LikedCheck INSTANCE = new LikedCheck();

    public final boolean isLiked(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only 1 counts as liked; 0 and any other value give false.
        return value.getIsLiked() == 1;
    }

    @Override
    public Boolean apply(Post value) {
        return isLiked(value);
    }
}
