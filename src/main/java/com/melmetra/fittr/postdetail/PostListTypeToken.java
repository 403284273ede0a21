/*
 * Captures the generic List of Post type for Gson, since erasure removes it from a plain class
 * literal.
 */
package com.melmetra.fittr.postdetail;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.feeds.models.Post;

import java.util.List;

public final class PostListTypeToken extends TypeToken<List<? extends Post>> {
    PostListTypeToken() {}
}
