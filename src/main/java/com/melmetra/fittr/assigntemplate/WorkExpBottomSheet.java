/*
 * Bottom sheet for picking one of three work-experience ranges and passing its code to a listener.
 * A caller may preset selectedOption before showing. onActivityCreated ticks the matching radio
 * button and then attaches the group listener. On each check change that listener maps the button
 * id to 1, 2 or 3, notifies the listener and dismisses the sheet.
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
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.RadioChoiceBinding;

import java.util.HashMap;

public final class WorkExpBottomSheet extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    private WorkExpListener listener;
    /**
     * -1 matches no case below, so nothing starts ticked unless setSelectedOption is called before
     * onActivityCreated.
     */
    private int selectedOption = -1;
    private RadioChoiceBinding binding;
    private HashMap viewCache;

    public final WorkExpListener getListener() {
        return listener;
    }

    public final void setListener(WorkExpListener listener) {
        this.listener = listener;
    }


    public final void setSelectedOption(int id) {
        this.selectedOption = id;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 1 = zero to one year, 2 = one to four years, 3 = four plus
        switch(this.selectedOption) {
            case 1:
                if(this.binding != null && this.binding.rbZeroToOneExp != null) {
                    this.binding.rbZeroToOneExp.setChecked(true);
                }
                break;
            case 2:
                if(this.binding != null && this.binding.rbOneToFour != null) {
                    this.binding.rbOneToFour.setChecked(true);
                }
                break;
            case 3:
                if(this.binding != null && this.binding.rbFourPlus != null) {
                    this.binding.rbFourPlus.setChecked(true);
                }
        }

        // Registered after the preselection so the programmatic setChecked above does not report a
        // choice and close the sheet.
        if(this.binding != null && this.binding.radioGroup != null) {
            this.binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int id) {
                    // rb_four_plus reports 3, rb_one_to_four 2 and rb_zero_to_one_exp 1; any other
                    // id reports nothing.
                    switch(id) {
                        case R.id.rb_four_plus:
                            WorkExpListener listener = getListener();
                            if(listener != null) {
                                listener.onExperienceSelected(3);
                            }
                            break;
                        case R.id.rb_one_to_four:
                            listener = getListener();
                            if(listener != null) {
                                listener.onExperienceSelected(2);
                            }
                            break;
                        case R.id.rb_zero_to_one_exp:
                            listener = getListener();
                            if(listener != null) {
                                listener.onExperienceSelected(1);
                            }
                    }

                    // Dismisses after notifying, for every id. Allowing state loss avoids an
                    // exception if the host's state was already saved.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed in onCreate because the style must be set before the dialog is built.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by this point; ADJUST_RESIZE makes the window shrink for the soft
        // keyboard rather than being covered.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window w = dialog.getWindow();
            if(w != null) {
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        this.binding = DataBindingUtil.inflate(inflater, R.layout.work_exp_bottomsheet_layout, container, false);

        return this.binding.getRoot();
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

    public static interface WorkExpListener {
        /**
         * Receives 1, 2 or 3 according to the checked button.
         */
        void onExperienceSelected(int experience);
    }

    public static final class Companion {
        public static WorkExpBottomSheet newInstance() {
            // Arguments are an empty Bundle; the preset and listener go through setters.
            WorkExpBottomSheet sheet = new WorkExpBottomSheet();
            sheet.setArguments(new Bundle());
            return sheet;
        }

        private Companion() {
        }
    }
}
