/*
 * Shows UserPackage entries as single-choice radio rows and remembers which coach is picked. Once
 * setCoaches has supplied a list, rows bind through UserPackageViewHolder with the current
 * selectedPosition. A tap stores that row's index, rebinds all rows and passes the index to the
 * listener. selectCoach preselects a row by trainer name, and getSelectedTrainerId maps the stored
 * index to a trainer id, using the first entry when nothing was picked.
 */
package com.melmetra.fittr.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.media.picker.UserPackageViewHolder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CoachAdapter extends RecyclerView.Adapter<UserPackageViewHolder> {


    public interface OnCoachSelectedListener {
        void onItemSelected(int position);
    }


    private OnCoachSelectedListener listener;

    /**
     * -1 stands for no pick; getSelectedTrainerId then reads entry 0.
     */
    private int selectedPosition = -1;

    private List<UserPackage> coaches;

    public final void setListener(OnCoachSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "radioButtonListener");
        this.listener = listener;
    }


    /**
     * Unlike the id getters of the sibling adapters, this returns the trainer id as is, with no
     * non-null check. An empty list makes get(0) throw when nothing is picked.
     */
    public final String getSelectedTrainerId() {
        if (selectedPosition == -1) {
            UserPackage up = coaches != null ? coaches.get(0) : null;
            if (up == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return up.getTrainerId();
        } else {
            UserPackage up2 = coaches != null ? coaches.get(selectedPosition) : null;
            if (up2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return up2.getTrainerId();
        }
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(UserPackageViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final UserPackage regionObject = coaches != null ? coaches.get(position) : null;
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The holder's live adapter position is used because the position captured at bind
                // time may no longer match the row.
                CoachAdapter.this.selectedPosition = holder.getAdapterPosition();
                // Every row is rebound so the previously picked radio button is drawn unchecked
                // against the new index.
                CoachAdapter.this.notifyDataSetChanged();
                if (CoachAdapter.this.listener != null) {
                    OnCoachSelectedListener listener = CoachAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemSelected(CoachAdapter.this.selectedPosition);
                    }
                }
            }
        });
        holder.bindUserPackage(regionObject, selectedPosition);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public UserPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Reuses the same cell layout as the other selection adapters; its binding must cast to
        // SingleRadioButtonBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cuisine_list_cell_layout, parent, false);
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) inflated;
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new UserPackageViewHolder(binding);
    }


    public final void setCoaches(List<UserPackage> coachList) {
        Intrinsics.checkNotNullParameter(coachList, "coachList");
        // The old selectedPosition survives a list swap and then points into the new list.
        coaches = coachList;
        notifyDataSetChanged();
    }

    public final void selectCoach(String selectedCuisine) {
        Intrinsics.checkNotNullParameter(selectedCuisine, "selectedCuisine");
        int numItems = 0;
        Collection collection = coaches;
        if (collection != null) {
            numItems = collection.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // Matching is on trainer name, not trainer id. Every match overwrites selectedPosition, so
        // the last matching entry stays picked, and a name with no match changes nothing.
        for (int i = 0; i < numItems; i++) {
            List<UserPackage> list = coaches;
            if (list != null) {
                if (selectedCuisine.equals(list.get(i).getTrainerName())) {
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
        List<UserPackage> list = coaches;
        if (list != null) {
            return list.size();
        }
        Intrinsics.throwNpe();
        // Reached only when setCoaches has not yet been called.
        throw null;
    }
}
