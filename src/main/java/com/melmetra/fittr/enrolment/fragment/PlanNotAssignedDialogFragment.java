/*
 * Shows a dialog saying that a nutrition plan is not assigned, with a description chosen by a
 * boolean argument and a button that dismisses it. Instances come from FACTORY.newInstance, which
 * stores the flag in the arguments bundle under the IS_CLIENT key. onViewCreated reads the flag
 * back and picks one of two string resources. The dialog window gets a transparent background, so
 * only the inflated layout's own shape shows.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.TwoTextBinding;

import java.util.HashMap;

/**
 * A simple [androidx.fragment.app.DialogFragment] subclass.
 */
public final class PlanNotAssignedDialogFragment extends DialogFragment {

    private static final String ARG_IS_CLIENT = "IS_CLIENT";

    /**
     * Single factory created in the static initializer. Its constructor is private, so this is the
     * only instance.
     */
    public static final PlanNotAssignedDialogFragment.Factory FACTORY;

    private HashMap viewCache;

    /**
     * Set in onCreateView from the data-binding inflate. onViewCreated uses it for the description
     * text and the dismiss button.
     */
    public TwoTextBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        //  DataBindingUtil setup
        ViewDataBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.plan_not_assigend_popup, container, false);
        binding = (TwoTextBinding) dataBinding;
        View root = binding.getRoot();
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, which removes the default dialog
                // background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        Bundle arguments;
        Boolean isClient;
        if (this.getArguments() != null) {
            Bundle currentArguments = this.getArguments();
            // getBoolean returns false when the key is missing, so without the flag the client
            // description is shown.
            if ((currentArguments != null ? currentArguments.getBoolean(ARG_IS_CLIENT) : null) != null) {
                arguments = this.getArguments();
                if (arguments != null) {
                    isClient = arguments.getBoolean(ARG_IS_CLIENT);
                } else {
                    isClient = null;
                }

                // true selects the _coach description string and false selects the _client one.
                if (isClient) {
                    TextView descText = binding.txtDesc;
                    descText.setText(this.getString(R.string.nutrition_plan_is_not_assigned_desc_coach));
                } else {
                    TextView descText = binding.txtDesc;
                    descText.setText(this.getString(R.string.nutrition_plan_is_not_assigned_desc_client));
                }
            }
        }

        binding.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlanNotAssignedDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Clears viewCache if it was ever created; onDestroyView calls this after the view is
     * destroyed.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    static {
        FACTORY = new PlanNotAssignedDialogFragment.Factory();
    }

    public static final class Factory {
        public final String getIsClientKey() {
            return PlanNotAssignedDialogFragment.ARG_IS_CLIENT;
        }

        /**
         * For example, newInstance(true) stores IS_CLIENT=true, which makes onViewCreated show the
         * coach description.
         */
        public final PlanNotAssignedDialogFragment newInstance(boolean isClient) {
            PlanNotAssignedDialogFragment fragment = new PlanNotAssignedDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean(this.getIsClientKey(), isClient);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

    }
}
