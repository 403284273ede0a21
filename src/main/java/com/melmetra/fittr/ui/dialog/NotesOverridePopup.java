/*
 * Shows a confirmation dialog about overriding notes for a meal, with the meal name in bold in the
 * title, and reports confirmation through a static Callback. Companion.show stores the callback
 * and the meal in static fields and returns a fragment with an empty arguments bundle. Once the
 * fragment is displayed, onCreateView inflates the layout into binding. onViewCreated clears the
 * window background and calls setupViews, which builds the styled title and wires both buttons.
 * onDestroy drops the static callback unless the activity is only being recreated for a
 * configuration change.
 */
package com.melmetra.fittr.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.NotesOverridePopupBinding;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotesOverridePopup extends DialogFragment {
    private HashMap viewCache;
    private static NotesOverridePopup.Callback callback;
    /**
     * Static like callback, so it survives fragment recreation but is also overwritten by any
     * later show. setupViews reads it each time the view is built.
     */
    private static String selectedMeal;
    public static final NotesOverridePopup.Companion Companion = new NotesOverridePopup.Companion(null);

    /** Kotlin callers reach the companion's builder through this static form. */
    public static NotesOverridePopup newInstance(Context context, NotesOverridePopup.Callback paramsCallBack, String selectedMeal) {
        return Companion.show(context, paramsCallBack, selectedMeal);
    }
    public NotesOverridePopupBinding binding;

    public static final NotesOverridePopup.Callback getCallback() {
        return NotesOverridePopup.callback;
    }

    public static final void setCallback(NotesOverridePopup.Callback value) {
        NotesOverridePopup.callback = value;
    }

    public static final void setSelectedMeal(String value) {
        NotesOverridePopup.selectedMeal = value;
    }

    /**
     * The title is built from the message with the meal capitalized, but the bold range is found
     * in the same message formatted with the raw meal. For example, if the formatted text were
     * "Replace lunch notes" and the meal "lunch", start and end are both 8 and the span covers 8
     * to 13. Both formats must put the meal at the same offset and length for the bold to land on
     * it. A null meal skips the title entirely.
     */
    private final void setupViews() {
        if (selectedMeal != null) {
            AppResources.Companion r = AppResources.Companion;
            SpannableStringBuilder textSpan = new SpannableStringBuilder(r.getFormattedString(R.string.note_override_message, AppUtils.capitalizeFirst(selectedMeal)));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            String nutritionText = r.getFormattedString(R.string.note_override_message, selectedMeal);
            String keyword = selectedMeal;
            if (keyword == null) {
                Intrinsics.throwNpe();
            }

            // indexOf is case-sensitive. If the meal does not occur in the text it returns -1, and
            // setSpan then throws IndexOutOfBoundsException.
            int start = StringsKt.indexOf(nutritionText, keyword, 0, false);
            nutritionText = r.getFormattedString(R.string.note_override_message, selectedMeal);
            keyword = selectedMeal;
            if (keyword == null) {
                Intrinsics.throwNpe();
            }

            // This repeats the search made for start and yields the same index, so the span ends
            // at start plus the meal's length.
            int end = StringsKt.indexOf(nutritionText, keyword, 0, false);
            String meal = selectedMeal;
            if (meal == null) {
                Intrinsics.throwNpe();
            }

            textSpan.setSpan(boldSpan, start, end + meal.length(), 33);

            NotesOverridePopupBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView title = viewBinding.tvNoteOverrideTitle;
            Intrinsics.checkExpressionValueIsNotNull(title, "binding.tvNoteOverrideTitle");
            title.setText(textSpan);
        }

        NotesOverridePopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The callback is read from the static field at click time, so a later show or onDestroy
        // decides what runs. A null value just skips onConfirm, and the dialog still closes.
        viewBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NotesOverridePopup.Callback callback = NotesOverridePopup.Companion.getCallback();
                if (callback != null) {
                    callback.onConfirm();
                }

                NotesOverridePopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Cancel dismisses without notifying the callback.
        viewBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NotesOverridePopup.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root itself;
        // binding is set here before onViewCreated needs it.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.notes_override_popup, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…_popup, container, false)");
        this.binding = (NotesOverridePopupBinding) inflated;
        NotesOverridePopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The dialog and its window can be null when the fragment is not shown as a dialog, so
        // both are checked before the transparent background is set.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        this.setupViews();
    }

    public static final void ensureContext(Context context) {
    }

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isChangingConfigurations is true while the activity is rebuilt, for example on rotation.
        // In that case the callback is kept so the recreated popup can still report. A null
        // activity is treated as a real teardown and clears it.
        if (this.getActivity() == null || !this.getActivity().isChangingConfigurations()) {
            NotesOverridePopup.callback = null;
        }
    }

    public interface Callback {
        public void onConfirm();
    }

    public static final class Companion {
        public final NotesOverridePopup.Callback getCallback() {
            return NotesOverridePopup.getCallback();
        }

        /**
         * All three arguments are checked for null. The arguments bundle stays empty, and the meal
         * travels only through the static field, so the view shows whatever the last show stored.
         */
        public final NotesOverridePopup show(Context context, NotesOverridePopup.Callback paramsCallBack, String selectedMeal) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(paramsCallBack, "paramsCallBack");
            Intrinsics.checkParameterIsNotNull(selectedMeal, "selectedMeal");
            this.ensureContext(context);
            this.setCallback(paramsCallBack);
            this.setSelectedMeal(selectedMeal);
            NotesOverridePopup popup = new NotesOverridePopup();
            Bundle arguments = new Bundle();
            popup.setArguments(arguments);
            return popup;
        }

        public final void setCallback(NotesOverridePopup.Callback value) {
            NotesOverridePopup.setCallback(value);
        }

        public final void ensureContext(Context context) {
            NotesOverridePopup.ensureContext(context);
        }

        public final void setSelectedMeal(String value) {
            NotesOverridePopup.setSelectedMeal(value);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
