package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.models.EventData
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap

class FeedsRecyclerViewAdapter : RecyclerView.Adapter<MediaItemViewHolder>(),
    j.a.a.a {

    private val layoutId: Int = -1
    private var context: Context? = null
    private lateinit var posts: ArrayList<Post>
    private val pageSize = 10
    private var isLoading = false

    private lateinit var feedModels: LinkedHashMap<String, FeedRecyclerModel>

    /**
     * Recipe specific view holder
     */
    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) :
        MediaItemViewHolder(binding.root) {

        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }

    }

    // Sends the attend/leave request and updates the event button from the server response.
    private fun attendEvent(post: Post, attending: Boolean, holder: EventViewHolder) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("post_id", post.id)
            // The server receives status 1 to join and 0 to leave.
            jsonObject.put("status", if (attending) 1 else 0)
            val apiEndPoint = "https://api.sample-app.example/v8/client/post/attend"
            ApiClient.sendJsonRequest(
                context,
                1,
                1,
                apiEndPoint,
                jsonObject,
                object : ResponseListener {
                    override fun onResponse(
                        requestCode: Int,
                        response: JSONObject
                    ) {
                        try {
                            // With this naming policy, camelCase fields in EventData are filled
                            // from snake_case keys in the response, so isUserAttending is read
                            // from is_user_attending.
                            val eventData = GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                                .fromJson(response.toString(), EventData::class.java
                                )

                            // A null background throws at the !! below, and the catch at the end
                            // of this method absorbs it, so the button is left unchanged.
                            val unwrappedDrawable = holder.statusButton.background
                            val wrappedDrawable: Drawable =
                                DrawableCompat.wrap(unwrappedDrawable!!)

                            // The button's state comes from the server's reply rather than the
                            // requested value, so it shows what the server recorded.
                            if (eventData.isUserAttending) {
                                holder.statusButton.visibility = View.VISIBLE
                                holder.statusButton.text =
                                    ResourceUtils.getString4(R.string.going_btn_str)
                                DrawableCompat.setTint(
                                    wrappedDrawable,
                                    getContext()!!.getColor(R.color.new_green_color)
                                )
                            } else {
                                holder.statusButton.visibility = View.VISIBLE
                                holder.statusButton.text =
                                    ResourceUtils.getString4(R.string.join_event)
                                DrawableCompat.setTint(
                                    wrappedDrawable,
                                    getContext()!!.getColor(R.color.button_new_color)
                                )
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    }

                    // An error response leaves the button as it was.
                    override fun onError2(
                        requestCode: Int,
                        errorResponse: JSONObject
                    ) {
                    }

                    override fun onArrayResponse(
                        requestCode: Int,
                        response: JSONArray
                    ) {
                    }
                },
                false
            )
        } catch (e: JSONException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }
}
