/*
 * Shows categories as avatar cells in a RecyclerView and reports taps through
 * OnCategorySelectedListener. The adapter keeps the caller's list object itself, so when a tap
 * toggles a Category, the caller sees the change through its own list and through getCategories.
 * Each cell shows a bundled drawable for the category with id -1 and loads the category's image
 * with Glide for any other id. The check mark comes from the category's checked flag and is set
 * only when a row is bound. A tap flips that flag first and then calls the listener.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CircleAvatarBinding;
import com.melmetra.fittr.time_slot.model.Category;

import java.util.ArrayList;

/**
 * CategoryAdapter : category list adapter
 *
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Receives every tap; onCreateViewHolder hands this same callback to each view holder.
     */
    private OnCategorySelectedListener listener;

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list appear only after a notify call on this adapter.
     */
    private ArrayList<Category> categories;

    /**
     * selectedPosition
     */
    private int selectedPosition;

    /**
     * CategoryAdapter constructor
     */
    public CategoryAdapter(
        Context context,
        OnCategorySelectedListener selectedCoachSkillCallBack,
        ArrayList<Category> categoryList
    ) {
        listener = selectedCoachSkillCallBack;

        categories = categoryList;
        /**
         * selectedPosition
         */
        selectedPosition = -1;
    }

    /**
     * Getter categories
     * @return categoryList
     */
    public final ArrayList<Category> getCategories() {
        return categories;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The position indexes straight into the list, so it must fall within 0..size-1;
        // RecyclerView keeps it there as long as getItemCount matches the list.
        Category categoryItem = categories.get(position);
        holder.bind(categoryItem, selectedPosition);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still applies the parent's layout params to the inflated root.
        CircleAvatarBinding binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.order_category_cell_layout,  // resource
                parent,  // root
                false
            );
        // Every holder shares the adapter's listener, so all rows report to one callback.
        return new CategoryViewHolder(binding, listener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * OnCategorySelectedListener interface
     *
     */
    public interface OnCategorySelectedListener {
        /**
         * @param selectedItem selectedItem
         */
        void onCategorySelected(Category selectedItem);
    }

    /**
     * CategoryViewHolder class
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * binding
         */
        private CircleAvatarBinding binding;

        /**
         * listener
         */
        private OnCategorySelectedListener listener;

        /**
         * CategoryViewHolder constructor
         *
         * @param binding
         * @param selectedCoachSkillCallBack
         */
        public CategoryViewHolder(
            CircleAvatarBinding binding,
            OnCategorySelectedListener selectedCoachSkillCallBack
        ) {
            super(binding.getRoot());
            this.binding = binding;
            listener = selectedCoachSkillCallBack;
        }

        /**
         * Bind to binding
         *
         * @param category
         * @param selectedPosition
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void bind(Category category, int selectedPosition) {
            // Id -1 gets the bundled ic_all_catgory drawable instead of a network image.
            if (category.getId() == -1) {
                binding.imageView.setImageDrawable(
                    binding.getRoot().getContext().getDrawable(R.drawable.ic_all_catgory)
                );
            } else {
                // Glide shows ic_fitness_nutrition while the image loads and again if the load
                // fails, and crops the image to fill the view.
                Glide.with(binding.getRoot().getContext())
                    .load(category.getImage()) //image url
                    .apply(
                        new RequestOptions()
                            .placeholder(R.drawable.ic_fitness_nutrition)
                            .centerCrop().error(R.drawable.ic_fitness_nutrition).centerCrop()
                    ) //Image resize
                    .into(binding.imageView); //imageView to set thumbnail to
            }
            binding.tvCategory.setText(category.getCategory());
            // Both branches set the visibility because a recycled holder keeps the previous row's
            // check mark otherwise.
            if (category.isChecked()) {
                binding.ivCheck.setVisibility(View.VISIBLE);
            } else {
                binding.ivCheck.setVisibility(View.GONE);
            }
            // The click handler is replaced on every bind, so a recycled holder reports the
            // category it now shows and not an earlier one.
            binding.rootLayout.setOnClickListener(v -> {
                // The flag flips before the callback, so the listener sees the new state; an
                // unchecked category arrives with isChecked() returning true.
                category.setChecked(!category.isChecked());
                getListener().onCategorySelected(category);
            });
        }

        public final OnCategorySelectedListener getListener() {
            return listener;
        }
    }
}
