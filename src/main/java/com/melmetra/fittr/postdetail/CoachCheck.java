/*
 * Reports whether a post's author is a coach, read through the post's user profile, as a Boolean
 * for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class CoachCheck<I, O> implements Function<Post, Boolean> {
    public static final CoachCheck INSTANCE = new CoachCheck();

    public final boolean isCoach2(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The post must carry a user profile; with a null profile this call throws instead of
        // returning false.
        return value.getUserProfile().isCoach();
    }

    @Override
    public Boolean apply(Post value) {
        return isCoach2(value);
    }
}
