/*
 * Exposes three views of a support ticket success screen: a done button, an icon, and a text view
 * reached as tvTicketId.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentOtpSupportTicketSuccessBinding extends ViewDataBinding {
    public final CustomButton btnDone;
    public final ImageView iconImage;
    public final CustomFittrTextView tvTicketId;

    /**
     * tvTicketId is bound to the last of the three text view arguments, so the order in which the
     * subclass passes views decides which view it holds.
     */
    protected FragmentOtpSupportTicketSuccessBinding(Object dataBindingComponent, View rootView, int localFieldCount, CustomButton customButton, ImageView imageView, CustomFittrTextView customFittrTextView, CustomFittrTextView textView, CustomFittrTextView customFittrTextView2) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.btnDone = customButton;
        this.iconImage = imageView;
        this.tvTicketId = customFittrTextView2;
    }
}
