/*
 * RecyclerView adapter that shows a list of questions, picking a layout for each one from its
 * answer type. getItemViewType maps "radio", "checkbox" or "text" to one of three view-type codes.
 * onCreateViewHolder inflates a matching layout and holder for that code, and onBindViewHolder
 * casts to that holder and binds the question. Any other answer type, or a null one, is shown as a
 * multiline text question.
 */
package com.melmetra.fittr.goal_preferences.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CardEditBinding;
import com.melmetra.fittr.databinding.GpAdditionalInfoRadioButtonQuestionCellBinding;
import com.melmetra.fittr.databinding.CardDescriptionBinding;
import com.melmetra.fittr.goal_preferences.questions.CheckBoxQuestionViewHolder;
import com.melmetra.fittr.goal_preferences.questions.QuestionViewHolder;
import com.melmetra.fittr.goal_preferences.questions.RadioQuestionViewHolder;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import java.util.ArrayList;

/**
 *
 * Question adapter to show question of different type
 *
 */

public final class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so outside edits to this list change what the adapter reports without
     * copying it.
     */
    private ArrayList<AdditionalQuestionListResponse> questions;
    /**
     * The three type codes are set to 0, 1 and 2 in the constructor; they must stay distinct,
     * because view-type matching compares them with ==.
     */
    private final int typeText;
    private final int typeRadio;
    private final int typeCheckbox;


    public final ArrayList<AdditionalQuestionListResponse> getQuestions() {
        return this.questions;
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<AdditionalQuestionListResponse> data = this.questions;
        // A null list or a null entry leaves key null, which falls through to the text view type.
        AdditionalQuestionListResponse question = data!=null ? data.get(position) : null;
        String key = question!=null ? question.getAns_type() : null;
        // Text is the default, so an answer type not matched below, such as "date", is shown as a
        // text question.
        int viewType = this.typeText;
        if (key!=null) {
            // Switches on the string's hashCode first and then confirms with equals, so a
            // different string that shares a hash is not taken as a match.
            switch(key.hashCode()) {
                case 108270587:
                    if (key.equals("radio")) {
                        viewType = this.typeRadio;
                    }
                    break;
                case 3556653:
                    if (key.equals("text")) {
                        viewType = this.typeText;
                    }
                    break;
                case 1536891843:
                    if (key.equals("checkbox")) {
                        viewType = this.typeCheckbox;
                    }
            }
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rs;
        // The branch order must match the view-type codes, since each branch builds the holder
        // class that onBindViewHolder later casts to.
        if (viewType == this.typeRadio) {
            GpAdditionalInfoRadioButtonQuestionCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gp_additional_info_radio_button_question_cell,parent, false);
            rs = new RadioQuestionViewHolder(binding);
        } else if (viewType == this.typeCheckbox) {
            CardDescriptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gp_additional_info_checkbox_question_cell,parent, false);
            rs = new CheckBoxQuestionViewHolder(binding);
        } else {
            // Any view type that is not radio or checkbox gets the multiline text layout and the
            // plain QuestionViewHolder.
            CardEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gp_additional_info_multiline_text_question_cell,parent, false);
            rs = new QuestionViewHolder(binding);
        }
        return rs;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdditionalQuestionListResponse question = this.questions.get(position);
        // The view type is worked out again from the same position, so the cast picks the holder
        // class that onCreateViewHolder built for that type.
        if (this.getItemViewType(position) == this.typeRadio) {
            ((RadioQuestionViewHolder)holder).bind(question);
        } else if (this.getItemViewType(position) == this.typeCheckbox) {
            ((CheckBoxQuestionViewHolder)holder).bind(question);
        } else {
            ((QuestionViewHolder)holder).bind(question);
        }

    }

    /**
     * Sets the three view-type codes after storing the list; no other field depends on the context
     * argument.
     */
    public QuestionAdapter( Context mContext, ArrayList<AdditionalQuestionListResponse> questions) {

        super();
        this.questions = questions;
        this.typeText = 0;
        this.typeRadio = 1;
        this.typeCheckbox = 2;

    }
}
