/*
 * Shows the referral information layout as a dialog on a transparent window with no title bar, and
 * closes it when the user taps the binding's rightImage. Callers create it through
 * Companion.newInstance, which gives it an empty argument bundle. The binding is inflated in
 * onCreateView, and the close button is wired in onViewCreated, once that binding exists.
 */
package com.melmetra.fittr.buddies.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.GuidelineImagesBinding;

import java.util.HashMap;

public final class ReferralInfoDialog extends DialogFragment {

    /**
     * Factory's constructor is private, so this is its only instance.
     */
    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final ReferralInfoDialog newInstance() {
            ReferralInfoDialog dialog = new ReferralInfoDialog();
            dialog.setArguments(new Bundle());
            return dialog;
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Null until onCreateView inflates the layout; setupDismissButton relies on it.
     */
    public GuidelineImagesBinding binding;

    private void setupDismissButton() {
        // A tap on rightImage simply dismisses the dialog and sends no result to the caller.
        binding.rightImage.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded, so the window changes apply
        // only in dialog mode.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.referral_info_dailog_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired here because binding is assigned during onCreateView, just before this runs.
        setupDismissButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
