/*
 * Shows one additional question as a title and a RadioGroup with one radio button for each answer
 * option, and keeps the options' is_selected flags in line with the user's choice. bind sets the
 * title, adding a red asterisk when the question is required, and then bindOptions rebuilds the
 * buttons from the model. The listener changes the shared response object directly, so the
 * question list holds at most one selected option for this question after a tap.
 */
package com.melmetra.fittr.goal_preferences.questions

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.GpAdditionalInfoRadioButtonQuestionCellBinding
import com.melmetra.fittr.databinding.GpQuestionRadioButtonCellBinding
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse

class RadioQuestionViewHolder(private val binding: GpAdditionalInfoRadioButtonQuestionCellBinding) : RecyclerView.ViewHolder(binding.root) {

    // Only the option matching the checked radio button stays selected
    private class RadioCheckedListener(private val response: AdditionalQuestionListResponse) :
            CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Only a real press changes the model. The other buttons that the group unchecks are
            // not pressed, so their callbacks are ignored, and the loop has already cleared their
            // flags.
            if (compoundButton.isPressed) {
                for (answer in response.ans_options) {
                    // Every option is rewritten on each press. For options A, B and C, tapping B
                    // sets A to false, B to true and C to false. A press that unchecks the button
                    // clears all three.
                    if (answer.value.equals(compoundButton.text.toString()) && isChecked) {
                        answer.is_selected = true
                    } else {
                        answer.is_selected = false
                    }
                }
            }
        }
    }

    private fun bindOptions(
        binding: GpAdditionalInfoRadioButtonQuestionCellBinding,
        response: AdditionalQuestionListResponse
    ) {
        // The holder is recycled, so the group is emptied before the buttons for this question are
        // added.
        binding.radioGroup.removeAllViews()
        if (response.ans_options != null) {
            for (answer in response.ans_options) {
                val radioBinding: GpQuestionRadioButtonCellBinding = DataBindingUtil.inflate(
                    binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    R.layout.gp_question_radio_button_cell,
                    null,
                    false
                )

                radioBinding.apply {
                    val radioButton = radioButton
                    // The id is the hash of the value, or 0 for a null value. RadioGroup tracks
                    // its checked child by id.
                    radioButton.id = answer.value?.hashCode() ?: 0
                    radioButton.text = answer.value

                    val radioParam = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Every button after the first gets a 20 px left margin.
                    if (binding.radioGroup.childCount != 0) {
                        radioParam.setMargins(20, 0, 0, 0)
                    }
                    radioButton.layoutParams = radioParam

                    val LayoutParams = radioButton.layoutParams
                    // This changes the params object just assigned, fixing each button's height at
                    // 100 px.
                    LayoutParams.height = 100

                    // A null is_selected leaves the button in its default state.
                    if (answer.is_selected != null) {
                        radioButton.isChecked = answer.is_selected!!
                    }
                    binding.radioGroup.addView(radioBinding.root)

                    // The listener is attached after the initial check, so restoring the saved
                    // state does not write back to the model.
                    radioButton.setOnCheckedChangeListener(RadioCheckedListener(response))
                }
            }
        }
    }


    fun bind(question: AdditionalQuestionListResponse) {
        if (question.is_required == 1) {
            binding.tvQuestion.text =
                Html.fromHtml("<font color='#ff0000'>*</font> " + question.question)
        } else {
            binding.tvQuestion.text = question.question
        }

        bindOptions(binding, question)
    }

}
