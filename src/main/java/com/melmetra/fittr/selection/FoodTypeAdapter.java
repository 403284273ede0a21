/*
 * Shows FoodTypeObject items as single-choice radio rows and keeps the choice in two places:
 * selectedPosition holds the chosen index, and the objects' checked flags mark the chosen item. A
 * tap or a selectFoodType match flags the new item, clears the flag on the item at the old index,
 * stores the new index and rebinds every row. Only a tap reports the index, through a
 * CuisineAdapter.OnCuisineSelectedListener. setFoodTypes must supply a non-null list before the
 * RecyclerView asks for the item count, which otherwise throws a NullPointerException.
 */
package com.melmetra.fittr.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.FoodTypeObject;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.media.picker.FoodTypeViewHolder;
import com.melmetra.fittr.selection.CuisineAdapter.OnCuisineSelectedListener;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class FoodTypeAdapter extends RecyclerView.Adapter<FoodTypeViewHolder> {
    private OnCuisineSelectedListener listener;
    /**
     * Stays -1 until the first tap or match. After that it names the object whose flag must be
     * cleared on the next change.
     */
    private int selectedPosition = -1;
    private ArrayList<FoodTypeObject> foodTypes;

    @Override
    public void onBindViewHolder(final FoodTypeViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final FoodTypeObject foodTypeObject = foodTypes != null ? foodTypes.get(position) : null;
        holder.getBinding().radioButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (foodTypes != null) {
                            // The tapped item is flagged before the old one is cleared. Tapping
                            // the row that is already chosen only sets its flag again and leaves
                            // selectedPosition unchanged.
                            FoodTypeObject object = foodTypes.get(holder.getAdapterPosition());
                            if (object != null) {
                                object.setCheckedFlag(true);
                            }
                        }
                        if (selectedPosition == -1) {
                            selectedPosition = holder.getAdapterPosition();
                        } else if (selectedPosition != holder.getAdapterPosition()) {
                            if (foodTypes != null) {
                                FoodTypeObject object2 =
                                        foodTypes.get(selectedPosition);
                                if (object2 != null) {
                                    object2.setCheckedFlag(false);
                                }
                            }
                            selectedPosition = holder.getAdapterPosition();
                        }
                        // Rebinds every row so both the cleared row and the newly flagged row
                        // redraw.
                        notifyDataSetChanged();
                        if (listener != null) {
                            OnCuisineSelectedListener listener = FoodTypeAdapter.this.listener;
                            if (listener != null) {
                                listener.onItemSelected(selectedPosition);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                });
        // Only the object is passed, so the row's checked state can reach it only through the flag
        // set above or in selectFoodType.
        holder.bindFoodType(foodTypeObject);
    }

    @Override
    public FoodTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cuisine_list_cell_layout, parent, false);
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) inflated;
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new FoodTypeViewHolder(binding);
    }

    public final void setFoodTypes(ArrayList<FoodTypeObject> foodTypeList) {
        // There is no null check here, so a null list is stored and getItemCount then throws.
        // Flags already set on the new objects and the old selectedPosition are both kept as they
        // are.
        foodTypes = foodTypeList;
        notifyDataSetChanged();
    }

    public final void setListener(OnCuisineSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "radioButtonListener");
        this.listener = listener;
    }

    public final void selectFoodType(String selectedFoodType) {
        Intrinsics.checkNotNullParameter(selectedFoodType, "selectedFoodType");
        int numItems = 0;
        Collection collection = foodTypes;
        if (collection != null) {
            numItems = collection.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        for (int i = 0; i < numItems; i++) {
            ArrayList<FoodTypeObject> foodTypeObjects = foodTypes;
            if (foodTypeObjects != null) {
                // Matches by food type without stopping, so only the last match stays flagged
                // and ends up as selectedPosition.
                if (selectedFoodType.equals(foodTypeObjects.get(i).getFoodType())) {
                    // The size check stops an index left over from a longer, replaced list from
                    // throwing. For example, with selectedPosition 4 and three items, no flag is
                    // cleared.
                    if (selectedPosition != -1 && selectedPosition != i
                            && selectedPosition < foodTypeObjects.size()) {
                        FoodTypeObject previous = foodTypeObjects.get(selectedPosition);
                        if (previous != null) {
                            previous.setCheckedFlag(false);
                        }
                    }
                    selectedPosition = i;
                    // The object at the previous selectedPosition is cleared above and the
                    // matched object is flagged here.
                    if (foodTypes != null) {
                        FoodTypeObject object = foodTypes.get(i);
                        if (object != null) {
                            object.setCheckedFlag(true);
                        }
                    }
                    // Runs once per match, and the listener is never called from this method.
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
        ArrayList<FoodTypeObject> list = foodTypes;
        if (list != null) {
            return list.size();
        }
        // Reached when setFoodTypes has not been called or was given null.
        Intrinsics.throwNpe();
        throw null;
    }
}
