/*
 * Holds typed references to an OTP entry screen, keeping four views: the title, the pin container,
 * one error text and the hint text. The constructor receives ten views, including the resend
 * button and the PinView, and assigns only those four to fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentEnterOtpBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomFittrTextView titleText;
    @NonNull
    public final LinearLayout pinContainer;
    @NonNull
    public final CustomFittrTextView errorText;
    @NonNull
    public final CustomFittrTextView hintText;

    protected FragmentEnterOtpBinding(Object bindingComponent, View root, int localFieldCount
            , CustomButton resend
            , CustomFittrTextView titleText
            , CustomFittrTextView subtitleText
            , LinearLayout pinContainer
            , PinView pinView
            , CustomFittrTextView errorText
            , CustomFittrTextView errorText2
            , CustomFittrTextView mailIcon
            , CustomFittrTextView imageView6
            , CustomFittrTextView hintText
    ) {
        // root and localFieldCount go to ViewDataBinding; the stored views are kept only here.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.pinContainer = pinContainer;
        // The field takes the errorText argument; errorText2 is a separate parameter.
        this.errorText = errorText;
        this.hintText = hintText;
    }
}
