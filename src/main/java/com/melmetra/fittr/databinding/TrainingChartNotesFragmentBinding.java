/*
 * Holds four final view references for the notes screen; a subclass constructor casts them from
 * its mapped bindings and passes them in, and no data is bound or read in this class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.training_chart_notes_fragment: the notes list of a training chart, its empty
 * view and the note input.
 */
public abstract class TrainingChartNotesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messagesRecyclerView;

    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText message;

    @NonNull
    public final android.widget.ImageView sendButton;

    /**
     * All four parameter types differ, so passing views in the wrong order fails to compile rather
     * than binding the wrong view.
     */
    protected TrainingChartNotesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout emptyView,
            androidx.recyclerview.widget.RecyclerView messagesRecyclerView,
            com.melmetra.fittr.widgets.CustomEditText message,
            android.widget.ImageView sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.messagesRecyclerView = messagesRecyclerView;
        this.message = message;
        this.sendButton = sendButton;
    }
}
