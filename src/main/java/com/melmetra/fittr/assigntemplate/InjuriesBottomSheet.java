/*
 * Bottom sheet asking a yes/no injury question through two radio buttons and passing the answer to
 * a listener. A caller may preset selectedAnswer before showing. onViewCreated ticks the matching
 * button, then attaches the group listener, which reports 0 or 1 and dismisses the sheet.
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
import com.melmetra.fittr.databinding.RadioGroupBinding;

import java.util.HashMap;

public final class InjuriesBottomSheet extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    private InjuryListener listener;
    /**
     * -1 matches no case below, so by default neither button starts ticked.
     */
    private int selectedAnswer = -1;
    private RadioGroupBinding binding;
    private HashMap viewCache;

    public final InjuryListener getListener() {
        return listener;
    }

    public final void setListener(InjuryListener listener) {
        this.listener = listener;
    }

    public final void setSelectedAnswer(int id) {
        this.selectedAnswer = id;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate since the style must be in place before the dialog is built.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists before onCreateView; ADJUST_RESIZE shrinks the window when the
        // keyboard appears.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window w = dialog.getWindow();
            if(w != null) {
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        this.binding = DataBindingUtil.inflate(inflater, R.layout.injuries_bottomsheet_layout, container, false);

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 = no, 1 = yes
        switch(this.selectedAnswer) {
            case 0:
                if(this.binding != null && this.binding.rbNo != null) {
                    this.binding.rbNo.setChecked(true);
                }
                break;
            case 1:
                if(this.binding != null && this.binding.rbYes != null) {
                    this.binding.rbYes.setChecked(true);
                }
                break;
            default:
                break;
        }

        // Registered after the preselection so that setChecked above does not report an answer and
        // dismiss the sheet straight away.
        if(this.binding != null && this.binding.radioGroup != null) {
            this.binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int id) {
                    // rb_no reports 0 and rb_yes reports 1; any other id reports nothing but still
                    // falls through to the dismiss.
                    switch(id) {
                        case R.id.rb_no:
                            InjuryListener listener = getListener();
                            if(listener != null) {
                                listener.onInjuryAnswered(0);
                            }
                            break;
                        case R.id.rb_yes:
                            listener = getListener();
                            if(listener != null) {
                                listener.onInjuryAnswered(1);
                            }
                    }

                    // Closes after each check change, once the listener has run.
                    dismissAllowingStateLoss();
                }
            });
        }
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

    public static interface InjuryListener {
        /**
         * Receives 0 or 1 from the checked button.
         */
        void onInjuryAnswered(int answer);
    }


    public static final class Companion {

        public static InjuriesBottomSheet newInstance() {
            // Arguments are an empty Bundle; the preset answer and listener are set through
            // setters.
            InjuriesBottomSheet sheet = new InjuriesBottomSheet();
            sheet.setArguments(new Bundle());
            return sheet;
        }

        private Companion() {
        }
    }
}
