/*
 * Presents Cuisine items as a radio-button list in a RecyclerView and keeps the chosen row as a
 * single index. setCuisines supplies the list and must come before the RecyclerView asks for the
 * item count, which otherwise throws a NullPointerException. Taps go through the click handler set
 * in onBindViewHolder, which records the row index, refreshes every row and informs the listener.
 * selectCuisine sets the index from a cuisine name without informing the listener.
 * getSelectedCuisineId reads the id at that index, or at index 0 while nothing is chosen.
 */
package com.melmetra.fittr.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.recipe.Cuisine;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.media.picker.CuisineViewHolder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CuisineAdapter extends RecyclerView.Adapter<CuisineViewHolder> {
    private OnCuisineSelectedListener listener;
    /**
     * Holds -1 until a tap or a name match sets it; while -1, the first cuisine counts as the
     * answer.
     */
    private int selectedPosition = -1;
    private List<? extends Cuisine> cuisines;

    public interface OnCuisineSelectedListener {
        void onItemSelected(int position);
    }

    public final void setListener(OnCuisineSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "radioButtonListener");
        this.listener = listener;
    }

    /**
     * Example: with selectedPosition 3 this returns the id of cuisines.get(3); with -1 it returns
     * the id of item 0, so an empty list throws IndexOutOfBoundsException.
     */
    public final String getSelectedCuisineId() {
        List<? extends Cuisine> cuisines;
        if (this.selectedPosition == -1) {
            cuisines = this.cuisines;
            Cuisine cuisine = cuisines != null ? cuisines.get(0) : null;
            if (cuisine == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String id = cuisine.getId();
            Intrinsics.checkNotNullExpressionValue(id, "cuisineNameList?.get(0)!!.id");
            return id;
        } else {
            cuisines = this.cuisines;
            Cuisine cuisine2 = cuisines != null ? cuisines.get(this.selectedPosition) : null;
            if (cuisine2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String id2 = cuisine2.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "cuisineNameList?.get(selectedPosition)!!.id");
            return id2;
        }
    }

    @Override
    public void onBindViewHolder(CuisineViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Cuisine cuisine = this.cuisines != null ? cuisines.get(position) : null;
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Uses getAdapterPosition so the index matches where the row sits now, not where
                // it was when bound.
                CuisineAdapter.this.selectedPosition = holder.getAdapterPosition();
                // A full refresh makes each bound row recheck its position against
                // selectedPosition, so only the tapped radio button remains checked.
                CuisineAdapter.this.notifyDataSetChanged();
                if (CuisineAdapter.this.listener != null) {
                    OnCuisineSelectedListener listener = CuisineAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemSelected(CuisineAdapter.this.selectedPosition);
                    }
                }
            }
        });
        // The holder receives selectedPosition and decides its own checked state from it.
        holder.bindCuisine(cuisine, this.selectedPosition);
    }

    @Override
    public CuisineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates the shared cell layout; the cast requires its binding class to be
        // SingleRadioButtonBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cuisine_list_cell_layout, parent, false);
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) inflated;
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new CuisineViewHolder(binding);
    }

    public final void setCuisines(List<? extends Cuisine> regionList) {
        Intrinsics.checkNotNullParameter(regionList, "regionList");
        // The chosen index is kept across list replacement, so it may now refer to a different
        // cuisine.
        this.cuisines = regionList;
        notifyDataSetChanged();
    }

    public final void selectCuisine(String selectedCuisine) {
        Intrinsics.checkNotNullParameter(selectedCuisine, "selectedCuisine");
        int numItems = 0;
        Collection collection = this.cuisines;
        if (collection != null) {
            numItems = collection.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // Compares by name and keeps scanning after a hit, so the last matching cuisine ends up
        // chosen. No match leaves the index as it was.
        for (int i = 0; i < numItems; i++) {
            List<? extends Cuisine> list = this.cuisines;
            if (list != null) {
                if (selectedCuisine.equals(list.get(i).getName())) {
                    this.selectedPosition = i;
                    notifyDataSetChanged();
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public int getItemCount() {
        List<? extends Cuisine> list = this.cuisines;
        if (list != null) {
            return list.size();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
