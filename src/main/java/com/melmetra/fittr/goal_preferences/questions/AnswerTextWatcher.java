/*
 * Copies the text of an answer field into its question model after every edit: the text becomes
 * the answer of the question's first answer option, and a missing list or an empty one gets a new
 * option holding the text.
 */
package com.melmetra.fittr.goal_preferences.questions;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import java.util.ArrayList;

public final class AnswerTextWatcher implements TextWatcher {

    /**
     * Model that each edit writes into; it is shared with the holder that created this watcher.
     */
    final AdditionalQuestionListResponse question;

    AnswerTextWatcher(AdditionalQuestionListResponse question) {
        this.question = question;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The list is created when absent, so the size check below works for a question that
        // arrived without options.
        if (question.getAns_options() == null)
            question.setAns_options(new ArrayList<>());
        if (question.getAns_options().size() > 0)
            question.getAns_options().get(0).setAnswer(String.valueOf(editable));
        else {
            AdditionalQuestionListResponse.AnswerOptions option = new AdditionalQuestionListResponse.AnswerOptions();
            option.setAnswer(String.valueOf(editable));
            question.getAns_options().add(option);
        }

    }
}
