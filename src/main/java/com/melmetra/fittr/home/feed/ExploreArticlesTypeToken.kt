package com.melmetra.fittr.home.feed

import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.article.model.ExploreArticleModel

/**
 * {@link TypeToken} for type of {@link ArrayList} of {@link ExploreArticleModel}
 */
class ExploreArticlesTypeToken : TypeToken<ArrayList<ExploreArticleModel>>()
