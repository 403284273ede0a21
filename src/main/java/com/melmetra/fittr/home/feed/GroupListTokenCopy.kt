package com.melmetra.fittr.home.feed

import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.createpost.model.Group

/**
 * {@link TypeToken} for type of {@link List} of {@link Group}
 */
class GroupListTokenCopy : TypeToken<List<Group>>()
