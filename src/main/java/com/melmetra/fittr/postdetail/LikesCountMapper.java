/*
 * Formats a post's like count as compact text for a LiveData map, without the plural wording that
 * the view model adds separately.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class LikesCountMapper implements Function<Post, String> {
    public static final LikesCountMapper INSTANCE = new LikesCountMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Zero is formatted too; whether to show it is left to the likes presence check.
        return AppUtils.formatCompactNumber(value.getLikesCount());
    }
}
