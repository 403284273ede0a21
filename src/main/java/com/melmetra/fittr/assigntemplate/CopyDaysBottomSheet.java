/*
 * Bottom sheet that lets the user tick one or more days, other than the current day, and hands the
 * ticked days to a listener. The caller sets dayCount, currentDay and the listener before the
 * sheet is shown. onActivityCreated then builds the day list and wires DayCheckboxAdapter, which
 * reports each tick back through onDayChecked into selectedDays. It also attaches the Done
 * handler, which checks the selection and delivers it.
 */
package com.melmetra.fittr.assigntemplate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.RecyclerHeaderBinding;
import com.melmetra.fittr.clientselect.DayCheckboxAdapter;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class CopyDaysBottomSheet extends BottomSheetDialogFragment implements DayCheckboxAdapter.DaySelectionCallback {
    public static final Companion Companion = new Companion();
    private DaysSelectionListener listener;
    private RecyclerHeaderBinding binding;
    private Context attachedContext;
    private DayCheckboxAdapter adapter;
    /**
     * Days ticked so far, keyed by the value the adapter passes as position. Being a set, ticking
     * the same entry twice stores it once, and removing an absent entry does nothing.
     */
    private HashSet<Integer> selectedDays = new HashSet<>();
    /**
     * Both default to 0 and are read only when onActivityCreated builds the list. With dayCount 0
     * the list is empty, and with currentDay 0 no day is skipped.
     */
    private int dayCount;
    private int currentDay;

    private HashMap viewCache;

    /**
     * Called by DayCheckboxAdapter on each tick change, so the set mirrors the ticked boxes.
     */
    @Override
    public void onDayChecked(int position, boolean checked) {
        if (checked) {
            selectedDays.add(position);
        } else {
            selectedDays.remove(position);
        }
    }

    public final DaysSelectionListener getListener() {
        return listener;
    }

    public final Context getAttachedContext() {
        return this.attachedContext;
    }

    public final HashSet<Integer> getSelectedDays() {
        return selectedDays;
    }

    public final void setListener(DaysSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before onActivityCreated, since later calls don't rebuild the list. The value
     * is held only in a field, not in the arguments bundle.
     */
    public final void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public final void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // every day from 1 to dayCount except the current one
        ArrayList<Integer> dayList = new ArrayList<>();
        // Counts from 1 up to lastDay inclusive, skipping currentDay; dayCount 4 with currentDay 2
        // gives [1, 3, 4]. The guard leaves the list empty when dayCount is below 1. Testing day
        // == lastDay before incrementing stops day at lastDay, so even Integer.MAX_VALUE cannot
        // overflow.
        int day = 1;
        int lastDay = this.dayCount;
        if(day <= lastDay) {
            do {
                if(this.currentDay != day) {
                    dayList.add(day);
                }

                if(day == lastDay) {
                    break;
                }

                ++day;
            } while(true);
        }

        // orientation 1 is vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.attachedContext, 1, false);
        // binding is set in onCreateView, which runs before onActivityCreated; each access is
        // still null-checked.
        RecyclerHeaderBinding currentBinding = this.binding;
        if(currentBinding != null) {
            RecyclerView recyclerView = currentBinding.rvDays;
            if(recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }

        // The adapter gets this sheet as its DaySelectionCallback, so ticks land in onDayChecked.
        this.adapter = new DayCheckboxAdapter(this, dayList);
        currentBinding = this.binding;
        if(currentBinding != null) {
            RecyclerView recyclerView = currentBinding.rvDays;
            if(recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
            }
        }

        currentBinding = this.binding;
        if(currentBinding != null) {
            TextView doneButton = currentBinding.tvDone;
            if(doneButton != null) {
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // With nothing ticked, the sheet stays open and a long toast asks for a
                        // day.
                        if(!getSelectedDays().isEmpty()) {
                            // Dismisses before notifying. The selection is copied into a new
                            // ArrayList in the set's iteration order, not tick order. With no
                            // listener set, the choice is dropped.
                            dismissAllowingStateLoss();
                            ArrayList<Integer> days = new ArrayList<>();
                            days.addAll(getSelectedDays());
                            CopyDaysBottomSheet.DaysSelectionListener listener = getListener();
                            if(listener != null) {
                                listener.onDaysSelected(days);
                            }
                        } else {
                            AppUtils.showLongToast(getAttachedContext(), AppResources.Companion.getString(R.string.plz_select_day));
                        }

                    }
                });
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and the toast.
        this.attachedContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, hence onCreate; style 0 is STYLE_NORMAL,
        // paired with the custom bottom-sheet theme.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog fragment's dialog already exists here. ADJUST_RESIZE shrinks the window when
        // the soft keyboard appears instead of covering content.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window w = dialog.getWindow();
            if(w != null) {
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        this.binding = (RecyclerHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.copy_days_bottomsheet_layout, container, false);
        RecyclerHeaderBinding inflated = this.binding;

        View root = inflated.getRoot();
        return root;
    }

    public void _$_clearFindViewByIdCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Receives the ticked days once Done is pressed with a non-empty selection.
     */
    public static interface DaysSelectionListener {
        void onDaysSelected(ArrayList<Integer> dayList);
    }


    public static final class Companion {
        /**
         * Arguments are an empty Bundle; dayCount, currentDay and the listener go through setters.
         */
        public static CopyDaysBottomSheet newInstance() {
            CopyDaysBottomSheet sheet = new CopyDaysBottomSheet();
            sheet.setArguments(new Bundle());
            return sheet;
        }

        private Companion() {
        }
    }
}
