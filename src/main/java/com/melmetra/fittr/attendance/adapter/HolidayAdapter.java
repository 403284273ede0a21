/*
 * Shows days as rounded buttons and lets the user pick up to two of them, keeping the picks in one
 * list shared by the adapter and every view holder. The adapter hands its selectedDays list and
 * its current listener to each holder when the holder is created. A holder's click handler edits
 * the models' checked flags and that shared list, then reports the row position so the caller can
 * refresh. A lock flag, read at bind time, greys the text and turns taps into an error toast
 * instead of a selection.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ListitemWeekBinding;
import com.melmetra.fittr.time_slot.model.HolidayModel;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;

public final class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder> {

    /**
     * The caller's list, held by reference; its size is the item count.
     */
    private final ArrayList<HolidayModel> holidays;
    /**
     * Starts locked, so taps only show the error toast until setSelectionLocked(false) is called
     * and the rows are bound again.
     */
    private boolean selectionLocked=true;
    /**
     * Picked days in pick order, oldest at index 0; this same list object is given to every
     * holder, which adds and removes entries in it.
     */
    private ArrayList<HolidayModel> selectedDays;

    public final ArrayList<HolidayModel> getSelectedDays() {
        return this.selectedDays;
    }

    /**
     * Keeps the id of each picked day whose flag is still set, in pick order; for example, picks
     * with ids 3 then 5, both checked, give [3, 5].
     */
    public final ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> result = new ArrayList<>();
        for (HolidayModel indexNode : selectedDays) {
            HolidayModel it = indexNode;
            if(it.isChecked()){
                result.add(it.getId());
            }

        }

        return result;
    }

    /**
     * Returns the same live list as getSelectedDays, not a copy.
     */
    public final ArrayList<HolidayModel> getSelectedDaysList() {
        return selectedDays;
    }

    private HolidayListener listener;

    public interface HolidayListener {
        /**
         * Called with the tapped row's position after a tap on an unlocked row, even when the tap
         * changed nothing because the day was already checked.
         */
        void onDaySelected(int position);
    }

    public HolidayAdapter(ArrayList<HolidayModel> holidayList) {
        holidays = holidayList;
        selectedDays = new ArrayList<>();

    }

    public final void setListener(HolidayListener radioButtonListener) {
        listener = radioButtonListener;
    }

    /**
     * Only read in onBindViewHolder, so rows already on screen keep their old lock state until
     * they are bound again.
     */
    public final void setSelectionLocked(boolean b) {
        selectionLocked=b;
    }

    public static final class HolidayViewHolder extends RecyclerView.ViewHolder {
        private ListitemWeekBinding binding;

        /**
         * The adapter's selectedDays list itself, shared with every other holder.
         */
        private ArrayList<HolidayModel> selectedDays;
        /**
         * The listener the adapter held when this holder was created; a later setListener call
         * does not reach holders that already exist.
         */
        private HolidayListener listener;

        public final ListitemWeekBinding getBinding() {
            return this.binding;
        }

        /**
         * Sets the day text, a blue or grey background from the checked flag, and grey or black
         * text from the lock flag, then installs a click handler that keeps this model and lock
         * value.
         */
        public final void bind(final HolidayModel holidayModel, final boolean locked) {
            TextView dayView = this.binding.btnWeekDay;
            dayView.setText(holidayModel.getDay());
            if (holidayModel.isChecked()) {
                this.binding.btnWeekDay.setBackgroundResource(R.drawable.rounded_layout_bg_blue1);
            } else {
                this.binding.btnWeekDay.setBackgroundResource(R.drawable.rounded_layout_bg_grey);
            }
            if(locked){
                TextView weekDayView = this.binding.btnWeekDay;
                View root = this.binding.getRoot();
                weekDayView.setTextColor(ContextCompat.getColor(root.getContext(), R.color.unselected_grey));
            }else{
                TextView weekDayView = this.binding.btnWeekDay;
                View root = this.binding.getRoot();
                weekDayView.setTextColor(ContextCompat.getColor(root.getContext(), R.color.black_color));
            }



            binding.btnWeekDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if(locked){
                      View  v = binding.getRoot();
                        AppUtils.showLongToast(v.getContext(), AppResources.Companion.getString4(R.string.pt_holiday_error_message));
                    }else{
                        // At most two days stay selected; a new pick replaces the oldest one
                        if(selectedDays.size()>=2){
                            // A tap on a day that is already checked changes nothing: it is
                            // neither unchecked nor moved. Example: picks [Mon, Tue], tap Wed,
                            // then Mon is unchecked and removed and the list becomes [Tue, Wed].
                            if(!holidayModel.isChecked()){
                                selectedDays.get(0).setChecked(false);
                                selectedDays.remove(0);
                                holidayModel.setChecked(true);
                                selectedDays.add(holidayModel);
                            }
                        }else{
                            if(!holidayModel.isChecked()){
                                holidayModel.setChecked(true);
                                selectedDays.add(holidayModel);
                            }
                        }
                        // Only model flags and the list change here; backgrounds are not redrawn,
                        // so the listener must notify the adapter for colors to update.
                        HolidayListener holidayListener = listener;
                        if (holidayListener != null) {
                            // Uses the holder's current adapter position rather than one kept from
                            // bind time.
                            holidayListener.onDaySelected(getAdapterPosition());
                        }
                    }

                }
            });
        }

        public final HolidayListener getListener() {
            return this.listener;
        }

        public final ArrayList<HolidayModel> getSelectedDays() {
            return this.selectedDays;
        }

        public HolidayViewHolder(ListitemWeekBinding binding, ArrayList<HolidayModel> selectedDaysList, HolidayListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.selectedDays = selectedDaysList;
            this.listener = listener;

        }
    }

    public ListitemWeekBinding binding;

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.listitem_week, parent, false);
        // Holds only the binding of the most recently created row. The cast requires listitem_week
        // to generate ListitemWeekBinding.
        this.binding= (ListitemWeekBinding) binding;
        ListitemWeekBinding itemBinding = this.binding;
        // Every holder gets this one list, so all rows share one selection.
        ArrayList<HolidayModel> selectedDaysList = this.selectedDays;
        HolidayListener holidayListener = this.listener;
        return new HolidayAdapter.HolidayViewHolder(itemBinding, selectedDaysList, holidayListener);
    }

    @Override
    public void onBindViewHolder(HolidayAdapter.HolidayViewHolder holder, int position) {
        HolidayModel holidayModel = this.holidays.get(position);
        // The lock flag is passed in on each bind, which is how setSelectionLocked reaches the
        // rows.
        holder.bind(holidayModel,this.selectionLocked);
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }
}
