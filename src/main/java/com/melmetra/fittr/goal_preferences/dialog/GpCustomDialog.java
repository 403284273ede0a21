/*
 * Shows a dialog that asks the user for a text value under a given title and hint, then passes the
 * value on to a registered listener. The Factory stores title, hint and id in the fragment's
 * arguments bundle. onCreateView inflates the data-bound layout in a transparent window with no
 * title bar. onViewCreated then reads the arguments back and pushes them into the binding. The
 * dialog passes itself to the binding and implements the same listener interface, so entries and
 * cancels routed to it close the dialog, and entries are also forwarded to the listener set
 * through setListener.
 */
package com.melmetra.fittr.goal_preferences.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.GoalPreferenceInputBinding;

public final class GpCustomDialog extends DialogFragment implements EnterValueListener {
    /**
     * A single shared factory instance, which newInstance delegates to.
     */
    public static final Factory factory = new Factory();
    public GoalPreferenceInputBinding binding;
    public String title;
    public String hint;
    private EnterValueListener listener;
    /**
     * Starts at -1 and is replaced from the arguments in loadArguments; bindViews hands it to the
     * binding as its max value.
     */
    private int dialogId = -1;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String titleValue = bundle.getString("title");
            // Missing keys become empty strings, so the binding never receives null text. A bundle
            // with no "id" key yields 0 from getInt, while the two-argument factory method stores
            // -1.
            title = titleValue == null ? "" : titleValue;
            String hintValue = bundle.getString("hint");
            hint = hintValue != null ? hintValue : "";
            dialogId = bundle.getInt("id");
        }
    }

    private void bindViews() {
        binding.setGoalPreference(this);
        binding.setHint(hint);
        binding.setTitle(title);
        binding.setMaxValue(dialogId);
        binding.setValue("");
    }

    @Override
    public void onValueEntered(String enterValue, int id) {
        // The dialog is dismissed before forwarding, so it closes even when no listener is set.
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        dismiss();
        EnterValueListener listener = this.listener;
        if (listener != null) {
            listener.onValueEntered(enterValue, id);
        }
    }

    public void setListener(EnterValueListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The window changes are applied only when the dialog and its window exist. requestFeature
        // has to run before the window's content is set, which is why it happens here, before the
        // view is returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.gp_custom_dialog, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read only after onCreateView has created the binding, because
        // bindViews writes them straight into it; the entered value is reset to "" each time the
        // view is created.
        loadArguments();
        bindViews();
    }

    @Override
    public void onCancel() {
        this.dismiss();
    }

    public static GpCustomDialog newInstance(String title, String hint, int id) {
        return factory.createInstance(title, hint, id);
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Title, hint and id go into the arguments bundle rather than into fields, so the fragment
         * manager keeps them when it recreates the fragment.
         */
        public GpCustomDialog createInstance(String title, String hint, int dialogId) {
            GpCustomDialog fragment = new GpCustomDialog();

            // Supply them to the fragment as an argument.
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("hint", hint);
            args.putInt("id", dialogId);

            fragment.setArguments(args);

            return fragment;
        }

        public GpCustomDialog createInstance(String title, String hint) {
            return createInstance(title, hint, -1);
        }
    }
}
