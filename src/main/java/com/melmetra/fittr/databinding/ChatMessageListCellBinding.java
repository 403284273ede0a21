/*
 * Holds typed references to the views of a chat message cell for subclasses and callers. The
 * constructor receives the cell's views and keeps four of them under its own field names: root1 as
 * root, textView4 as userName, subtitleText as message and footerText as messageSending.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChatMessageListCellBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final CustomFittrTextView userName;
    @NonNull
    public final CustomFittrTextView message;
    @NonNull
    public final CustomFittrTextView messageSending;

    protected ChatMessageListCellBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout root1
            , Guideline guideline2
            , Guideline guideline
            , CustomFittrTextView textView4
            , CustomFittrTextView subtitleText
            , LinearLayout linearLayout2
            , CustomFittrTextView footerText
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes its storage for observed fields
        // with it.
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.userName = textView4;
        this.message = subtitleText;
        this.messageSending = footerText;
    }
}
