/*
 * Shows a list of Category items as single-choice radio rows in a RecyclerView and tracks which
 * row is chosen. Callers must hand in the list with setCategories first, because getItemCount
 * throws a NullPointerException while the list is null. A row can be preselected by name with
 * selectCategory. A tap stores the row's index in selectedPosition, rebinds every row so each
 * holder can draw its checked state from that index, and reports the index to the registered
 * listener. getSelectedCategoryId turns the stored index back into an id and falls back to the
 * first item when nothing was chosen.
 */
package com.melmetra.fittr.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Category;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.media.picker.CategoryViewHolder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    public interface OnCategorySelectedListener {
        void onItemSelected(int position);
    }

    private OnCategorySelectedListener listener;
    /**
     * -1 means nothing has been chosen yet, and getSelectedCategoryId then answers with the first
     * item instead.
     */
    private int selectedPosition = -1;
    private List<? extends Category> categories;

    public final void setListener(
            OnCategorySelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "radioButtonListener");
        this.listener = listener;
    }

    /**
     * With selectedPosition at -1 this returns the id of item 0. An empty list therefore makes
     * get(0) throw IndexOutOfBoundsException, and a null list throws a NullPointerException.
     */
    public final String getSelectedCategoryId() {
        List<? extends Category> categories;
        if (selectedPosition == -1) {
            categories = this.categories;
            Category category = categories != null ? categories.get(0) : null;
            if (category == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String id = category.getId();
            Intrinsics.checkNotNullExpressionValue(id, "categoryNameList?.get(0)!!.id");
            return id;
        } else {
            categories = this.categories;
            Category category2 = categories != null ? categories.get(selectedPosition) : null;
            if (category2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String id2 = category2.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "categoryNameList?.get(selectedPosition)!!.id");
            return id2;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Category category = categories != null ? categories.get(position) : null;
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the holder's current adapter position rather than the captured position,
                // which can be stale once rows have moved or been rebound.
                CategoryAdapter.this.selectedPosition = holder.getAdapterPosition();
                // Rebinding every row lets each holder compare its own position with the new
                // selectedPosition, which unchecks the radio button that was checked before.
                CategoryAdapter.this.notifyDataSetChanged();
                if (CategoryAdapter.this.listener != null) {
                    OnCategorySelectedListener listener = CategoryAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemSelected(CategoryAdapter.this.selectedPosition);
                    }
                }
            }
        });
        holder.bindCategory(category, selectedPosition);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The cast below requires this layout's generated binding to be SingleRadioButtonBinding;
        // any other binding type throws ClassCastException.
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cuisine_list_cell_layout, parent, false);
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) inflated;
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new CategoryViewHolder(binding);
    }

    public final void setCategories(List<? extends Category> categoryList) {
        Intrinsics.checkNotNullParameter(categoryList, "categoryList");
        // selectedPosition is not reset, so an earlier choice carries over as an index into the
        // new list.
        categories = categoryList;
        notifyDataSetChanged();
    }

    public final void selectCategory(String selectedCategory) {
        Intrinsics.checkNotNullParameter(selectedCategory, "selectedCategory");
        int numItems = 0;
        Collection collection = categories;
        if (collection != null) {
            numItems = collection.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // The loop does not stop at a match, so with duplicate names the last one wins. If no name
        // matches, selectedPosition keeps its old value. The listener is not notified here.
        for (int i = 0; i < numItems; i++) {
            List<? extends Category> list = categories;
            if (list != null) {
                if (selectedCategory.equals(list.get(i).getName())) {
                    selectedPosition = i;
                    notifyDataSetChanged();
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<? extends Category> list = categories;
        if (list != null) {
            return list.size();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
