/*
 * Exposes a MentionsEditText from the Spyglass library for the post text, a RecyclerView for image
 * previews, and the NestedScrollView around the form.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;

public abstract class NewChallengeCreatePostFragmentLayoutBinding extends ViewDataBinding {
    public final MentionsEditText edittextPostData;
    public final RecyclerView imagePreviewRecycler;
    public final NestedScrollView scrollView;

    /**
     * edittextPostData, imagePreviewRecycler and scrollView take the MentionsEditText,
     * RecyclerView and NestedScrollView arguments. Each of these types is distinct, so passing
     * them in the wrong order fails to compile instead of binding the wrong view.
     */
    protected NewChallengeCreatePostFragmentLayoutBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, MentionsEditText mentionsEditText, RecyclerView recyclerView, NestedScrollView nestedScrollView, Guideline guideline) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.edittextPostData = mentionsEditText;
        this.imagePreviewRecycler = recyclerView;
        this.scrollView = nestedScrollView;
    }
}
