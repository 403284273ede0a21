/*
 * Renders skill categories as tappable tiles, each with a title, an icon loaded by Glide and a
 * background that shows whether the category is checked. The list is supplied once at construction
 * and read directly, so changes the caller makes to it appear after the next notify. Taps are
 * forwarded with the item and its position to the listener set through setRadioButtonListener. The
 * adapter itself never changes any checked state.
 */
package com.melmetra.fittr.feedback.feedback_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;

import java.util.ArrayList;

public final class SkillCategoryAdapter extends RecyclerView.Adapter<SkillCategoryAdapter.CategoryViewHolder> {

    /**
     * Shared with the caller rather than copied, so the caller owns its contents and checked
     * flags.
     */
    private final ArrayList<SkillInfo> categoryList;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnSkillSelectedListener listener;

    public SkillCategoryAdapter(ArrayList<SkillInfo> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(SkillCategoryAdapter.CategoryViewHolder holder, int position) {
        holder.getTitle().setText(categoryList.get(position).getCategory());

        // The click reads the listener at tap time, so a listener set after binding still receives
        // taps on rows that are already shown.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    OnSkillSelectedListener listener = SkillCategoryAdapter.this.listener;
                    if (listener != null) {
                        listener.onSkillSelected(categoryList.get(position), position);
                    }
                }
            }
        });

        // Both branches set a background, so a recycled tile never keeps the selected look of its
        // previous row.
        if (categoryList.get(position).isChecked()) {
            holder.getContainer().setBackgroundResource(R.drawable.rect_round_light_green_selected);
        } else {
            holder.getContainer().setBackgroundResource(R.drawable.rect_round_grey);
        }

        // The fitness-nutrition drawable shows while the icon loads and stays in place if the load
        // fails.
        Glide.with(holder.getIcon2().getContext())
                .load(categoryList.get(position).getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.ic_fitness_nutrition)
                        .centerCrop().error(R.drawable.ic_fitness_nutrition).centerCrop())
                .into(holder.getIcon2());

    }

    @Override
    public SkillCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public final void setRadioButtonListener(OnSkillSelectedListener radioButtonListener) {
        listener = radioButtonListener;
    }

    public static interface OnSkillSelectedListener {
        void onSkillSelected(SkillInfo skillInfo, int position);
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ConstraintLayout container;
        private TextView title;

        /**
         * Looks up the three child views once per holder, so binding does not search the layout
         * again.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.categoryImage);
            this.icon = (ImageView) found;
            found = itemView.findViewById(R.id.category);
            this.container = (ConstraintLayout) found;
            found = itemView.findViewById(R.id.txtCategory);
            this.title = (TextView) found;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final ImageView getIcon2() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
