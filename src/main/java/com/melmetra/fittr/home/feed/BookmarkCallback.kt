/*
 * Handles a bookmark response by reading the integer is_bookmarked field and posting it, with the
 * name, on the default EventBus for subscribers to act on; error and array responses are ignored.
 */
package com.melmetra.fittr.home.feed

import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BookmarkCallback(val name: String) : ResponseListener {

    override fun onResponse(responseCode: Int, response: JSONObject) {
        try {
            // A missing or non-numeric field throws JSONException, so nothing is posted and the
            // error is only logged.
            val bookmarked = response.getInt("is_bookmarked")
            val nc = NameCount(name, bookmarked)
            EventBus.getDefault().post(nc)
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
