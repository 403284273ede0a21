/*
 * Shows a dialog that asks which meal to copy a food item into, and reports the choice through a
 * static Callback. Companion.show stores the callback, creates the fragment with the copyFrom
 * string under the "COPY_FROM" argument, and returns it without showing it. When the fragment is
 * displayed, onCreateView inflates the data-bound layout into binding. onViewCreated then clears
 * the window background, reads the arguments and wires the buttons. Each meal button passes its
 * fixed label to the callback and then dismisses; the close button only dismisses.
 */
package com.melmetra.fittr.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CopyFoodItemPopupBinding;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CopyFoodItemPopup extends DialogFragment {
    private HashMap viewCache;
    /**
     * Static, so every instance shares it: a later show call replaces the callback that an earlier
     * popup, still on screen, will invoke.
     */
    private static CopyFoodItemPopup.Callback callback;
    /**
     * Singleton through which Kotlin-style callers reach show and the callback accessors.
     */
    public static final CopyFoodItemPopup.Companion Companion = new CopyFoodItemPopup.Companion(null);

    /** Kotlin callers reach the companion's builder through this static form. */
    public static CopyFoodItemPopup show(Context context, String copyFrom, CopyFoodItemPopup.Callback paramsCallBack) {
        return Companion.show(context, copyFrom, paramsCallBack);
    }
    /**
     * Public so other code can reach the bound views. It stays null until onCreateView runs, and
     * each read below throws UninitializedPropertyAccessException if it happens before then.
     */
    public CopyFoodItemPopupBinding binding;

    public static final CopyFoodItemPopup.Callback getCallback() {
        return CopyFoodItemPopup.callback;
    }

    public static final void setCallback(CopyFoodItemPopup.Callback value) {
        CopyFoodItemPopup.callback = value;
    }

    // Reads the "COPY_FROM" argument; the value is currently not used.
    private final void readCopyFromArguments() {
        // Returns quietly when the fragment has no arguments bundle or the bundle lacks the key,
        // so a popup built without show does not fail here.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
            }

            if (arguments.containsKey("COPY_FROM")) {
                Bundle copyArguments = this.getArguments();
                if (copyArguments == null) {
                    Intrinsics.throwNpe();
                }

                copyArguments.getString("COPY_FROM");
            }
        }

    }

    /**
     * Registers five listeners on the bound views. It must run after onCreateView has set binding,
     * which the call order in onViewCreated ensures.
     */
    private final void setupClickListeners() {
        CopyFoodItemPopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Close dismisses without calling the callback, so the caller hears nothing when the user
        // leaves this way.
        viewBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CopyFoodItemPopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Reads the callback from the static field at click time, not when the listener was made,
        // so it uses whatever the latest show stored. A null callback only skips the report; the
        // dialog still closes.
        viewBinding.breakfastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CopyFoodItemPopup.Callback callback = CopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onMealSelected("BREAKFAST");
                }

                CopyFoodItemPopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The four meal labels are fixed upper-case literals, and a Callback implementation must
        // compare against them exactly.
        viewBinding.lunchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CopyFoodItemPopup.Callback callback = CopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onMealSelected("LUNCH");
                }

                CopyFoodItemPopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        viewBinding.snacksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CopyFoodItemPopup.Callback callback = CopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onMealSelected("SNACKS");
                }

                CopyFoodItemPopup.this.dismiss();
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        viewBinding.dinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CopyFoodItemPopup.Callback callback = CopyFoodItemPopup.Companion.getCallback();
                if (callback != null) {
                    callback.onMealSelected("DINNER");
                }

                CopyFoodItemPopup.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself. The cast holds as long as the copy_food_item_popup layout generates
        // CopyFoodItemPopupBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.copy_food_item_popup, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…_popup, container, false)");
        this.binding = (CopyFoodItemPopupBinding) inflated;
        CopyFoodItemPopupBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getDialog can be null, for example when the fragment is used as a plain view rather than
        // shown as a dialog, so the dialog and its window are both checked. A zero color is fully
        // transparent, so only the layout's own background shows.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // Both helpers run after super and the window setup; setupClickListeners relies on
        // binding, which onCreateView has already assigned.
        this.readCopyFromArguments();
        this.setupClickListeners();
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
        // Clears the view cache along with the view, because the fragment instance can outlive its
        // view and later get a new one.
        this._$_clearFindViewByIdCache();
    }

    public interface Callback {
        public void onMealSelected(String meal);
    }

    public static final class Companion {
        public final CopyFoodItemPopup.Callback getCallback() {
            return CopyFoodItemPopup.getCallback();
        }

        /**
         * Rejects any null argument with an exception before touching state, then stores the
         * callback before building the fragment. The popup is only constructed and returned; the
         * caller must show it through a FragmentManager.
         */
        public final CopyFoodItemPopup show(Context context, String copyFrom, CopyFoodItemPopup.Callback paramsCallBack) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(copyFrom, "copyFrom");
            Intrinsics.checkParameterIsNotNull(paramsCallBack, "paramsCallBack");
            this.ensureContext(context);
            this.setCallback(paramsCallBack);
            CopyFoodItemPopup popup = new CopyFoodItemPopup();
            Bundle arguments = new Bundle();
            arguments.putString("COPY_FROM", copyFrom);
            popup.setArguments(arguments);
            return popup;
        }

        public final void setCallback(CopyFoodItemPopup.Callback value) {
            CopyFoodItemPopup.setCallback(value);
        }

        public final void ensureContext(Context context) {
            CopyFoodItemPopup.ensureContext(context);
        }

        private Companion() {
        }

        /**
         * Public constructor that takes an unused marker and delegates to the private one; it is
         * how the Companion singleton above is created.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
