package com.melmetra.fittr.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import java.util.List;

/**
 * Adapter for displaying additional info in client settings.
 * This adapter handles the display of additional questions and their answers.
 * @see AdditionalQuestionListResponse
 */
public class AdditionalInfoAdapter extends RecyclerView.Adapter<AdditionalInfoAdapter.AdditionalInfoViewHolder> {
    /**
     * List of additional questions and their answers.
     */
    private List<AdditionalQuestionListResponse> questions;
    /**
     * Context for the adapter.
     */
    Context context;

    /**
     * Constructor for the adapter.
     * 
     * @param context   the context for the adapter
     * @param questions the list of additional questions
     */
    public AdditionalInfoAdapter(Context context, List<AdditionalQuestionListResponse> questions) {
        this.questions = questions;
        this.context = context;
    }

    /**
     * Binds a question and its answer to the holder.
     * Text answers are shown as they are; for option answers the selected
     * option values are joined with ", ". An empty answer shows a placeholder text and icon.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(AdditionalInfoViewHolder holder, int position) {
        AdditionalQuestionListResponse questionResponse = questions.get(position);
        holder.questionView.setText(questionResponse.getQuestion());
        String answer = "";
        // Only the exact ans_type "text" uses the free-text answer, and every other type is read
        // from the options. A null ans_type throws here.
        if (questionResponse.getAns_type().equals("text")) {
            if (questionResponse.getAnswer() != null)
                answer = questionResponse.getAnswer();
        } else {
            if (questionResponse.getAns_options() != null && questionResponse.getAns_options().size() > 0) {
                // Selected values are joined in list order with ", ". For example, selected "Yoga"
                // and "Running" give "Yoga, Running", and unselected options are skipped.
                for (int j = 0; j < questionResponse.getAns_options().size(); j++) {
                    if (((AdditionalQuestionListResponse.AnswerOptions) questionResponse.getAns_options().get(j)).getIs_selected()) {
                        // Check for first item
                        if (answer.isEmpty())
                            answer = ((AdditionalQuestionListResponse.AnswerOptions) questionResponse.getAns_options().get(j)).getValue();
                        else
                            answer = answer + ", " + ((AdditionalQuestionListResponse.AnswerOptions) questionResponse.getAns_options().get(j)).getValue();
                    }
                }
            }
        }
        // A null text answer, a null or empty option list, or no selected option all end here with
        // an empty answer.
        if (answer.isEmpty()) {
            // The placeholder text comes from the context given to the constructor.
            holder.answerView.setText(context.getString(R.string.no_option_selected));
            holder.answerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        } else {
            holder.answerView.setText(answer);
            holder.answerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Creates a new ViewHolder for the adapter.
     * 
     * @param parent   the parent view group
     * @param viewType the view type of the new view
     * @return a new ViewHolder for the adapter
     */
    @Override
    public AdditionalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_info_preview, parent, false);
        return new AdditionalInfoViewHolder(view);
    }

    /**
     * Setter method to update the list of questions.
     * 
     * @param questions the new list of questions
     */
    public void setQuestions(List<AdditionalQuestionListResponse> questions) {
        // This only swaps the list. The caller must notify the adapter for the rows to refresh.
        this.questions = questions;
    }

    /**
     * Getter method to get the number of items in the adapter.
     * 
     * @return the number of items in the adapter
     */
    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * ViewHolder for the adapter.
     * It contains the question and answer views.
     */
    public class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView questionView;
        private TextView answerView;

        /**
         * Constructor for the ViewHolder.
         * 
         * @param itemView the view for the item
         */
        public AdditionalInfoViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            answerView = itemView.findViewById(R.id.answer);
        }
    }
}
