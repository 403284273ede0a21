/*
 * Shows FAQ questions in a RecyclerView where tapping a row expands or collapses an
 * ExpandableLayout holding the question's first answer. onCreateViewHolder inflates faq_cell and
 * FaqViewHolder looks up its views. onBindViewHolder fills the texts, resets the row to collapsed
 * and installs a click listener. The adapter-wide expandedHolder field is shared by every row's
 * listener, so a tap on one row can collapse the row opened before it. Every row uses view type 1,
 * the only type onCreateViewHolder inflates.
 */
package com.melmetra.fittr.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.model.Answer;
import com.melmetra.fittr.helpandsupport.model.FAQ;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder>{

    /**
     * Read by position in onBindViewHolder and by getItemCount; it must not be null, since
     * getItemCount calls size() on it.
     */
    private ArrayList<FAQ> faqs = new ArrayList<>();
    /**
     * Set from every FaqViewHolder constructor, so it holds the answers_recycler_view of the most
     * recently created row, not of any particular bound row.
     */
    RecyclerView answersRecyclerView;
    Context context;
    /**
     * The row last opened by a tap, null until the first tap. It is not cleared when that row
     * collapses, so a second tap on the same row toggles it in place.
     */
    FaqViewHolder expandedHolder;

    public FaqAdapter(ArrayList<FAQ> faqList, Context c){
        faqs = faqList;
        context = c;
    }

    private void showUpArrow(FaqViewHolder holder) {
        holder.showMoreImage.setImageResource(R.drawable.ic_up_arrow);

    }

    private void showDropDownArrow(FaqViewHolder holder) {
        holder.showMoreImage.setImageResource(R.drawable.ic_drop_down_arrow);
    }



    public class FaqViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView question;
        LinearLayout answersListLayout;
        LinearLayout showMoreLayout;
        ImageView showMoreImage;
        private final TextView answer;
        ExpandableLayout expandableLayout;

        ArrayList<Answer> answers = new ArrayList<>();


    public FaqViewHolder(View itemView, Context context, ArrayList<FAQ> faqs) {
        super(itemView);
        question = (CustomFittrTextView) itemView.findViewById(R.id.question);
        showMoreImage = (ImageView) itemView.findViewById(R.id.show_more_image);
        answersListLayout = (LinearLayout) itemView.findViewById(R.id.answers_list_layout);
        showMoreLayout = (LinearLayout) itemView.findViewById(R.id.show_more_layout);
        answersRecyclerView = (RecyclerView) itemView.findViewById(R.id.answers_recycler_view);
        LinearLayout questionContainer = (LinearLayout) itemView.findViewById(R.id.ll_question_container);
        answer = (TextView) itemView.findViewById(R.id.answer);
        LinearLayout parentAnswerLayout = (LinearLayout) itemView.findViewById(R.id.ll_parent_answer);
        expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
    }
}

    @Override
    public void onBindViewHolder(final FaqViewHolder holder, final int position) {
        final FAQ faq = faqs.get(position);
        int viewType = holder.getItemViewType();
        if(viewType == 1) {
            try {
                holder.answersListLayout.setTag(position);
                holder.showMoreImage.setTag(position);
                holder.question.setTag(position);
                holder.showMoreLayout.setTag(position);

                holder.question.setText(faq.getQuestion());
                // A recycled holder may still be expanded from an earlier position, so each bind
                // collapses it without animation and resets the arrow to match.
                holder.expandableLayout.collapse(false);
                showDropDownArrow(holder);
                // Keeps at most one item expanded: opening an item collapses the previously expanded one
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same holder as last opened, so toggle it. For example, tapping row A
                        // twice first expands it, then collapses it with the drop-down arrow,
                        // while expandedHolder stays A.
                        if(expandedHolder != null && expandedHolder.hashCode() == holder.hashCode()){
                            if(holder.expandableLayout.isExpanded()){
                                holder.expandableLayout.setExpanded(!holder.expandableLayout.isExpanded());
                                showDropDownArrow(holder);
                            }else {
                                holder.expandableLayout.setExpanded(true);
                                showUpArrow(holder);
                            }
                        }
                        else {
                            // A different holder: an open previous row collapses with animation
                            // before this one expands, then this holder becomes expandedHolder.
                            if(expandedHolder != null && expandedHolder.expandableLayout.isExpanded()) {
                                expandedHolder.expandableLayout.collapse(true);
                                showDropDownArrow(expandedHolder);
                                holder.expandableLayout.setExpanded(true);
                                showUpArrow(holder);
                                expandedHolder = holder;
                            }else {
                                expandedHolder = holder;
                                holder.expandableLayout.setExpanded(true);
                                showUpArrow(holder);
                            }
                        }
                    }
                });




                // Only the first answer is shown. With no answers the text view is cleared.
                if(faq.getAnswers() != null && faq.getAnswers().size()>0) {
                    holder.answer.setText(faq.getAnswers().get(0).getAnswer());
                } else {
                    holder.answer.setText("");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaqViewHolder vh = null;
        // getItemViewType always returns 1, so this branch always runs; any other type would
        // return null.
        if(viewType == 1) {
            View vgym = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_cell, parent, false);
           vh = new FaqViewHolder(vgym, context,faqs);
        }
        return vh;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows update only after the caller
     * sends a change notification.
     */
    public void setFaqs(ArrayList<FAQ> faqs) {
        this.faqs = faqs;
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
