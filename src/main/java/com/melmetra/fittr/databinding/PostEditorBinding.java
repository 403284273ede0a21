/*
 * Holds the views of a post editor, among them a switch, a plain edit field, a MentionsEditText
 * from the spyglass library, a RecyclerView and several text labels, plus one data binding
 * variable of type CategoryListener. The view fields are fixed at construction, so the listener is
 * the only value that can change afterwards. It is passed in through the abstract setPostListener,
 * whose concrete implementation decides how it is used.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.listeners.CategoryListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PostEditorBinding extends ViewDataBinding {
    @Bindable
    protected CategoryListener mPostListener;

    @NonNull
    public final SwitchMaterial enabledSwitch;

    @NonNull
    public final CustomEditText inputEdit;

    @NonNull
    public final CustomFittrTextView hintText;

    @NonNull
    public final MentionsEditText mentionsEdit;

    @NonNull
    public final RecyclerView suggestionsList;

    @NonNull
    public final CustomFittrTextView counterText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are taken by position and several land in differently named fields:
     * selectParentsSwitch becomes enabledSwitch, editText inputEdit, editText2 mentionsEdit,
     * imagesRecycler suggestionsList and errorText counterText.
     */
    protected PostEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchMaterial selectParentsSwitch, LinearLayout mediaLayout, CustomEditText editText,
        CustomFittrTextView hintText, MentionsEditText editText2, LinearLayout mediaPreviewLayout,
        RecyclerView imagesRecycler, CustomFittrTextView errorText, Guideline endG,
        CustomFittrTextView toText, ConstraintLayout rootLayout) {
        // The super call must come first in Java; the final fields can only be assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.enabledSwitch = selectParentsSwitch;
        this.inputEdit = editText;
        this.hintText = hintText;
        this.mentionsEdit = editText2;
        this.suggestionsList = imagesRecycler;
        this.counterText = errorText;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract; the parameter may be null.
     */
    public abstract void setPostListener(@Nullable CategoryListener postListener);
}
