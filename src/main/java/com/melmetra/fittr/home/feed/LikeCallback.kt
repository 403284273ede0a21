/*
 * Handles a like response by reading is_liked and likes_count, then posting a LikeModifiedEvent
 * for the post id on the default EventBus so listeners can update their counts; error and array
 * responses are ignored.
 */
package com.melmetra.fittr.home.feed

import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LikeCallback(val postId: String) : ResponseListener {

    override fun onResponse(responseCode: Int, response: JSONObject) {
        try {
            // If either field is missing or non-numeric, JSONException is thrown, so nothing is
            // posted and the error is only logged.
            val isLiked = response.getInt("is_liked")
            val likesCount = response.getInt("likes_count")
            val event = LikeModifiedEvent(postId, likesCount, isLiked)
            EventBus.getDefault().post(event)
        } catch (e: JSONException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    override fun onError2(responseCode: Int, errorResponse: JSONObject) {

    }

    override fun onArrayResponse(responseCode: Int, response: JSONArray) {

    }
}
