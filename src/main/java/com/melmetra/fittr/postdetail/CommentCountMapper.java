/*
 * Formats a post's total discussion count, comments plus replies, as compact text for a LiveData
 * map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class CommentCountMapper implements Function<Post, String> {
    public static final CommentCountMapper INSTANCE = new CommentCountMapper();

    public final String apply(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Replies are counted together with top-level comments; for example, 3 comments and 4
        // replies format the number 7.
        return AppUtils.formatCompactNumber(value.getCommentsCount() + value.getRepliesCount());
    }
}
