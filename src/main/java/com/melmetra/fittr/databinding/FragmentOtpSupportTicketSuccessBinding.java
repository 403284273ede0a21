package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentOtpSupportTicketSuccessBinding extends ViewDataBinding {
    public final CustomButton actionButton;
    public final ImageView iconImage;
    public final CustomFittrTextView messageText;

    /**
     * messageText comes from the last argument. The three text parameters share a type, so their
     * order at the call site decides which view it holds.
     */
    protected FragmentOtpSupportTicketSuccessBinding(Object dataBindingComponent, View rootView, int localFieldCount, CustomButton customButton, ImageView imageView, CustomFittrTextView customFittrTextView, CustomFittrTextView textView, CustomFittrTextView customFittrTextView2) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.actionButton = customButton;
        this.iconImage = imageView;
        this.messageText = customFittrTextView2;
    }
}
