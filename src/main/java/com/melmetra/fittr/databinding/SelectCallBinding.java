/*
 * Abstract binding that exposes nine views of a call options sheet as public final fields, each
 * set once in the constructor. It declares no model variable and no binding logic, so the fields
 * only hold the views a subclass passes in. Two parameters are ImageViews and five are
 * LinearLayouts, so for those views only position decides which field each one lands in.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.select_call: the call options sheet with the coach's picture and name and one
 * row per kind of call.
 */
public abstract class SelectCallBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.ImageView firstImage;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;

    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView coachName;

    @NonNull
    public final android.widget.ImageView secondImage;

    @NonNull
    public final android.widget.LinearLayout extraLayout;

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    /**
     * Both call layouts are LinearLayouts, so the audio one must come before the video one in the
     * constructor call to reach the matching field.
     */
    @NonNull
    public final android.widget.LinearLayout groupAudioCallLayout;

    @NonNull
    public final android.widget.LinearLayout groupVideoCallLayout;

    /**
     * The binding component, root and _localFieldCount go straight to ViewDataBinding unchanged,
     * and the remaining parameters are only stored.
     */
    protected SelectCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.ImageView firstImage,
            de.hdodenhof.circleimageview.CircleImageView profileImage,
            com.melmetra.fittr.widgets.CustomFittrTextView coachName,
            android.widget.ImageView secondImage,
            android.widget.LinearLayout extraLayout,
            android.widget.LinearLayout bottomLayout,
            android.widget.LinearLayout groupAudioCallLayout,
            android.widget.LinearLayout groupVideoCallLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.profileImage = profileImage;
        this.coachName = coachName;
        this.secondImage = secondImage;
        this.extraLayout = extraLayout;
        this.bottomLayout = bottomLayout;
        this.groupAudioCallLayout = groupAudioCallLayout;
        this.groupVideoCallLayout = groupVideoCallLayout;
    }
}
