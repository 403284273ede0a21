package com.melmetra.fittr.viewmodel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.time_slot.model.CategoryModel
import com.melmetra.fittr.time_slot.model.HolidayModel
import com.melmetra.fittr.time_slot.model.PTSlotModel
import com.melmetra.fittr.time_slot.model.Skill
import com.melmetra.fittr.time_slot.model.Slots
import com.melmetra.fittr.time_slot.model.TimeSlotModel
import com.melmetra.fittr.livedata.SingleLiveEvent
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormatSymbols

/**
 * Shared view model for slot and category screens; every network result and click goes out through
 * a SingleLiveEvent field.
 */
class SlotEditViewModel(context: Application) : AndroidViewModel(context) {
    val ptSlots: SingleLiveEvent<PTSlotModel> = SingleLiveEvent<PTSlotModel>()
    val categories: SingleLiveEvent<CategoryModel> = SingleLiveEvent<CategoryModel>()
    val timeSlot: SingleLiveEvent<TimeSlotModel> = SingleLiveEvent<TimeSlotModel>()
    val updateResult: SingleLiveEvent<JSONObject> = SingleLiveEvent<JSONObject>()
    val submitResult: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val editAction: String = "ONCLICK_EDIT"
    val removeCategoryAction: String = "ONCLICK_REMOVE_CATE"
    val categoryAction: String = "ONCLICK_CATEGORY"
    val changeCategoryAction: String = "ONCLICK_CHANGE_CATEGORY"
    val submitChangeAction: String = "ONCLICK_SUBMIT_CHANGE_REQUEST"
    /**
     * editClick carries both the edit and remove-category actions and changeClick carries both
     * change actions, so observers must compare the value against these strings.
     */
    val editClick: SingleLiveEvent<String> = SingleLiveEvent<String>()
    val categoryClick: SingleLiveEvent<String> = SingleLiveEvent<String>()
    val changeClick: SingleLiveEvent<String> = SingleLiveEvent<String>()
    private val application: Application = context
    val message: SingleLiveEvent<String> = SingleLiveEvent<String>()

    /**
     * Layouts cannot reach the private click functions directly, so these handlers forward to
     * them.
     */
    val clickHandlers: ClickHandlers = ClickHandlers(this)

    /**
     * On click edit function.
     *
     * @param view view
     */
    private fun onEditClick(view: View) {
        editClick.setValue(editAction)
    }

    /**
     * On click remove category function.
     *
     * @param view view
     */
    private fun onRemoveCategoryClick(view: View) {
        editClick.setValue(removeCategoryAction)
    }

    /**
     * On click category function.
     *
     * @param view view
     */
    private fun onCategoryClick(view: View) {
        categoryClick.setValue(categoryAction)
    }

    /**
     * On click submit change request function.
     *
     * @param view view
     */
    private fun onSubmitChangeClick(view: View) {
        changeClick.setValue(submitChangeAction)
    }

    /**
     * On click change category function.
     *
     * @param view view
     */
    private fun onChangeCategoryClick(view: View) {
        changeClick.setValue(changeCategoryAction)
    }

    val appContext: Application
        /**
         * Gets the application context
         *
         * @return application context
         */
        get() = application

    fun loadCoachSlot(categoryId: Int) {
        val url =
            "https://api.coaching.example/api/ptcoach/single_coach_slot_details?timezone=" + AppUtils.getTimeZoneId() + "&category=" + categoryId

        // Only a successful response posts to timeSlot; on error no value is posted.
        ApiClient.sendJsonRequest(
            application,
            2,
            0,
            url,
            null,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    // With LOWER_CASE_WITH_UNDERSCORES a field named isBooked reads the key
                    // is_booked; fields already in snake case map to themselves.
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                    // A null response becomes the string "null", which Gson parses to null, so
                    // null is posted.
                    timeSlot.postValue(
                        gson.fromJson<TimeSlotModel>(
                            response.toString(),
                            TimeSlotModel::class.java
                        )
                    )
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    // returns true if any slot is booked and belongs to the current category
    fun hasBookedCurrentCategory(slots: ArrayList<Slots>): Boolean {
        // An empty list returns false here, which is what the loop would give anyway.
        if (slots.size == 0) {
            return false
        }
        for (i in 0..<slots.size) {
            // A slot counts only when it is booked and also belongs to the current category.
            if (slots.get(i).is_booked && slots.get(i).is_current_category) {
                return true
            }
        }
        return false
    }

    fun loadSlotSkills() {
        val url =
            "https://api.coaching.example/api/ptcoach/list_all_slot_skills?timezone=" + AppUtils.getTimeZoneId()

        ApiClient.sendJsonRequest(
            application,
            0,
            0,
            url,
            null,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                    ptSlots.postValue(
                        gson.fromJson<PTSlotModel>(
                            response.toString(),
                            PTSlotModel::class.java
                        )
                    )
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    fun removeCategory() {
        // Same endpoint as addCategory; reqType "2" here and "1" there select the operation, and
        // the comment is sent empty.
        val url = "https://api.coaching.example/api/ptcoach/add_category_skill"
        val updateTimeSlotRequest = JSONObject()
        updateTimeSlotRequest.put("reqType", "2")
        updateTimeSlotRequest.put("category", observables.category.get())
        updateTimeSlotRequest.put("comment", "")

        ApiClient.sendJsonRequest(
            application,
            3,
            1,
            url,
            updateTimeSlotRequest,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    // Throws if the response is null or has no "message" key.
                    val msg = response!!.getString("message")
                    AppUtils.showLongToast(appContext, msg)
                    submitResult.postValue(true)
                }

                // Failure posts false, so observers can tell it apart from success.
                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                    submitResult.postValue(false)
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    /**
     * The caller builds the whole request body; the raw response is posted unchanged, and errors
     * post nothing.
     */
    fun updateTimeSlot(updateTimeSlotRequest: JSONObject) {
        val url = "https://api.coaching.example/api/ptcoach/update_sinlge_coach_slot_details"

        ApiClient.sendJsonRequest(
            application,
            2,
            1,
            url,
            updateTimeSlotRequest,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    updateResult.postValue(response)
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    fun addCategory() {
        val category = observables.category.get()
        // Checks run in order, category before note, and the first failure sets message and stops;
        // a null category is not equal to 0 and passes this check.
        if (category == 0) {
            message.value = ResourceUtils.getString4(R.string.please_select_category)
            return
        }
        // A note made only of whitespace counts as empty.
        if (observables.note.get() == null || observables.note.get().toString()
                .trim().isEmpty()
        ) {
            message.value = ResourceUtils.getString4(R.string.please_enter_comment)
            return
        }
        val url = "https://api.coaching.example/api/ptcoach/add_category_skill"
        val updateTimeSlotRequest = JSONObject()
        updateTimeSlotRequest.put("reqType", "1")
        updateTimeSlotRequest.put("category", observables.category.get())
        // The request's "comment" key is filled from the note field, not from observables.comment.
        updateTimeSlotRequest.put("comment", observables.note.get())

        ApiClient.sendJsonRequest(
            application,
            3,
            1,
            url,
            updateTimeSlotRequest,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    val msg = response!!.getString("message")
                    AppUtils.showLongToast(appContext, msg)
                    submitResult.postValue(true)
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                    submitResult.postValue(false)
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    /**
     * The request's is_booked value comes from each slot's selected flag, so a booked slot the
     * user has unselected is sent as false.
     */
    @Throws(JSONException::class)
    fun slotsToJson(slots: ArrayList<Slots>): JSONArray {
        val jsonArray = JSONArray()
        for (i in 0..<slots.size) {
            val jsonObject = JSONObject()
            jsonObject.put("id", slots.get(i).id)
            jsonObject.put("is_booked", slots.get(i).selected)
            jsonObject.put("is_current_category", slots.get(i).is_current_category)
            jsonObject.put("slot_time", slots.get(i).slot_time)
            jsonArray.put(jsonObject)
        }
        return jsonArray
    }

    /**
     * Posts the category list minus any category whose value equals the key of one of the given
     * skills; a null skill list keeps every category.
     */
    fun loadCategories(slots: List<Skill>?) {
        val url =
            "https://api.coaching.example/api/ptcoach/list_category?timezone=" + AppUtils.getTimeZoneId()

        ApiClient.sendJsonRequest(
            application,
            1,
            0,
            url,
            null,
            object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()

                    val model = gson.fromJson<CategoryModel>(
                        response.toString(),
                        CategoryModel::class.java
                    )
                    // we need to filter the categories and display the remaining categories
                    if (slots != null) {
                        val cates: MutableList<Category> = ArrayList<Category>()
                        // Each category is compared with every skill, so the work grows with
                        // categories times skills.
                        for (i in 0..<model.category_list.size) {
                            var add = true
                            for (j in slots.indices) {
                                if (slots.get(j).key == model.category_list.get(i).category) {
                                    add = false
                                    break
                                }
                            }
                            if (add) {
                                cates.add(model.category_list.get(i))
                            }
                        }
                        // Clearing and refilling keeps the model's own list instance rather than
                        // assigning a new one.
                        model.category_list.clear()
                        model.category_list.addAll(cates)
                    }
                    categories.postValue(model)
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }
            },
            true
        )
    }

    /**
     * Holds all variable that domain wants to bind. Any noticeable change in the
     * variables will make sure that UI update its value. These observable fields
     * are especially useful when applying 2 way binding
     */
    class ObservableFields {
        /**
         * Layouts bind to these, two-way where inputs write back; addCategory reads category and
         * note from here.
         */
        val comment: ObservableField<String?> = ObservableField<String?>()
        val category: ObservableField<Int?> = ObservableField<Int?>()
        val selectedSkill: ObservableField<String?> = ObservableField<String?>()
        val note: ObservableField<String?> = ObservableField<String?>()
        val holidayName: ObservableField<String?> = ObservableField<String?>()
    }


    /**
     * Holds click handlers that layout can invoke.
     */
    class ClickHandlers
    /**
     * Constructor
     *
     * @param viewModel viewModel
     */(
        /**
         * viewModel
         */
        private val viewModel: SlotEditViewModel
    ) {
        /**
         * On click submit change request function.
         *
         * @param view view
         */
        fun onSubmitChangeClick(view: View) {
            viewModel.onSubmitChangeClick(view)
        }

        /**
         * On click category function.
         *
         * @param view view
         */
        fun onCategoryClick(view: View) {
            viewModel.onCategoryClick(view)
        }

        /**
         * On click change category function.
         *
         * @param view view
         */
        fun onChangeCategoryClick(view: View) {
            viewModel.onChangeCategoryClick(view)
        }

        /**
         * On click edit function.
         *
         * @param view view
         */
        fun onEditClick(view: View) {
            viewModel.onEditClick(view)
        }

        /**
         * On click remove category function.
         *
         * @param view view
         */
        fun onRemoveCategoryClick(view: View) {
            viewModel.onRemoveCategoryClick(view)
        }
    }

    val observables: ObservableFields = SlotEditViewModel.ObservableFields()


    /**
     * Builds the HolidayModel list
     */
    fun buildHolidayList(week_offs: ArrayList<Int>?): ArrayList<HolidayModel> {
        // Ids run 0 to 6 starting with Sunday, following the weekday order of DateFormatSymbols in
        // the default locale.
        val daysOfWeek = arrayListOf<HolidayModel>()
        val dfs = DateFormatSymbols()
        val weekDays = dfs.getWeekdays()
        var i = 0
        for (weekDay in weekDays) {
            // The weekday array has an unused entry with no characters; skipping it before
            // incrementing i keeps the ids dense.
            if (weekDay.length > 0) {
                val day = HolidayModel()
                day.id = i
                // Label is the first letter only, so two days can share a label, such as "S" for
                // Sunday and Saturday in English.
                day.day = weekDay.get(0).toString()
                // week_offs holds these 0-based ids; a null list leaves every day unchecked.
                day.isChecked = week_offs?.contains(i) ?: false
                daysOfWeek.add(day)
                i++
            }
        }
        return daysOfWeek
    }
}
