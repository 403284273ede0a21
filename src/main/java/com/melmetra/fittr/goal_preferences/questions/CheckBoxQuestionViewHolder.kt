/*
 * Shows one additional question as a title plus a row of check boxes, one for each answer option,
 * and writes the user's taps back into the options' is_selected flags. bind sets the title and
 * then calls bindOptions, which rebuilds the boxes from the model. Each box's listener changes the
 * same response object that the caller holds, so the list of questions itself carries the answers
 * that are later read for submission.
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
import com.melmetra.fittr.databinding.CardDescriptionBinding
import com.melmetra.fittr.databinding.CheckboxItemBinding
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse

class CheckBoxQuestionViewHolder(private val binding: CardDescriptionBinding) : RecyclerView.ViewHolder(binding.root) {
    // Stores the user's choice on the option whose value matches the tapped check box
    private class CheckBoxCheckedListener(private val response: AdditionalQuestionListResponse) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Reacts only to presses, so calls that set isChecked from code do not write to the
            // model.
            if (compoundButton.isPressed) {
                for (answer in response.ans_options) {
                    // The option is found by matching its value against the box's label. If two
                    // options share a value, only the first one is updated because of the break.
                    if (answer.value.equals(compoundButton.text.toString())) {
                        answer.is_selected = isChecked
                        break
                    }
                }
            }
        }
    }

    private fun bindOptions(
        binding: CardDescriptionBinding,
        response: AdditionalQuestionListResponse
    ) {
        // The holder is reused for other questions, so old boxes are cleared before the new ones
        // are added. Without this, boxes from earlier binds would pile up.
        binding.llCheckBox.removeAllViews()
        if (response.ans_options != null) {
            for (answer in response.ans_options) {
                val checkboxBinding: CheckboxItemBinding = DataBindingUtil.inflate(
                    binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    R.layout.gp_question_check_box_cell,
                    null,
                    false
                )

                checkboxBinding.apply {
                    val checkBox = checkBox
                    // The id comes from the value's hash. A null value gives 0, and equal values
                    // give equal ids.
                    checkBox.id = answer.value?.hashCode() ?: 0
                    checkBox.text = answer.value

                    val radioParam = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Every box except the first gets a 20 px left margin.
                    if (binding.llCheckBox.childCount != 0) {
                        radioParam.setMargins(20, 0, 0, 0)
                    }
                    checkBox.layoutParams = radioParam

                    val LayoutParams = checkBox.layoutParams
                    // This changes the same params object that was just assigned, forcing each box
                    // to 100 px high.
                    LayoutParams.height = 100

                    // A null is_selected leaves the box in the layout's default state.
                    if (answer.is_selected != null) {
                        checkBox.isChecked = answer.is_selected!!
                    }
                    binding.llCheckBox.addView(checkboxBinding.root)

                    // The listener is attached after the saved state is restored, so restoring
                    // that state does not fire it.
                    checkBox.setOnCheckedChangeListener(CheckBoxCheckedListener(response))
                }
            }
        }
    }

    fun bind(question: AdditionalQuestionListResponse) {
        // When is_required is 1, the question text gets a red asterisk in front of it, built with
        // HTML.
        if (question.is_required == 1) {
            binding.tvQuestion.text =
                Html.fromHtml("<font color='#ff0000'>*</font> " + question.question)
        } else {
            binding.tvQuestion.text = question.question
        }

        bindOptions(binding, question)
    }

}
