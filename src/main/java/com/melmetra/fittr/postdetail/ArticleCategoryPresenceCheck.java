/*
 * Turns a post into a flag that is true only when the post carries a non-empty article category.
 * The view model maps this over its post LiveData.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class ArticleCategoryPresenceCheck<I, O> implements Function<Post, Boolean> {
    /**
     * The class holds no state, so this single shared instance serves every map.
     */
    public static final ArticleCategoryPresenceCheck INSTANCE = new ArticleCategoryPresenceCheck();

    public final boolean hasArticleCategory(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        CharSequence articleCategory = value.getArticleCategory();
        boolean isEmpty;
        // Null and zero-length text both count as empty, so a category of "" gives false, while
        // text made only of spaces still gives true.
        if (articleCategory != null && articleCategory.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return !isEmpty;
    }

    /**
     * Boxes the primitive result so the class fits Function<Post, Boolean>.
     */
    @Override
    public Boolean apply(Post value) {
        return hasArticleCategory(value);
    }
}
