/*
 * Flags whether a post has any discussion at all, using the same comment-plus-reply sum as the
 * count text.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class CommentPresenceCheck<I, O> implements Function<Post, Boolean> {
    public static final CommentPresenceCheck INSTANCE = new CommentPresenceCheck();

    public final boolean hasComments(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // True once the sum reaches 1; for example, 0 comments and 2 replies still give true.
        return value.getCommentsCount() + value.getRepliesCount() > 0;
    }

    @Override
    public Boolean apply(Post value) {
        return hasComments(value);
    }
}
