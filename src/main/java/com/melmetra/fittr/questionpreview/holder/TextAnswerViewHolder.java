/*
 * Binds a free-text question row. The row has a numbered title that expands or collapses an answer
 * area, an input whose hint shows the question's first option, a drag handle and three action
 * buttons. Every bind resets the hint and installs fresh listeners. Drag-handle presses go to the
 * QuestionOrderListener, and button clicks go to the OnQuestionActionListener with the position
 * read at click time.
 */
package com.melmetra.fittr.questionpreview.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.questionpreview.QuestionListAdapter;
import com.melmetra.fittr.questionpreview.QuestionOrderListener;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TextAnswerViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    ExpandableLayout answerLayout;
    ImageView duplicateButton, deleteButton, editButton;
    ImageView dragHandle;
    /**
     * bind sets only this field's hint, never its text.
     */
    EditText placeholderInput;
    private TextView questionText;

    public TextAnswerViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        initViews(rootView);

    }

    /**
     * To init Views
     */
    private void initViews(View item) {
        questionText = (TextView) item.findViewById(R.id.question);
        dragHandle = (ImageView) item.findViewById(R.id.img_drag);
        answerLayout = (ExpandableLayout) item.findViewById(R.id.text_type_expandable);
        placeholderInput = (EditText) item.findViewById(R.id.answer_type_placeholder);
        duplicateButton = (ImageView) item.findViewById(R.id.duplicate);
        deleteButton = (ImageView) item.findViewById(R.id.delete);
        editButton = (ImageView) item.findViewById(R.id.edit);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(AdditionalQuestionListResponse model, QuestionListAdapter.OnQuestionActionListener actionListener, QuestionOrderListener orderListener, TextAnswerViewHolder viewHolder) {

        // The shown number is the adapter position plus one at bind time, so position 0 reads "1.
        // " before the question.
        questionText.setText((getAdapterPosition() + 1) + ". " + model.getQuestion());

        // Only the first option is used, as the hint. With null or empty options, the hint is
        // cleared.
        if (model.getAns_options() != null && model.getAns_options().size() > 0) {
            placeholderInput.setHint(model.getAns_options().get(0).getValue());

        } else {
            // The hint is cleared explicitly because a recycled holder would otherwise keep the
            // previous question's hint.
            placeholderInput.setHint(null);
        }


        // Listeners are replaced on every bind, so clicks act for the question bound last.
        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded state first, so the arrow below reflects the new state: up
                // when open, down when closed.
                answerLayout.setExpanded(!answerLayout.isExpanded());

                if (answerLayout.isExpanded()) {
                    questionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collapse_dropdown_up, 0);

                } else {
                    questionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collapse_dropdown_down, 0);

                }
            }
        });

        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Only the press reports a drag start, handing over this holder. Returning false
                // leaves the touch unconsumed.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    orderListener.onDragStarted(viewHolder);
                }
                return false;
            }
        });

        duplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at click time, so it tracks moves made since bind. It is
                // RecyclerView.NO_POSITION (-1) while the holder has no adapter position.
                actionListener.onDuplicateClicked(getAdapterPosition());
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onDeleteClicked(getAdapterPosition());
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onEditClicked(getAdapterPosition());
            }
        });

    }
}
