/*
 * Binds a layout that has a round avatar image and a radio button but keeps neither view in a
 * field. This class therefore exposes nothing beyond what ViewDataBinding offers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomRadioButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileAvatarBinding extends ViewDataBinding {

    protected ProfileAvatarBinding(Object _bindingComponent,
            View _root, int _localFieldCount, CircleImageView avatarImage, CustomRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
