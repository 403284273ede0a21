/*
 * Keeps a notes screen's input, list, preview, send and loading views as public final fields, so
 * callers read them directly. The constructor hands the binding component, root and field count to
 * ViewDataBinding, then assigns the views it keeps. The layout and headerText arguments are not
 * stored in any field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Exposes four views; the constructor drops layout and headerText after construction.
 */
public abstract class DietToolNotesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomEditText message;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final ImageView previewImage;

  public final android.widget.LinearLayout llNotes;

    public final android.widget.LinearLayout messageInputLayout;

    public final android.widget.ImageView sendButton;

    public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;

    /**
     * Arguments bind by position, and some names differ from the fields they fill: headerLayout
     * becomes emptyView, searchEdit becomes message and imageList becomes messagesRecyclerView.
     */
    protected DietToolNotesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, CustomEditText searchEdit, LinearLayout layout,
      RecyclerView imageList, ImageView previewImage, CustomFittrTextView headerText, android.widget.LinearLayout llNotes, android.widget.LinearLayout messageInputLayout, android.widget.ImageView sendButton, com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
        this.shimmerViewContainer = shimmerViewContainer;
        this.sendButton = sendButton;
        this.messageInputLayout = messageInputLayout;
        this.llNotes = llNotes;
    this.emptyView = headerLayout;
    this.message = searchEdit;
    this.messagesRecyclerView = imageList;
    this.previewImage = previewImage;
  }
}
