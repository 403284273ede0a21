/*
 * Feeds a RecyclerView with preview rows for a list of questions. Each question's answer type
 * picks one of three holder classes, and getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on the same three type codes. Drag steps arrive from QuestionTouchCallback through
 * onItemMove, which reorders the held list in place and animates the row. One second later it
 * reports the drop position to the QuestionOrderListener. Row button presses go straight from the
 * holders to the OnQuestionActionListener.
 */
package com.melmetra.fittr.questionpreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.questionpreview.holder.MultipleChoiceViewHolder;
import com.melmetra.fittr.questionpreview.holder.SingleChoiceViewHolder;
import com.melmetra.fittr.questionpreview.holder.TextAnswerViewHolder;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import java.util.Collections;
import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuestionTouchCallback.TouchCallbackListener {

    /**
     * Last target position of onItemMove. Each delayed report reads this field when it runs, not
     * when it is posted, so two moves within a second (say 2 to 3, then 3 to 4) both report 4.
     */
    int movedPosition;
    /**
     * Type codes returned by getItemViewType and handed back to onCreateViewHolder. An
     * unrecognised answer type falls back to the text code.
     */
    private int TYPE_TEXT = 0;
    private int TYPE_RADIO = 1;
    private int TYPE_CHECKBOX = 2;
    private List<AdditionalQuestionListResponse> questions;
    private final QuestionOrderListener orderListener;
    private OnQuestionActionListener actionListener;

    /**
     * The question list is kept by reference, so drag reordering swaps items inside the caller's
     * own list.
     */
    public QuestionListAdapter(Activity activity, List<AdditionalQuestionListResponse> questions, QuestionOrderListener listener, OnQuestionActionListener actionListener) {
        orderListener = listener;
        this.questions = questions;
        this.actionListener = actionListener;
    }

    /**
     * Replaces the list without any notify call, so rows redraw only after the caller notifies the
     * adapter.
     */
    public void setQuestions(List<AdditionalQuestionListResponse> questions) {
        this.questions = questions;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(questions, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(questions, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        movedPosition = toPosition;

        // Report the new order once the move has settled
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderListener.onMoveSettled(movedPosition);
            }
        }, 1000);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String throws NullPointerException when the answer type is null. Any other
        // unmatched value yields the text type.
        switch (questions.get(position).getAns_type()) {
            case "text":
                return TYPE_TEXT;
            case "radio":
                return TYPE_RADIO;
            case "checkbox":
                return TYPE_CHECKBOX;
        }
        return TYPE_TEXT;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdditionalQuestionListResponse model = questions.get(position);
        // Each cast matches the holder class that onCreateViewHolder builds for the same type
        // code. The holder passes itself in so that its drag handle can report it.
        if (getItemViewType(position) == TYPE_RADIO) {
            SingleChoiceViewHolder viewHolder = (SingleChoiceViewHolder) holder;
            viewHolder.bind(model, actionListener, orderListener, viewHolder);
        } else if (getItemViewType(position) == TYPE_CHECKBOX) {
            MultipleChoiceViewHolder viewHolder = (MultipleChoiceViewHolder) holder;
            viewHolder.bind(model, actionListener, orderListener, viewHolder);
        } else {
            TextAnswerViewHolder viewHolder = (TextAnswerViewHolder) holder;
            viewHolder.bind(model, actionListener, orderListener, viewHolder);
        }

    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RADIO) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_question_preview_single, parent, false);
            return new SingleChoiceViewHolder(view);
        } else if (viewType == TYPE_CHECKBOX) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_question_preview_multiple, parent, false);
            return new MultipleChoiceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_question_preview_text, parent, false);
            return new TextAnswerViewHolder(view);
        }
    }


    /**
     * Each position passed here is read from the holder at the moment its button is clicked.
     */
    public interface OnQuestionActionListener {
        void onEditClicked(int position);

        void onDuplicateClicked(int position);

        void onDeleteClicked(int position);
    }

}
