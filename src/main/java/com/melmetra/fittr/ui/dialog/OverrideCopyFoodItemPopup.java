/*
 * Shows a dialog asking whether to keep or override existing food items for a meal type, with that
 * meal type in bold, and reports the choice through a static Callback. Companion.show stores the
 * meal type and callback in static fields before constructing the fragment, so the new instance
 * captures that callback in shownCallback. Once the fragment is displayed, onViewCreated clears
 * the window background, and setupViews builds the styled text and wires the keep and override
 * buttons. Each button calls the current callback and then dismisses. onDestroy clears the static
 * callback only while it is still the one this instance captured.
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
import com.melmetra.fittr.databinding.OverrideCopyFoodItemPopupBinding;
import com.melmetra.fittr.utils.AppUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OverrideCopyFoodItemPopup extends DialogFragment {
    private HashMap viewCache;
    /**
     * Shared by all instances and read at click time, so the latest show decides which callback
     * the buttons reach.
     */
    private static OverrideCopyFoodItemPopup.Callback callback;
    /**
     * Initialized from the static field at construction, so show must set the static callback
     * before calling new. It records which callback was current when this instance was made, for
     * the check in onDestroy.
     */
    private final OverrideCopyFoodItemPopup.Callback shownCallback = callback;
    /**
     * Static, so it survives fragment recreation and is overwritten by each show; setupViews reads
     * it when building the view.
     */
    private static String selectedMealType;
    public static final OverrideCopyFoodItemPopup.Companion Companion = new OverrideCopyFoodItemPopup.Companion(null);
    public OverrideCopyFoodItemPopupBinding binding;

    public static final OverrideCopyFoodItemPopup.Callback getCallback() {
        return OverrideCopyFoodItemPopup.callback;
    }

    public static final void setCallback(OverrideCopyFoodItemPopup.Callback value) {
        OverrideCopyFoodItemPopup.callback = value;
    }

    public static final void setSelectedMealType(String value) {
        OverrideCopyFoodItemPopup.selectedMealType = value;
    }

    /**
     * The displayed text uses the capitalized meal type, but the bold range is found in the text
     * formatted with the raw value, so both must place it at the same offset and length. For
     * example, if the formatted text were "Copy to dinner?" and the meal type "dinner", indexOf
     * yields 8 and the span runs from 8 to 14. A null meal type skips the text entirely.
     */
    private final void setupViews() {
        if (selectedMealType != null) {
            SpannableStringBuilder textSpan = new SpannableStringBuilder(getResources().getString(R.string.override_copy_food_item_text, AppUtils.capitalizeFirst(selectedMealType)));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            String nutritionText = getResources().getString(R.string.override_copy_food_item_text, selectedMealType);
            // Fails with an exception if getString returns null, before the search runs.
            Intrinsics.checkExpressionValueIsNotNull(nutritionText, "resources.getString(R.st…m_text, selectedMealType)");
            String keyword = selectedMealType;
            if (keyword == null) {
                Intrinsics.throwNpe();
            }

            // Case-sensitive search. If the meal type is absent, start is -1 and setSpan throws
            // IndexOutOfBoundsException.
            int start = StringsKt.indexOf(nutritionText, keyword, 0, false);
            nutritionText = getResources().getString(R.string.override_copy_food_item_text, selectedMealType);
            Intrinsics.checkExpressionValueIsNotNull(nutritionText, "resources.getString(R.st…m_text, selectedMealType)");
            keyword = selectedMealType;
            if (keyword == null) {
                Intrinsics.throwNpe();
            }

            // Same search as start, so end equals start and the span length is the meal type's
            // length.
            int end = StringsKt.indexOf(nutritionText, keyword, 0, false);
            String mealType = selectedMealType;
            if (mealType == null) {
                Intrinsics.throwNpe();
            }

            textSpan.setSpan(boldSpan, start, end + mealType.length(), 33);

            OverrideCopyFoodItemPopupBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView detail = viewBinding.overrideFoodDetail;
            Intrinsics.checkExpressionValueIsNotNull(detail, "binding.overrideFoodDetail");
            detail.setText(textSpan);
        }

        OverrideCopyFoodItemPopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Keep calls onKeep on the callback current at click time, then dismisses. A null callback
        // only skips the report.
        viewBinding.keepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OverrideCopyFoodItemPopup.Callback callback = OverrideCopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onKeep();
                }

                OverrideCopyFoodItemPopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Override mirrors keep but calls onOverride. The dialog closes either way, so each popup
        // reports at most one of the two choices through its buttons.
        viewBinding.overrideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OverrideCopyFoodItemPopup.Callback callback = OverrideCopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onOverride();
                }

                OverrideCopyFoodItemPopup.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to its
        // container.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.override_copy_food_item_popup, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…_popup, container, false)");
        this.binding = (OverrideCopyFoodItemPopupBinding) inflated;
        OverrideCopyFoodItemPopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The dialog and its window may be null when the fragment is not shown as a dialog, so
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
        // Identity comparison: if a later show has installed a different callback, the popup being
        // destroyed leaves it in place and drops only its own. An instance recreated by the
        // framework captures whatever callback is static at that moment.
        if (OverrideCopyFoodItemPopup.callback == this.shownCallback) {
            OverrideCopyFoodItemPopup.callback = null;
        }
    }

    public interface Callback {
        public void onOverride();

        public void onKeep();
    }

    public static final class Companion {
        public final OverrideCopyFoodItemPopup.Callback getCallback() {
            return OverrideCopyFoodItemPopup.getCallback();
        }

        /**
         * Checks all three arguments for null. It then sets the meal type and callback before
         * constructing the fragment, which the shownCallback initializer depends on. The returned
         * popup has an empty arguments bundle and is not yet shown.
         */
        public final OverrideCopyFoodItemPopup show(Context context, String paramsSelectedMealType, OverrideCopyFoodItemPopup.Callback paramsCallBack) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(paramsSelectedMealType, "paramsSelectedMealType");
            Intrinsics.checkParameterIsNotNull(paramsCallBack, "paramsCallBack");
            this.ensureContext(context);
            this.setSelectedMealType(paramsSelectedMealType);
            this.setCallback(paramsCallBack);
            OverrideCopyFoodItemPopup popup = new OverrideCopyFoodItemPopup();
            Bundle arguments = new Bundle();
            popup.setArguments(arguments);
            return popup;
        }

        public final void setCallback(OverrideCopyFoodItemPopup.Callback value) {
            OverrideCopyFoodItemPopup.setCallback(value);
        }

        public final void ensureContext(Context context) {
            OverrideCopyFoodItemPopup.ensureContext(context);
        }

        public final void setSelectedMealType(String value) {
            OverrideCopyFoodItemPopup.setSelectedMealType(value);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
