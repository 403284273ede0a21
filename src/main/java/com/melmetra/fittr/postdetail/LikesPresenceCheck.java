/*
 * Flags whether a post has at least one like, for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class LikesPresenceCheck<I, O> implements Function<Post, Boolean> {
    public static final LikesPresenceCheck INSTANCE = new LikesPresenceCheck();

    public final boolean hasLikes(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A count of 0 or any negative value gives false; 1 or more gives true.
        return value.getLikesCount() > 0;
    }

    @Override
    public Boolean apply(Post value) {
        return hasLikes(value);
    }
}
