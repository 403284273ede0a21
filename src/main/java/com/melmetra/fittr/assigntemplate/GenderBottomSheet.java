/*
 * Bottom sheet with three radio buttons for choosing a gender code and passing it to a listener. A
 * caller may preset selectedOption before showing. onActivityCreated ticks the matching button and
 * only then attaches the group listener. That listener maps the checked button id to 1, 2 or 3,
 * notifies the listener and dismisses the sheet on each check change.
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
import com.melmetra.fittr.databinding.GenderBottomsheetLayoutBinding;

import java.util.HashMap;

public final class GenderBottomSheet extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    private GenderListener listener;
    /**
     * -1 matches no case below, so nothing is preselected unless setSelectedOption is called
     * before onActivityCreated.
     */
    private int selectedOption = -1;
    private GenderBottomsheetLayoutBinding binding;
    private HashMap viewCache;

    public final GenderListener getListener() {
        return listener;
    }

    public final void setListener(GenderListener listener) {
        this.listener = listener;
    }

    public final void setSelectedOption(int id) {
        this.selectedOption = id;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 1 = male, 2 = female, 3 = general
        switch(this.selectedOption) {
            case 1:
                if(binding != null && binding.thirdRadio != null) {
                    binding.thirdRadio.setChecked(true);
                }
                break;
            case 2:
                if(binding != null && binding.firstRadio != null) {
                    binding.firstRadio.setChecked(true);
                }
                break;
            case 3:
                if(binding != null && binding.secondRadio != null) {
                    binding.secondRadio.setChecked(true);
                }
        }

        // Attached after the preselection so the programmatic setChecked above does not fire this
        // listener, which would report a choice and close the sheet at once.
        if(binding != null && binding.radioGroup != null) {
            binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int i) {
                    // rb_female reports 2, rb_general 3 and rb_male 1; any other id reports
                    // nothing.
                    switch(i) {
                        case R.id.rb_female:
                            GenderListener listener = getListener();
                            if(listener != null) {
                                listener.onGenderChosen(2);
                            }
                            break;
                        case R.id.rb_general:
                            listener = getListener();
                            if(listener != null) {
                                listener.onGenderChosen(3);
                            }
                            break;
                        case R.id.rb_male:
                            listener = getListener();
                            if(listener != null) {
                                listener.onGenderChosen(1);
                            }
                    }

                    // Dismisses after notifying, for every id including unmatched ones. Allowing
                    // state loss avoids an exception if the host's state was already saved.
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
        // Applied in onCreate because the style must be set before the dialog is created.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists at this point; ADJUST_RESIZE lets the window shrink for the
        // soft keyboard.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window w = dialog.getWindow();
            if(w != null) {
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        this.binding = DataBindingUtil.inflate(inflater, R.layout.gender_bottomsheet_layout, container, false);

        View root = this.binding.getRoot();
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

    public static interface GenderListener {
        /**
         * Receives 1, 2 or 3 according to the checked button.
         */
        void onGenderChosen(int gender);
    }

    public static final class Companion {

        public static GenderBottomSheet newInstance() {
            // Arguments are an empty Bundle; the preset and listener go through setters.
            GenderBottomSheet sheet = new GenderBottomSheet();
            sheet.setArguments(new Bundle());
            return sheet;
        }

        private Companion() {
        }
    }
}
