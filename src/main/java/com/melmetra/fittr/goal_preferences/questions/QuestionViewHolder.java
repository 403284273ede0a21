/*
 * Shows one question on an edit card and keeps the answer field and the question model in step.
 * bind sets the question text, with a red asterisk when is_required is 1, and uses the first
 * option's value as the hint. It then fills the field from the saved answer or from earlier typed
 * text, and finally attaches an AnswerTextWatcher that writes later edits back into the first
 * option.
 */
package com.melmetra.fittr.goal_preferences.questions;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.CardEditBinding;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import java.util.ArrayList;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {

    private final CardEditBinding binding;
    /**
     * Watcher from the latest bind, kept so the next bind on this reused holder can detach it.
     */
    private AnswerTextWatcher textWatcher;


    public QuestionViewHolder(CardEditBinding binding) {
        super(binding.getRoot());
        this.binding=binding;
    }

    public final void bind(AdditionalQuestionListResponse question) {
        // Detached first, because otherwise the setText calls below would write this row's text
        // into the previously bound question.
        if (textWatcher != null)
            binding.answerTypePlaceholder.removeTextChangedListener(textWatcher);

        // Required questions are prefixed with a red asterisk
        if(question.getIs_required()==1){
            binding.tvQuestion.setText(Html.fromHtml("<font color='#ff0000'>*</font> " + question.getQuestion() ));
        }else {
            binding.tvQuestion.setText(question.getQuestion());
        }


        if (question.getAns_options() != null && question.getAns_options().size() > 0)
            binding.answerTypePlaceholder.setHint(question.getAns_options().get(0).getValue());

        // A saved answer is shown ahead of typed text. It is copied into the first option's value
        // and answer, with the option created when missing, so the watcher edits an option that
        // already holds it.
        if (question.getAnswer()!=null && !question.getAnswer().isEmpty()){
            binding.answerTypePlaceholder.setText(question.getAnswer());
            if (question.getAns_options() != null && question.getAns_options().size() > 0) {
                question.getAns_options().get(0).setValue(question.getAnswer());
                question.getAns_options().get(0).setAnswer(question.getAnswer());
            } else {
                if (question.getAns_options() == null)
                    question.setAns_options(new ArrayList<>());
                AdditionalQuestionListResponse.AnswerOptions option = new AdditionalQuestionListResponse.AnswerOptions();
                option.setValue(question.getAnswer());
                option.setAnswer(question.getAnswer());
                question.getAns_options().add(option);
            }
        } else {
            // The text typed since the last bind is kept in the first option.
            binding.answerTypePlaceholder.setText(question.getAns_options() != null && question.getAns_options().size() > 0
                    ? question.getAns_options().get(0).getAnswer() : "");
        }
        // Attached only after the field is filled, so filling it does not fire the watcher.
        textWatcher = new AnswerTextWatcher(question);
        binding.answerTypePlaceholder.addTextChangedListener(textWatcher);
    }
}
