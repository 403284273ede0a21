/*
 * Presents a bottom-sheet dialog with three radio options and reports the user's pick as 1, 2 or 3
 * through OnTypeSelectedListener. A caller gets the sheet from FACTORY.newInstance(), sets the
 * listener and, optionally, the current type, and then shows it. onCreateView inflates the layout
 * into the binding. onViewCreated then pre-checks the option that matches selectedType and
 * attaches the group's change listener. Any change of the checked option notifies the listener,
 * when one is set, and then dismisses the sheet.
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
import com.melmetra.fittr.databinding.GenderSelectionBinding;

import java.util.HashMap;

public final class WorkoutTypeBottomSheet extends BottomSheetDialogFragment {

    /**
     * Single shared factory; because its constructor is private, new sheets can only be made
     * through this field.
     */
    public static final Factory FACTORY = new Factory();
    private HashMap viewCache;
    private GenderSelectionBinding binding;

    private OnTypeSelectedListener listener;
    /**
     * -1 matches no case in onViewCreated, so by default no option starts checked. setSelectedType
     * has an effect only if it is called before the view is created.
     */
    private int selectedType = -1;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Returns a new sheet with an empty arguments bundle. The listener and type are not stored
         * in it, so they must be set on the returned instance.
         */
        public final WorkoutTypeBottomSheet newInstance() {
            WorkoutTypeBottomSheet fragment = new WorkoutTypeBottomSheet();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

    }

    public final OnTypeSelectedListener getListener() {
        return listener;
    }

    public final void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public final void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public interface OnTypeSelectedListener {
        public void onTypeSelected(int type);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed here.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() can be null, for example when the fragment is embedded rather than shown as
        // a dialog. Both null checks guard the request that the window resize for the keyboard.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        // The binding is kept in a field because onViewCreated reads it to pre-check an option and
        // to listen on the radio group.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.workout_type_bottomsheet_layout,
                container,
                false
        );

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1 = home workout, 2 = HIIT, 3 = resistance training
        switch (selectedType) {
            case 1: {
                if (binding != null && binding.femaleOption != null) {
                    binding.femaleOption.setChecked(true);
                }
                break;
            }
            case 2: {
                if (binding != null && binding.maleOption != null) {
                    binding.maleOption.setChecked(true);
                }
                break;
            }
            case 3: {
                if (binding != null && binding.otherOption != null) {
                    binding.otherOption.setChecked(true);
                }
                break;
            }
        }

        if (binding != null && binding.genderGroup != null) {
            binding.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each id maps to the number used for selectedType, so the value reported here
                    // can be passed to setSelectedType the next time the sheet opens.
                    switch (checkedId) {
                        case R.id.rb_home_workout: {
                            OnTypeSelectedListener listener = getListener();
                            if (listener != null) {
                                listener.onTypeSelected(1);
                            }
                            break;
                        }
                        case R.id.rb_hiit: {
                            OnTypeSelectedListener listener = getListener();
                            if (listener != null) {
                                listener.onTypeSelected(2);
                            }
                            break;
                        }
                        case R.id.rb_resistance_training: {
                            OnTypeSelectedListener listener = getListener();
                            if (listener != null) {
                                listener.onTypeSelected(3);
                            }
                            break;
                        }
                    }
                    // The sheet is dismissed on every change, even for an id not listed above.
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once
                    // the state has been saved.
                    dismissAllowingStateLoss();
                }
            });
        }

    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

}
