/*
 * Holds typed references to a PIN entry layout: a PinView, its container, a submit button and four
 * text views, all fixed at construction.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PinCodeBinding extends ViewDataBinding {
    public final PinView pinView;
    public final CustomFittrTextView helperText;
    public final CustomFittrTextView resendText;
    public final CustomFittrTextView timerText;
    public final CustomButton submitButton;
    public final CustomFittrTextView messageText;
    public final LinearLayout pinContainer;

    /**
     * Arguments are positional, and four share the CustomFittrTextView type. The first goes to
     * helperText, the second to resendText, timerText to timerText and the last to messageText, so
     * reordering them still compiles but rewires the labels.
     */
    protected PinCodeBinding(Object dataBindingComponent, View rootView, int localFieldCount, CustomButton customButton, LinearLayout linearLayout, PinView pinView, CustomFittrTextView customFittrTextView, CustomFittrTextView customFittrTextView2, CustomFittrTextView timerText, CustomFittrTextView customFittrTextView3) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.submitButton = customButton;
        this.pinContainer = linearLayout;
        this.pinView = pinView;
        this.helperText = customFittrTextView;
        this.resendText = customFittrTextView2;
        this.timerText = timerText;
        this.messageText = customFittrTextView3;
    }
}
