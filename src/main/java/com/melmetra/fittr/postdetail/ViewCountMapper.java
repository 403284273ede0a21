/*
 * Formats a post's view count as compact text for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ViewCountMapper implements Function<Post, String> {
    public static final ViewCountMapper INSTANCE = new ViewCountMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Zero is formatted too; whether to show it is decided by the views presence check.
        return AppUtils.formatCompactNumber(value.getViewCount());
    }
}
