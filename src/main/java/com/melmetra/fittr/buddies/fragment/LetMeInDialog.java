/*
 * Shows a dialog with a single action button on a transparent window with no title bar, and passes
 * each button tap to a listener the caller supplies. Callers create it through
 * FACTORY.newInstance, which gives it an empty argument bundle. The binding is inflated in
 * onCreateView and the click is wired in onViewCreated. The listener is read on every tap, so the
 * caller can set or replace it at any time before the user taps.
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
import com.melmetra.fittr.databinding.ActionButtonBinding;

import java.util.HashMap;

public final class LetMeInDialog extends DialogFragment {

    /**
     * Factory's constructor is private, so this is its only instance.
     */
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final LetMeInDialog newInstance() {
            LetMeInDialog dialog = new LetMeInDialog();
            dialog.setArguments(new Bundle());
            return dialog;
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Null until onCreateView inflates the layout; setupClickListeners depends on it being set.
     */
    public ActionButtonBinding binding;

    /**
     * May stay null, in which case a tap on the button does nothing.
     */
    private OnDialogActionListener listener;

    public final OnDialogActionListener getListener() {
        return listener;
    }

    public final void setListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    private void setupClickListeners() {
        binding.actionButton.setOnClickListener(v -> {
            // Looking the listener up at click time means a later setListener call still takes
            // effect.
            OnDialogActionListener current = getListener();
            if (current != null) {
                current.onDialogAction();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // window changes are skipped in that case.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.let_me_in_dailog_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned binding, which the click wiring dereferences.
        setupClickListeners();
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

    public interface OnDialogActionListener {
        void onDialogAction();
    }
}
