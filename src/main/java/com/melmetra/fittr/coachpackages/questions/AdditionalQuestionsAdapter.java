/*
 * Shows an editable list of answer options, where each row has a text field, either a radio button
 * or a checkbox depending on the adapter's view type, and a delete icon. The constructor keeps the
 * caller's list by reference, and each row's listeners write typing, checking and deleting
 * straight back into that list. getOptions reads the same list to collect the options that have
 * text. Pressing a radio clears every other item's checked flag, while checkboxes toggle on their
 * own. setViewType only changes which control appears the next time rows are bound.
 */
package com.melmetra.fittr.coachpackages.questions;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionModel;

import java.util.ArrayList;

public class AdditionalQuestionsAdapter extends RecyclerView.Adapter<AdditionalQuestionsAdapter.OptionViewHolder> {

    /**
     * This is the caller's list itself, and it is the one that the row listeners edit and delete
     * from.
     */
    private ArrayList<AdditionalQuestionModel> questions;
    private String viewType;
    /**
     * When false, binding hides the delete icon and disables the text field and both toggles, so
     * the user cannot edit, toggle or delete.
     */
    private Boolean editable;

    public AdditionalQuestionsAdapter(Context context, ArrayList<AdditionalQuestionModel> lImages, String viewType, Boolean editable) {
        questions = lImages;
        this.viewType = viewType;
        this.editable = editable;
    }

    /**
     * Builds a new list of option texts in list order and skips empty strings, so options "Yes",
     * "", "No" give ["Yes", "No"].
     */
    public ArrayList<String> getOptions() {
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            if (!questions.get(i).getOption().isEmpty())
                options.add(questions.get(i).getOption());
        }
        return options;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int position) {
        AdditionalQuestionModel questionModel = questions.get(position);

        // Any viewType other than exactly "radio" (case-sensitive) takes the checkbox branch.
        if (viewType.equals("radio")) {
            holder.singleRadio.setVisibility(View.VISIBLE);
            holder.multipleCheck.setVisibility(View.GONE);
            // setChecked here also fires the checked-change listeners, but those act only while
            // the button is pressed, so binding does not rewrite the model.
            holder.singleRadio.setChecked(questionModel.getChecked());
        } else {
            holder.singleRadio.setVisibility(View.GONE);
            holder.multipleCheck.setVisibility(View.VISIBLE);
            holder.multipleCheck.setChecked(questionModel.getChecked());
        }
        // Setting the text fires the TextWatcher, which writes the same text back into the model
        // at this holder's position.
        holder.optionInput.setText(questionModel.getOption());

        if (!editable)
            holder.deleteButton.setVisibility(View.GONE);
        else
            holder.deleteButton.setVisibility(View.VISIBLE);

        holder.multipleCheck.setEnabled(editable);
        holder.singleRadio.setEnabled(editable);
        holder.optionInput.setEnabled(editable);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_question, parent, false);
        return new OptionViewHolder(view);
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        private EditText optionInput;
        private RadioButton singleRadio;
        private CheckBox multipleCheck;
        private ImageView deleteButton;

        OptionViewHolder(View view) {
            super(view);
            optionInput = view.findViewById(R.id.option_name);
            singleRadio = view.findViewById(R.id.radio_single);
            multipleCheck = view.findViewById(R.id.check_multiple);
            deleteButton = view.findViewById(R.id.delete_option);

            optionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Stores the field's whole current text on every change rather than the
                    // changed part, so the model matches what is on screen.
                    questions.get(getAdapterPosition()).setOption(optionInput.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from the shared list and rebinds every row, because all
                    // positions after the deleted one shift down by one.
                    questions.remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });


            singleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed filters out changes made by setChecked during binding, so only
                    // real taps update the model.
                    if (buttonView.isPressed()) {
                        // Single choice: the tapped row becomes true and every other item false,
                        // and notifyDataSetChanged redraws all radios so the one checked before is
                        // unchecked on screen.
                        for (int i = 0; i < questions.size(); i++) {
                            if (i == getAdapterPosition())
                                questions.get(i).setChecked(true);
                            else
                                questions.get(i).setChecked(false);

                        }
                        notifyDataSetChanged();
                    }
                }
            });
            multipleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        // Checkboxes are independent, so only this item changes and only this row
                        // is rebound.
                        questions.get(getAdapterPosition()).setChecked(isChecked);
                        notifyItemChanged(getAdapterPosition());
                    }

                }
            });
        }
    }
}
