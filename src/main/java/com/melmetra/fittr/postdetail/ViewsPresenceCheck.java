/*
 * Flags whether a post has been viewed at least once, for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class ViewsPresenceCheck<I, O> implements Function<Post, Boolean> {
    public static final ViewsPresenceCheck INSTANCE = new ViewsPresenceCheck();

    public final boolean hasViews(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A count of 0 or any negative value gives false; 1 or more gives true.
        return value.getViewCount() > 0;
    }

    @Override
    public Boolean apply(Post value) {
        return hasViews(value);
    }
}
