/*
 * Maps a post to its author's name, read through the user profile, for a LiveData map whose result
 * also drives the author flag.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;

import kotlin.jvm.internal.Intrinsics;

final class UserNameMapper implements Function<Post, String> {
    public static final UserNameMapper INSTANCE = new UserNameMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        UserProfile userProfile = value.getUserProfile();
        // Throws if the post has no user profile, so this map needs posts that carry one.
        Intrinsics.checkNotNullExpressionValue(userProfile, "value.userProfile");
        return userProfile.getName();
    }
}
