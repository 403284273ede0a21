package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.FragmentDietToolBinding
import com.melmetra.fittr.home.model.DietGoal
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.activity.SetMacrosActivity
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.CopyFoodItem
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.ui.dialog.SetMacrosPopup
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Diet tool screen: chart date handling, the delete and copy requests for diet items,
// the greeting and avatar display, the set-macros flow and the fetching of chart notes.
class DietToolFragment : BaseFragment(), View.OnClickListener,
    View.OnTouchListener {
    private var newCalendar: Calendar? = null
    private var calendar2: Calendar? = null
    private var endCalendar: Calendar? = null
    private var activity: BaseActivity? = null
    private var mContext: Context? = null
    private lateinit var viewModel: DietChartViewModel
    private var dietChartDay: DietChartDay? = null
    private var client: Client? = null
    private var dataLoaded: Boolean = false
    private var chartId = 0
    private var isFirstTime = false
    private var canUpdateChart = false
    private var isClient = false

    /**
     * Clamps newCalendar to the range between calendar2 and endCalendar. A date strictly inside is
     * kept. Otherwise a bound that is today wins, and failing that the nearer bound is used.
     * Because after and before are strict, a date equal to a bound still ends on that bound unless
     * the other bound is today.
     */
    private fun getSelectedCalendar(): Calendar {
        if (newCalendar!!.after(calendar2) && newCalendar!!.before(endCalendar))
            return newCalendar!!
        else if (DateUtils.isToday(calendar2!!.timeInMillis))
            // This assigns the same instance rather than a copy, so later changes to newCalendar
            // also change calendar2.
            newCalendar = calendar2
        else if (DateUtils.isToday(endCalendar!!.timeInMillis))
            newCalendar = endCalendar
        else if (newCalendar!!.after(calendar2))
            newCalendar = endCalendar!!
        else
            newCalendar = calendar2!!
        return newCalendar!!
    }

    private fun updateTitle() {
        if (DateUtils.isToday(newCalendar!!.timeInMillis)) {
            activity?.setToolbarCenterText("Today")
        } else {
            activity?.setToolbarCenterText(Utils.getFormattedDate(newCalendar))
        }
    }


    /**
     * The row is removed only after the server succeeds, and by the position captured now. The
     * list must therefore not shift while the request is pending. On error the list is left as it
     * was.
     */
    private fun sendDeleteDietRequest(dietList: ArrayList<Diet>, position: Int) {
        val diet = dietList[position]
        val params = JSONObject()
        // If a put fails, the exception is only logged and the request still goes out with
        // whatever fields were added.
        try {
            params.put("food_item_id", diet.id)
            params.put("day_type", diet.dayType)
            params.put("user_id", SharedPreferencesManager.getUserId(mContext))
            params.put("timezone", Utils.getCurrentTimeZone())
            // The date is sent as epoch seconds of the day being shown, not of newCalendar.
            params.put(
                "date",
                Utils.getEpochSecondsForDate(dietChartDay?.date).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody = JSONObject()
        try {
            // The server expects the fields nested under a "params" key.
            requestBody.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.toString()
        ApiClient.sendJsonRequest(
            mContext, 1,
            1, "https://diettool.api.example/v5/delete/", requestBody, object : ResponseListener {
                override fun onResponse(i: Int, response: JSONObject) {
                    dietList.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    setHasChanges(true)
                    // The chart is reloaded for the current date only outside a nutrition plan.
                    if (!isNutritionPlan()) {
                        viewModel.fetchAppDietChart(
                            mContext!!,
                            Utils.getFormattedDate(newCalendar),
                            SharedPreferencesManager.getUserId(mContext),
                            Utils.getTimeStampLocalTimeZone(newCalendar)
                        )
                    }
                }

                override fun onError2(i: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(i: Int, response: JSONArray) {
                }
            }, false
        )
    }


    private lateinit var binding: FragmentDietToolBinding


    private fun updateGreeting(greeting: String?, dietGoal : DietGoal) {

        val ssb = SpannableStringBuilder(greeting)
        // With a null greeting neither the name nor the message view is touched.
        if (greeting != null) {
            val modfiedName = Resources2.getFormattedString(R.string.home_diet_plan_greeting_name, dietGoal.name)
            binding.greetingName.text = modfiedName

            binding.greetingMessage.text = ssb
        }
    }


    //avatar
    private fun setAvatarImage(gender: String, age: Int) {
        // Gender is matched case-insensitively. Any value other than male or female leaves the
        // current image in place.
        when (gender.lowercase(Locale.getDefault())) {
            "male" -> {
                // Age is bucketed by decade: 0–9 gives image 1, 10–19 gives 2, and 40 or more
                // gives 5. For example, age 27 gives 2, which selects ic_male_3.
                when (age / 10) {
                    0 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_1
                        )
                    )
                    1 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_2
                        )
                    )
                    2 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_3
                        )
                    )
                    3 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_4
                        )
                    )
                    4 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_5
                        )
                    )
                    else -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_5
                        )
                    )
                }
            }
            "female" -> {
                // Same decade buckets as the male branch.
                when (age / 10) {
                    0 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_1
                        )
                    )
                    1 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_2
                        )
                    )
                    2 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_3
                        )
                    )
                    3 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_4
                        )
                    )
                    4 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_5
                        )
                    )
                    else -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_5
                        )
                    )
                }
            }
            else -> {
            }
        }
    }


    /**
     * The chart day is shown only after the user confirms the popup.
     */
    private fun showSetMacrosPopup(day: DietChartDay) {
        SetMacrosPopup.show(mContext!!, object : SetMacrosPopup.Callback2 {
            override fun onConfirm() {
                showChartDay(day)
            }

        }).show(childFragmentManager, "SetMacrosPopup")
    }

    private fun openSetMacrosActivity(day :DietChartDay?) {
        val intent = Intent(binding.root.context, SetMacrosActivity::class.java)
        // The calories are passed as a string. A null day or null macros gives the text "null".
        intent.putExtra("calories", day?.macros?.totalCalories.toString())
        intent.putExtra("MACROS_FLAG",true)
        intent.putExtra("is_client", true)
        intent.putExtra("SET_MACRO_FLAG",true)
        binding.root.context.startActivity(intent)
    }

    fun copyFoodItem(origin:String, dest:String, i :Int){


        val utcEpochString = Utils.getTimeStamp(newCalendar)
        // Both meal names are lowercased before they are sent.
        val copyFoodItem= CopyFoodItem(utcEpochString, dest.lowercase(Locale.getDefault()), i, origin.lowercase(Locale.getDefault()), Utils.getCurrentTimeZone())
        viewModel.updateFoodSequence(copyFoodItem)
        // Registering the same observer again with the same owner adds no second callback.
        viewModel.sequenceResponse.observe(this, copyDayObserver)

    }

    fun showShimmerLoading(){
        // The main layout is hidden while the shimmer is visible.
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.o()
        binding.llMain.visibility = View.GONE
    }
    fun fetchDietChart(){
        // A client with an existing chart they may update gets that chart's notes. Otherwise the
        // drafted notes are loaded.
        if(isClient && client != null){
            if(chartId > 0 && canUpdateChart){
                viewModel.fetchClientNotes(mContext!!, 1, "", client?.userId.toString(), chartId, newCalendar!!)
            }
            else{
                viewModel.fetchDraftedNotes(mContext!!, "", client?.userId.toString())
            }
        }
        else{
            // The user's own notes are requested, with an empty user id.
            viewModel.fetchClientNotes(mContext!!, 1, "", "", chartId, newCalendar!!)
        }
        viewModel.notesResponse.observe(viewLifecycleOwner, notesObserver)
    }
}
