/*
 * Binds a dated header row in a progress picture list and lets the user select it. The row shows
 * the header title, or the shared "today" string when the title matches today's date, with a radio
 * button that mirrors the header's own selected flag. The selection lives on the ProgressPicHeader
 * model. readOnly is fixed at construction and selectionEnabled is switched from outside, and
 * together they decide whether the radio is shown. Taps and long presses flip or set the model
 * flag, resync the radio and report to the optional listener.
 */
package com.melmetra.fittr.progress.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SelectPaymentMethodBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.progress.adapter2.ProgressPicSelectionListener;
import com.melmetra.fittr.progress_new.model.ProgressPicHeader;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressHeaderViewHolder extends MediaItemViewHolder {
    private final SelectPaymentMethodBinding binding;
    /**
     * Fixed for the holder's lifetime; when true the radio stays hidden and long presses are not
     * handled.
     */
    private final boolean readOnly;
    private final ProgressPicSelectionListener listener;
    /**
     * Starts false, so the radio stays hidden until setSelectionEnabled(true) is called.
     */
    private boolean selectionEnabled;

    public ProgressHeaderViewHolder(SelectPaymentMethodBinding itemBinding, boolean readOnlyMode, ProgressPicSelectionListener listener) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.readOnly = readOnlyMode;
        this.listener = listener;
    }

    public final ProgressPicSelectionListener getListener() {
        return this.listener;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final boolean isSelectionEnabled() {
        return this.selectionEnabled;
    }

    /**
     * Updates visibility at once, so switching selection mode affects rows that are already bound
     * without a rebind. 8 is View.GONE and 0 is View.VISIBLE, so the radio shows only when the row
     * is not read-only and selection is enabled.
     */
    public final void setSelectionEnabled(boolean selected) {
        this.selectionEnabled = selected;
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setVisibility(this.readOnly || !this.selectionEnabled ? 8 : 0);
    }

    @Override // com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
    public void bind(Context context, int pos, Object item) {
        // Items of any other type leave the row untouched, including listeners set by an earlier
        // bind.
        if (item instanceof ProgressPicHeader) {
            String todayDate = AppUtils.formatDate(new Date(), "E, MMM d, yyyy");
            ProgressPicHeader header = (ProgressPicHeader) item;
            // Exact string match against today's date in the same pattern, so a title in any other
            // format or locale is shown as-is.
            if (Intrinsics.areEqual(header.getTitle(), todayDate)) {
                TextView textView = this.binding.labelText;
                textView.setText(ResourceUtils.Companion.getString(R.string.today));
            } else {
                TextView textView2 = this.binding.labelText;
                textView2.setText(header.getTitle());
            }
            RadioButton radioButton = this.binding.radioButton;
            // Recomputed on every bind because a recycled holder may still carry the visibility it
            // had for another header.
            radioButton.setVisibility(this.readOnly || !this.selectionEnabled ? 8 : 0);
            RadioButton radioButton2 = this.binding.radioButton;
            // The flag is unboxed here and in every handler below, so each bound header must carry
            // a non-null selected value.
            Boolean selected = header.getSelected();
            radioButton2.setChecked(selected.booleanValue());
            // A tap on the row toggles only while selection is enabled. It flips the model flag,
            // syncs the radio to it and notifies the listener if one was given.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (ProgressHeaderViewHolder.this.isSelectionEnabled()) {
                        ((ProgressPicHeader) item).setSelected(!((ProgressPicHeader) item).getSelected().booleanValue());
                        RadioButton radioButton = ProgressHeaderViewHolder.this.binding.radioButton;
                        Boolean selected = ((ProgressPicHeader) item).getSelected();
                        radioButton.setChecked(selected.booleanValue());
                        ProgressPicSelectionListener listener = ProgressHeaderViewHolder.this.getListener();
                        if (listener != null) {
                            listener.onPicSelected((ProgressPicHeader) item);
                        }
                    }
                }
            });
            // The radio's own click toggles without checking selectionEnabled, since it can only
            // be clicked while visible. The explicit setChecked brings the button back in line
            // with the model: clicking a checked radio flips the model to false and
            // setChecked(false) clears it, which a RadioButton would not do by itself.
            this.binding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ((ProgressPicHeader) item).setSelected(!((ProgressPicHeader) item).getSelected().booleanValue());
                    RadioButton radioButton = ProgressHeaderViewHolder.this.binding.radioButton;
                    Boolean selected2 = ((ProgressPicHeader) item).getSelected();
                    radioButton.setChecked(selected2.booleanValue());
                    ProgressPicSelectionListener listener = ProgressHeaderViewHolder.this.getListener();
                    if (listener != null) {
                        listener.onPicSelected((ProgressPicHeader) item);
                    }
                }
            });
            // A long press always selects rather than toggles and returns true to consume the
            // event, so no tap follows. In read-only mode it returns false and leaves the event to
            // other handlers.
            this.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View it) {
                    if (ProgressHeaderViewHolder.this.isReadOnly()) {
                        return false;
                    }
                    ((ProgressPicHeader) item).setSelected(true);
                    RadioButton radioButton = ProgressHeaderViewHolder.this.binding.radioButton;
                    Boolean selected = ((ProgressPicHeader) item).getSelected();
                    radioButton.setChecked(selected.booleanValue());
                    ProgressPicSelectionListener listener = ProgressHeaderViewHolder.this.getListener();
                    if (listener == null) {
                        return true;
                    }
                    listener.onPicLongPressed((ProgressPicHeader) item);
                    return true;
                }
            });
        }
    }
}
