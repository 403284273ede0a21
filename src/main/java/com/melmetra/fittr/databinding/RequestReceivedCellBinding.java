/*
 * Declares the binding for a received chat request cell: accept and reject buttons, name, time and
 * message texts, an avatar and a result text view, bound to a ChatRequestUser. The constructor
 * stores the views under names that differ from its parameters. setUser is left abstract, getUser
 * returns the stored mUser, and the inflate overloads build the cell from
 * R.layout.request_received_cell.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.ChatRequestUser;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RequestReceivedCellBinding extends ViewDataBinding {
  public final CustomButton acceptBtn;

  public final ConstraintLayout container;

  public final CustomButton rejectBtn;

  public final CustomFittrTextView nameText;

  public final CustomFittrTextView tvMessage;

  public final CircleImageView avatar;

  public final CustomFittrTextView messageText;

  /**
   * The user that getUser returns. Nothing in this class assigns it.
   */
  protected ChatRequestUser mUser;

  public final com.melmetra.fittr.widgets.CustomFittrTextView resultTextView;

    /**
     * footerContainer and footerText are accepted but not kept in any field. resultTextView is the
     * last parameter.
     */
    protected RequestReceivedCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton acceptButton, ConstraintLayout container, ConstraintLayout footerContainer,
      CustomFittrTextView footerText, CustomButton declineButton, CustomFittrTextView nameText,
      CustomFittrTextView timeText, CircleImageView avatar, CustomFittrTextView messageText, com.melmetra.fittr.widgets.CustomFittrTextView resultTextView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.resultTextView = resultTextView;
    // acceptButton becomes acceptBtn, declineButton becomes rejectBtn, and timeText becomes
    // tvMessage.
    this.acceptBtn = acceptButton;
    this.container = container;
    this.rejectBtn = declineButton;
    this.nameText = nameText;
    this.tvMessage = timeText;
    this.avatar = avatar;
    this.messageText = messageText;
  }

  public abstract void setUser(ChatRequestUser user);

  public ChatRequestUser getUser() {
    return mUser;
  }

  public static RequestReceivedCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestReceivedCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the request cell layout and returns its typed binding.
    return ViewDataBinding.<RequestReceivedCellBinding>inflateInternal(inflater, R.layout.request_received_cell, root, attachToRoot, component);
  }
}
