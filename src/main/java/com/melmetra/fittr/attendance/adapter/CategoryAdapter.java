/*
 * Shows a list of Category items as rows, each with a radio button carrying the category text and
 * checked state plus an icon loaded by Glide, and reports taps to one optional listener. The
 * adapter reads the caller's list directly, so the caller changes checked states and then notifies
 * the adapter. A tap does not change any model state here; it only hands the tapped category and
 * its position to the listener.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.Category;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference, not copied; the item count and every bind read it, so changes to it need
     * a notify call to show.
     */
    private final List<Category> categories;
    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private CategoryListener listener;

    public interface CategoryListener {
        /**
         * Receives the Category object and its adapter position; toggling checked flags is up to
         * the implementer.
         */
        void onCategorySelected(Category category, int position);
    }

    public CategoryAdapter(List<Category> categoryList) {
        categories = categoryList;
    }

    /**
     * Can be set or replaced at any time, because each click handler reads this field when tapped,
     * not when bound.
     */
    public final void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.category_cell_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, final int position) {
        holder.getRadioButton().setText(categories.get(position).getCategory());
        holder.getRadioButton().setChecked(categories.get(position).isChecked());
        // The handler keeps the position it was bound with and passes both that position and the
        // item at that index.
        holder.getRadioButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    CategoryAdapter.CategoryListener categoryListener = listener;
                    if (categoryListener != null) {
                        categoryListener.onCategorySelected(categories.get(position),position);
                    }
                }
            }
        });
        // Glide loads the icon asynchronously using the image view's context; centerCrop fills the
        // view.
        Glide.with(holder.getImage().getContext()).load(categories.get(position).getIcon()).centerCrop().into(holder.getImage());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private ImageView image;

        public final RadioButton getRadioButton() {
            return this.radioButton;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public CategoryViewHolder(View itemView) {
            // Views are looked up once per holder; category_cell_layout must contain rbCategory as
            // a RadioButton and image as an ImageView, or the casts fail.
            super(itemView);
            View view = itemView.findViewById(R.id.rbCategory);
            this.radioButton = (RadioButton) view;
            view = itemView.findViewById(R.id.image);
            this.image = (ImageView) view;
        }
    }
}
