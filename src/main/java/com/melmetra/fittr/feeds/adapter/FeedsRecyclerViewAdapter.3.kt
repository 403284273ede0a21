package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.Report
import com.melmetra.fittr.feeds.models.ReportPost
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.AddCustomFood
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.json.JSONException
import org.json.JSONArray
import org.json.JSONObject

class FeedsRecyclerViewAdapter
    : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {

    private var posts = ArrayList<Post>()
    private var isLoading: Boolean = false
    private var feedModels: LinkedHashMap<String, FeedRecyclerModel> = LinkedHashMap()
    private var context: Context? = null
    private var dialog: AlertDialog? = null
    private var feedType: String? = null
    private var reportType: ReportTypes? = null
    private val layoutId: Int = 0
    private val pageSize: Int = 0

    // bind only records the position; it fills none of the cell's views.
    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {

        override fun bind(context: Context, position: Int, objectToShow: Any) {
            this.position = position
        }
    }

    // Lets the user pick a report category, then sends the report and hides the post on success.
    private fun showReportBottomSheet(v: View?, holder: MediaItemViewHolder?, post: Post) {
        // This try only covers building and showing the sheet. The click listener runs later, so
        // its exceptions are not caught here.
        try {
            val bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
            val inflater = context!!
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bottomLayout = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
            var radioButton: RadioButton
            val radioGroup = bottomLayout
                    .findViewById<View>(R.id.radio_group) as RadioGroup

            // Four options are added in the order nudity, harassment, violence, spam. None gets an
            // id here; the checked-change lookup below finds each one by the id the group gives it
            // when it is added.
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeNudity
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeHarassment
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeViolence
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeSpam
            radioGroup.addView(radioButton)

            // The checked button's label text is kept as the chosen category. Later it is matched
            // back against the reportType labels, ignoring case.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val radioButton =
                        group.findViewById<View>(checkedId)
                val genderSelected = radioButton as RadioButton
                feedType = genderSelected.text.toString()
            }

            val reportEditText = bottomLayout.findViewById<View>(R.id.report_post_edit_text) as EditText
            val reportButton = bottomLayout.findViewById<View>(R.id.report_button) as CustomFittrTextView

            reportButton.setOnClickListener {
                // The sheet closes before the category check. If no category is set, the flow ends
                // with the alert and the sheet must be opened again.
                bottomSheetDialog.dismiss()
                // feedType is an adapter field set only by the listener above. A category picked
                // in an earlier sheet still counts here.
                if (feedType == null) {
                    val builder = AlertDialog.Builder(context!!)
                    builder.setMessage(Resources2.getString(R.string.select_category_msg))
                    // The alert is kept in the dialog field so its OK button can dismiss it.
                    builder.setPositiveButton(Resources2.getString(R.string.action_Ok)) { _, _ -> dialog!!.dismiss() }
                    dialog = builder.create()
                    dialog!!.show()
                } else {
                    val description: String
                    description = reportEditText.text.toString()

                    try {
                        val report = ReportPost()
                        val reportObj = Report()
                        reportObj.setPostId(post.id)
                        reportObj.setDescription(description)
                        // This maps the visible label to the report type string sent to the
                        // server. The first match wins. If nothing matches, an empty type is sent.
                        if (!TextUtils.isEmpty(feedType)) {
                            var feedTy: String? = ""
                            val matchingText = feedType
                            when {
                                matchingText.equals(reportType!!.typeNudity,
                                        ignoreCase = true) -> feedTy = Resources2.getString(R.string.nudity_report_type)
                                matchingText.equals(reportType!!.typeHarassment,
                                        ignoreCase = true) -> feedTy = Resources2.getString(R.string.harrasment_report_type)
                                matchingText.equals(reportType!!.typeSpam,
                                        ignoreCase = true) -> feedTy = Resources2.getString(R.string.spam_report_type)
                                matchingText.equals(reportType!!.typeViolence,
                                        ignoreCase = true) -> feedTy = Resources2.getString(R.string.violence_report_type)
                            }
                            reportObj.setReportType(feedTy)
                        }
                        report.setReport(reportObj)

                        val gson = Gson()
                        val json = gson.toJson(report)
                        // The Gson output is parsed again into a JSONObject because ApiClient
                        // takes a JSONObject.
                        val jsonObject = JSONObject(json)

                        val URL = "https://api.service.example/v8/client/reportpost"
                        val request_code = 1
                        val api_code = 1

                        ApiClient.sendJsonRequest(context, request_code, api_code, URL, jsonObject, object : ResponseListener {
                            override fun onResponse(api_code: Int, response: JSONObject) {
                                try {
                                    val jsonObject = response.getJSONObject("result")
                                    val msg = jsonObject.getString("message")
                                    AppUtils.showLongToast(context, msg)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }

                                // The post is marked reported even if reading the message failed.
                                post.setReported(true)

                                // On success the post's content is hidden behind the hidden-post
                                // container, with undo hidden. Other holder types get only the
                                // flag change.
                                if (holder is FeedViewHolder) {
                                    (holder as FeedViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as FeedViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as FeedViewHolder?)!!.binding.postContainer.visibility = View.GONE
                                } else if (holder is RecipeViewHolder) {
                                    (holder as RecipeViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as RecipeViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as RecipeViewHolder?)!!.binding.recipeContainer.visibility = View.GONE
                                } else if (holder is PostViewHolder) {
                                    (holder as PostViewHolder?)!!.hidePostContainer.visibility = View.VISIBLE
                                    (holder as PostViewHolder?)!!.undoButton.visibility = View.GONE
                                    (holder as PostViewHolder?)!!.articleContainer.visibility = View.GONE
                                } else if (holder is TransformationsViewHolder) {
                                    (holder as TransformationsViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as TransformationsViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as TransformationsViewHolder?)!!.binding.container.visibility = View.GONE
                                }
                            }

                            // On error the flag is cleared and the content is shown again.
                            override fun onError2(api_code: Int, errorResponse: JSONObject) {
                                post.setReported(false)


                                if (holder is FeedViewHolder) {
                                    (holder as FeedViewHolder?)!!.binding.postContainer.visibility = View.VISIBLE
                                    (holder as FeedViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                } else if (holder is RecipeViewHolder) {
                                    (holder as RecipeViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                    (holder as RecipeViewHolder?)!!.binding.recipeContainer.visibility = View.VISIBLE
                                } else if (holder is PostViewHolder) {
                                    (holder as PostViewHolder?)!!.articleContainer.visibility = View.VISIBLE
                                    (holder as PostViewHolder?)!!.hidePostContainer.visibility = View.GONE
                                } else if (holder is TransformationsViewHolder) {
                                    (holder as TransformationsViewHolder?)!!.binding.container.visibility = View.VISIBLE
                                    (holder as TransformationsViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                }
                            }

                            // Array responses are ignored for this request.
                            override fun onArrayResponse(api_code: Int, response: JSONArray) {

                            }
                        }, true)




                    } catch (JSONException: JSONException) {
                        // Only JSON errors are caught inside the listener; other exceptions from
                        // building the report are not.
                        AppUtils.logException(JSONException)
                        JSONException.printStackTrace()
                    }

                }
            }

            // The content is set only after all listeners are wired, then the sheet is shown.
            bottomSheetDialog.setContentView(bottomLayout)
            bottomSheetDialog.show()

        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    // Short toast, unlike the long toasts used for server messages.
    private fun showToast(message: String?) {
        AppUtils.showShortToast(context, message)
    }

    // Sends the recipe's nutrition values as a custom food item of the user.
    private fun addPostToDiet(post: Post) {
        val model = AddCustomFood()
        model.setUserId(FittrPreferences.getUserId(context))
        var obj: JSONObject? = null
        try {
            val dietToolBaseChartItem: Diet
            val params = HashMap<String, JSONObject?>()
            // If the recipe fails validation, the method returns without a request or any message.
            if (validateRecipeForFavourite(post)) {
                dietToolBaseChartItem = Diet()
                dietToolBaseChartItem.category = "Miscellaneous"
                dietToolBaseChartItem.setUnit("Piece")
                // The whole recipe is stored as one piece, so its nutrition totals count as one
                // unit.
                dietToolBaseChartItem.quantity = "1".toFloat()
                dietToolBaseChartItem.setFoodType(post.recipeType)
                // A NumberFormatException from these conversions is caught at the end of the
                // method and stops it before any request.
                dietToolBaseChartItem.calories = post.calories.toFloat()
                dietToolBaseChartItem.carbs = post.carbs.toFloat()
                dietToolBaseChartItem.protein = post.protien.toFloat()
                dietToolBaseChartItem.fats = post.fat.toFloat()
                dietToolBaseChartItem.name = post.title
                model.setFoodItem(dietToolBaseChartItem)
            } else {
                return
            }

            // If serialization fails, obj stays null or only partly stripped, and the request is
            // still sent with it.
            try {
                val gsonBuilder = GsonBuilder()
                val gson = gsonBuilder.create()
                val jsonString = gson.toJson(model)
                obj = JSONObject(jsonString)
                // This relies on the food item being serialized under the "food_item" key. If the
                // key is missing, getJSONObject throws and no keys are removed.
                val json = obj.getJSONObject("food_item")
                // These keys are dropped from the food item before sending. Removing a key that is
                // not present does nothing.
                json.remove("id")
                json.remove("food_type_image")
                json.remove("date")
                json.remove("consumed")
                json.remove("is_selected")
                json.remove("is_favorite")
                json.remove("image")
                json.remove("old_quantity")
                json.remove("restaurant")
                json.remove("alcohol")
                json.remove("fiber")
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

            // The body is sent wrapped as {"params": {...}}.
            params["params"] = obj

            val jsObject = JSONObject(params as Map<*,*>)
            val jsonObjectStr = jsObject
                    .toString()
            val URL = "https://diettool.service.example/v5/appuserfooditem/"

            val requestCode = 1
            ApiClient.sendJsonRequest(context, requestCode, 1, URL, jsObject,
                    object : ResponseListener {
                        override fun onResponse(apiCode: Int, response: JSONObject) {
                            try {
                                val jsonObject = response.getJSONObject("result")
                                val msg = jsonObject.getString("message")
                                AppUtils.showLongToast(context, msg)
                            } catch (e: JSONException) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }

                        }

                        // Errors are ignored, so a failed add shows nothing to the user.
                        override fun onError2(apiCode: Int, errorResponse: JSONObject) {}

                        override fun onArrayResponse(apiCode: Int, response: JSONArray) {

                        }
                    }, false)
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

}
