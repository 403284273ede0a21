/*
 * Abstract base binding for a comment stream screen that exposes like and send buttons, a message
 * input, a message list and a refresh layout.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melmetra.fittr.widgets.CustomEditText;

public abstract class StreamCommentFragmentBinding extends ViewDataBinding {
  public final ImageView likePost;

  public final CustomEditText message;

  public final RecyclerView messagesRecyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final ImageView sendMessage;

  protected StreamCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, CustomEditText searchInput, LinearLayout section,
      RecyclerView resultsList, SwipeRefreshLayout refreshLayout, ImageView clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Constructor parameter names differ from the fields: backButton fills likePost, searchInput
    // fills message, resultsList fills messagesRecyclerView and clearButton fills sendMessage.
    this.likePost = backButton;
    this.message = searchInput;
    this.messagesRecyclerView = resultsList;
    this.refreshLayout = refreshLayout;
    this.sendMessage = clearButton;
  }
}
