/*
 * Abstract binding holding one LinearLayout and a @Bindable String; setText is left to a subclass,
 * and getText returns the stored mText, which stays null until something sets it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @Bindable
    protected String mText;

    protected ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }
    public abstract void setText(@Nullable String text);


    public String getText() {
        return mText;
    }
}
