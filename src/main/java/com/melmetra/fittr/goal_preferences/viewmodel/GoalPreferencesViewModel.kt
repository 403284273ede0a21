/*
 * Runs a multi-step goal-preferences flow. step counts pages from 1 to totalSteps, fetchUserInfo
 * and fetchQuestions load the infosheet and the coach's extra questions into LiveData, and
 * onSaveClicked starts the save chain. The chain runs in a fixed order: submitInfosheet posts the
 * infosheet, its success handler stores the returned copy and calls submitAnswers, and
 * submitAnswers checks the answers that the question view holders wrote into questions, posts
 * them, and then opens the home and acknowledgement screens. Every error callback here is empty,
 * so after a failed request the view model does nothing further.
 */
package com.melmetra.fittr.goal_preferences.viewmodel

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.goal_preferences.GoalPreferencesActivity
import com.melmetra.fittr.goal_preferences.GpAcknowledgementActivity
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionResponse
import com.melmetra.fittr.profile.model.clientsettings.SubmitAdditionalQuestionRequest
import com.melmetra.fittr.profile.model.coachmodel.Trainer
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class GoalPreferencesViewModel : ViewModel() {

    /**
     * The upper bound for step. previousStep and nextStep keep step within 1..totalSteps.
     */
    var totalSteps = 7
    val step = MutableLiveData(1)
    /**
     * The option objects in this list are changed in place by the question view holders and read
     * back by submitAnswers.
     */
    val questions = MutableLiveData<ArrayList<AdditionalQuestionListResponse>>()
    /**
     * Must be assigned before the save chain reaches proceedToAcknowledgement. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var trainer: Trainer
    /**
     * Replaced by fetchUserInfo and again by the server's reply in submitInfosheet.
     */
    var infosheet = InfosheetResponse()
    val infosheetLiveData = MutableLiveData<InfosheetResponse>()

    fun previousStep() {
        // A null step or a step of 1 is outside 2..totalSteps, so nothing changes.
        if (step.value in 2..totalSteps) {
            step.value = step.value?.minus(1)
        }
    }

    fun onSaveClicked(view: View) {
        // The view is used only for its context.
        submitInfosheet(view.context)
    }

    fun nextStep() {
        // Stops at totalSteps. With 7 steps, a value of 7 stays 7.
        if (step.value != null && step.value!! < totalSteps) {
            step.value = step.value?.plus(1)
        }
    }

    private fun proceedToAcknowledgement(context: Context) {
        // CLEAR_TASK together with NEW_TASK empties the back stack and makes HomeActivity the
        // root. The acknowledgement screen is then started on top of it, so leaving it returns to
        // home.
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        val gpAckIntent = Intent(context, GpAcknowledgementActivity::class.java)
        gpAckIntent.putExtra("trainer", trainer)
        context.startActivity(gpAckIntent)
        // Finishes the screen only when the context is that activity.
        if (context is GoalPreferencesActivity)
            context.finish()
    }

    private fun submitAnswers(context: Context) {
        val answersList: MutableList<SubmitAdditionalQuestionRequest.Answers> = mutableListOf()
        // A null (not yet loaded) or empty list skips the request and goes straight to
        // acknowledgement.
        if ((questions.value?.size ?: 0) > 0) {
            questions.value!!.let { questions ->
                for (question in questions) {
                    // Questions whose ans_type is not text, radio or checkbox are skipped.
                    when (question.ans_type) {
                        "text" -> {
                            // A text answer is read from the first option's answer field and is
                            // used only when it is non-empty.
                            if (question.ans_options.size > 0 &&
                                question.ans_options[0].answer != null &&
                                question.ans_options[0].answer.isNotEmpty()
                            ) {
                                answersList.add(
                                    SubmitAdditionalQuestionRequest.Answers(
                                        question.id,
                                        question.ans_options[0].answer
                                    )
                                )
                            } else if (question.is_required == 1) {
                                Toast.makeText(
                                    context,
                                    ResourceUtils.getString4(R.string.required_field_validation),
                                    Toast.LENGTH_LONG
                                ).show()
                                // Returning here stops the whole submission: no request is sent
                                // and no navigation happens, although the infosheet has already
                                // been saved by this point.
                                return
                            }
                        }

                        "radio", "checkbox" -> {
                            // Gathers the values of all selected options. Radio questions give at
                            // most one, because their listener clears the others.
                            val answers: MutableList<String> = mutableListOf()

                            for (i in question.ans_options.indices) {
                                if (question.ans_options[i].is_selected) {
                                    answers.add(question.ans_options[i].value)
                                }
                            }

                            if (answers.size > 0) {
                                answersList.add(
                                    SubmitAdditionalQuestionRequest.Answers(
                                        question.id,
                                        answers.toTypedArray()
                                    )
                                )
                            } else if (question.is_required == 1) {
                                Toast.makeText(
                                    context,
                                    ResourceUtils.getString4(R.string.required_field_validation),
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                        }
                    }
                }

                // Optional questions left unanswered are simply missing from answersList. If all
                // of them are optional, the list can be empty and is still posted.
                val request = SubmitAdditionalQuestionRequest()
                request.setAnswers(answersList)

                val gson = Gson()
                val json = gson.toJson(request)
                try {
                    ApiClient.sendJsonRequest(
                        context,
                        2,
                        Request.Method.POST,
                        "https://api.coaching-app.example/v8/client/coachquestions",
                        JSONObject(json),
                        object : ResponseListener {
                            override fun onResponse(responseCode: Int, response: JSONObject) {
                                // Navigation happens only after the answers are accepted. The
                                // error callbacks leave the user where they are.
                                proceedToAcknowledgement(context)
                            }

                            override fun onError2(responseCode: Int, response: JSONObject) {
                            }

                            override fun onArrayResponse(
                                responseCode: Int,
                                response: JSONArray
                            ) {
                            }
                        }, true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            proceedToAcknowledgement(context)
        }
    }

    /**
     * Called from onSaveClicked. submitAnswers runs only from this request's success callback.
     */
    private fun submitInfosheet(context: Context) {
        if (infosheet == null)
            return
        val param: MutableMap<String, Any?> = HashMap()

        var obj: JSONObject? = null

        try {
            val gson = Gson()
            // If serialization fails, obj stays null and is still put under the "infosheet" key.
            obj = JSONObject(gson.toJson(infosheet))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        param["infosheet"] = obj
        ApiClient.sendJsonRequest(
            context,
            1,
            Request.Method.POST,
            "https://api.coaching-app.example/v8/client/saveinfosheet",
            JSONObject(param),
            object : ResponseListener {
                override fun onArrayResponse(responseCode: Int, response: JSONArray) {}
                override fun onError2(responseCode: Int, response: JSONObject) {}
                override fun onResponse(responseCode: Int, response: JSONObject) {
                    val gsonBuilder = GsonBuilder()
                    // With this naming policy, snake_case keys in the reply fill camelCase fields,
                    // so "first_name" fills firstName.
                    val gson = gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    infosheet = gson.fromJson(response.toString(), InfosheetResponse::class.java)
                    // The saved copy is written to preferences and tracked before the answers are
                    // sent.
                    FittrPreferences.setUserInfosheetData(context, infosheet)
                    AnalyticsTracker.events.trackInfosheetSaved(context)
                    submitAnswers(context)
                }
            }, false
        )
    }

    fun fetchQuestions(context: Context) {
        ApiClient.sendJsonRequest(
            context, 1, Request.Method.GET,
            "https://api.coaching-app.example/v8/client/coachquestions",
            null,
            object : ResponseListener {
                override fun onArrayResponse(responseCode: Int, response: JSONArray) {}
                override fun onError2(responseCode: Int, response: JSONObject) {
                }

                override fun onResponse(responseCode: Int, response: JSONObject) {
                    val gsonBuilder = GsonBuilder()
                    val gson = gsonBuilder
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                    val additionalQuestionResponse = gson.fromJson(
                        response.toString(),
                        AdditionalQuestionResponse::class.java
                    )
                    // postValue can be called from any thread, and observers receive the list on
                    // the main thread.
                    questions.postValue(additionalQuestionResponse.questions)

                }
            }, false
        )
    }


    fun fetchUserInfo(context: Context) {
        ApiClient.sendJsonRequest(
            context, 1, Request.Method.GET,
            "https://api.coaching-app.example/v8/client/myuserprofile",
            null,
            object : ResponseListener {
                override fun onArrayResponse(responseCode: Int, response: JSONArray) {}
                override fun onError2(responseCode: Int, response: JSONObject) {

                }

                override fun onResponse(responseCode: Int, response: JSONObject) {
                    val gsonBuilder = GsonBuilder()
                    val gson = gsonBuilder
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                    val userInfo = gson.fromJson(
                        response.toString(),
                        UserInfo::class.java
                    )
                    // Fills infosheet for a later save, and publishes it so the screen can show
                    // the current values.
                    infosheet = userInfo.infosheetResponse
                    infosheetLiveData.postValue(infosheet)
                }
            }, false
        )
    }
}
