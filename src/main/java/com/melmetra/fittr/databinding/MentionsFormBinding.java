package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.listeners.PostActionListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class MentionsFormBinding extends ViewDataBinding {
    public final MentionsEditText commentInput;
    public final CustomEditText textB;
    public final CustomFittrTextView titleText;
    public final CustomEditText textE;
    public final CustomEditText textA;
    public final CustomEditText textD;
    public final CustomEditText textC;
    public final RecyclerView suggestions;
    public final CustomEditText textF;
    protected PostActionListener mModel;
    /**
     * textA to textF take the six CustomEditText arguments in order, interleaved with row layouts.
     * A swap between them still compiles.
     */
    protected MentionsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFittrTextView titleText
        , LinearLayout headerLayout
        , MentionsEditText commentInput
        , CustomEditText textA
        , LinearLayout firstRow
        , LinearLayout secondRow
        , CustomEditText textB
        , LinearLayout thirdRow
        , CustomEditText textC
        , RecyclerView suggestions
        , CustomEditText textD
        , LinearLayout fourthRow
        , Guideline guideline
        , CustomEditText textE
        , LinearLayout fifthRow
        , LinearLayout sixthRow
        , CustomEditText textF
        , LinearLayout seventhRow
        , CustomFittrTextView helperText
        , LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.commentInput = commentInput;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.suggestions = suggestions;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
    }
    /**
     * mModel is left for the implementing binding; this class never assigns it.
     */
    public abstract void setModel(PostActionListener Model);
}
