/*
 * Binds a checkbox question row. The row has a numbered title that expands or collapses the
 * options, a nested RecyclerView listing the question's options, a drag handle and three action
 * buttons. The option list is created once per holder and given to the nested adapter. Each bind
 * refills that same list, notifies the adapter and sets fresh listeners. Drag-handle presses go to
 * the QuestionOrderListener and button clicks to the OnQuestionActionListener.
 */
package com.melmetra.fittr.questionpreview.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.coachpackages.questions.AdditionalQuestionsAdapter;
import com.melmetra.fittr.questionpreview.QuestionListAdapter;
import com.melmetra.fittr.questionpreview.QuestionOrderListener;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionModel;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MultipleChoiceViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    ExpandableLayout answerLayout;
    ImageView duplicateButton, deleteButton, editButton;
    ImageView dragHandle;
    private TextView questionText;
    private RecyclerView optionsRecycler;
    /**
     * Created once in initViews and given to optionsAdapter. bind refills this same list in place
     * and then notifies that adapter.
     */
    private ArrayList<AdditionalQuestionModel> options;
    private AdditionalQuestionsAdapter optionsAdapter;

    public MultipleChoiceViewHolder(View itemView) {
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
        optionsRecycler = (RecyclerView) item.findViewById(R.id.multiple_choice_recycler);
        duplicateButton = (ImageView) item.findViewById(R.id.duplicate);
        deleteButton = (ImageView) item.findViewById(R.id.delete);
        editButton = (ImageView) item.findViewById(R.id.edit);

        options = new ArrayList<>();
        optionsAdapter = new AdditionalQuestionsAdapter(rootView.getContext(), options, "checkbox", false);

        optionsRecycler.setAdapter(optionsAdapter);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void bind(AdditionalQuestionListResponse model, QuestionListAdapter.OnQuestionActionListener actionListener, QuestionOrderListener orderListener, MultipleChoiceViewHolder viewHolder) {

        // Numbering comes from the adapter position at bind time: position 0 shows "1. " before
        // the question.
        questionText.setText((getAdapterPosition() + 1) + ". " + model.getQuestion());

        // Clearing first drops options left over from the question this recycled holder showed
        // before. Null options leave the list empty, so the nested list shows nothing.
        options.clear();
        if (model.getAns_options() != null) {
            for (int i = 0; i < model.getAns_options().size(); i++)
                options.add(new AdditionalQuestionModel(model.getAns_options().get(i).getValue(), false));
        }

        // Redraws the nested list after the refill, whether options were added or not.
        optionsAdapter.notifyDataSetChanged();

        // Listeners are set again on every bind, replacing those from the holder's previous
        // question.
        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded state, then picks the arrow from the new state: up when open,
                // down when closed.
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
                // Only the press itself reports a drag start, passing this holder. Returning false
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
                // The position is read at click time, so it follows any moves made since bind. It
                // is RecyclerView.NO_POSITION (-1) while the holder has no adapter position.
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
