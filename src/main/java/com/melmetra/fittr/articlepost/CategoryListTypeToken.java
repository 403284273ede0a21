package com.melmetra.fittr.articlepost;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.createpost.model.Category;

import java.util.ArrayList;

/**
 * Type token for a list of categories.
 */
final class CategoryListTypeToken extends TypeToken<ArrayList<Category>> {
}
