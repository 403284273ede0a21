package com.melmetra.fittr.home.feed

import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.feeds.models.Post

/**
 * {@link TypeToken} for type of {@link List} of {@link Post}
 */
class PostListTypeToken : TypeToken<List<Post>>()
