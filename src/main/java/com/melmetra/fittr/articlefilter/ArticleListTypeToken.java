/*
 * Captures the generic type ArrayList<ArticleCellModel> so Gson can deserialize a JSON array
 * straight into that list type.
 */
package com.melmetra.fittr.articlefilter;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.article.model.ArticleCellModel;

import java.util.ArrayList;

public final class ArticleListTypeToken extends TypeToken<ArrayList<ArticleCellModel>> {
    ArticleListTypeToken() {
    }
}
