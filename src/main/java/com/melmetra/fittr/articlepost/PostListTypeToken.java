package com.melmetra.fittr.articlepost;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.feeds.models.Post;

import java.util.List;

/**
 * Type token for a list of posts.
 */
final class PostListTypeToken extends TypeToken<List<Post>> {
}
