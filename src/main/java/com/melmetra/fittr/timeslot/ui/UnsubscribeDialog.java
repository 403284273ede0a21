/*
 * Shows a confirmation dialog for unsubscribing from a time slot. newInstance puts the slot id in
 * the arguments. onViewCreated copies it into slotId, wires the two tappable views and fills the
 * caption. Tapping the title only dismisses the dialog. Tapping the subtitle dismisses it and, if
 * a listener is set, passes slotId to onUnsubscribe. The listener lives only in a field, so the
 * caller sets it on each instance through setListener.
 */
package com.melmetra.fittr.timeslot.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.TextImageCellBinding;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnsubscribeDialog extends DialogFragment {
    private HashMap viewCache;

    /**
     * Not kept in the arguments, so a dialog that the framework recreates has no listener until
     * setListener is called again. With none set, confirming just dismisses.
     */
    @Nullable
    private UnsubscribeDialog.UnsubscribeListener listener;
    /**
     * Assigned in onCreateView; each use checks it and throws if it is still unset.
     */
    @NotNull
    public TextImageCellBinding binding;

    /**
     * Null until readSlotId finds slot_id in the arguments. If the dialog was made without
     * newInstance it stays null, and onUnsubscribe then receives null.
     */
    @Nullable
    private String slotId;
    @NotNull
    public static final UnsubscribeDialog.Companion companion = new UnsubscribeDialog.Companion((DefaultConstructorMarker) null);

    /**
     * Writes slotId only when the argument is present, so a missing argument never replaces an
     * earlier value with null.
     */
    private final void readSlotId() {
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if ((arguments != null ? arguments.getString("slot_id") : null) != null) {
                arguments = this.getArguments();
                String id;
                if (arguments != null) {
                    id = arguments.getString("slot_id");
                } else {
                    id = null;
                }

                if (id == null) {
                    Intrinsics.throwNpe();
                }

                this.slotId = id;
            }
        }

    }

    private final void setupListeners() {
        TextImageCellBinding dialogBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The title view works as the cancel control: it only dismisses.
        dialogBinding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UnsubscribeDialog.this.dismissAllowingStateLoss();
            }
        });
        dialogBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The subtitle view confirms. The dialog is dismissed first, then the listener gets slotId
        // as it stands at tap time.
        dialogBinding.subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UnsubscribeDialog.this.dismissAllowingStateLoss();
                if (UnsubscribeDialog.this.getListener() != null) {
                    UnsubscribeDialog.UnsubscribeListener currentListener = UnsubscribeDialog.this.getListener();
                    if (currentListener != null) {
                        currentListener.onUnsubscribe(UnsubscribeDialog.this.getSlotId());
                    }
                }

            }
        });
    }

    /**
     * The caption is set from a string resource through ResourceUtils, replacing whatever text the
     * layout gives it.
     */
    private final void showUnsubscribeMessage() {
        TextImageCellBinding dialogBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        dialogBinding.caption.setText((CharSequence)ResourceUtils.Companion.getString(R.string.do_you_really_want_to_unsubcribe));
    }

    @Nullable
    public final UnsubscribeDialog.UnsubscribeListener getListener() {
        return this.listener;
    }

    @Nullable
    public final String getSlotId() {
        return this.slotId;
    }

    public final void setListener(@Nullable UnsubscribeDialog.UnsubscribeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.unsubscribe_popup, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026_popup, container, false)");
        this.binding = (TextImageCellBinding) inflated;
        inflated = (ViewDataBinding) this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return inflated.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // MATCH_PARENT width and WRAP_CONTENT height, applied in onStart once the dialog
                // window exists.
                window.setLayout(-1, -2);
            }
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so the popup layout's own background replaces the
                // default dialog frame.
                window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
            }
        }

        // slotId is read here, but the confirm tap reads it again through getSlotId at click time.
        this.readSlotId();
        this.setupListeners();
        this.showUnsubscribeMessage();
    }

    /**
     * Empties the view cache if one was created, so that no cached view outlives the fragment's
     * view.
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

    /**
     * Receives null when the dialog was created without a slot_id argument.
     */
    public interface UnsubscribeListener {
        void onUnsubscribe(@Nullable String slotId);
    }

    /**
     * newInstance is how the slot id is passed in. It is stored under slot_id in the arguments,
     * which the fragment keeps when it is recreated.
     */
    public static final class Companion {
        @NotNull
        public final UnsubscribeDialog newInstance(@NotNull String timeSlotId) {
            Intrinsics.checkParameterIsNotNull(timeSlotId, "timeSlotId");
            UnsubscribeDialog dialog = new UnsubscribeDialog();
            Bundle args = new Bundle();
            args.putString("slot_id", timeSlotId);
            dialog.setArguments(args);
            return dialog;
        }

        private Companion() {
        }

        /**
         * Lets the static field build the companion by passing a null marker, while the
         * no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
