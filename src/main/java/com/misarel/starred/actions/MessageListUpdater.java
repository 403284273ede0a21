/*
 * Swaps a refreshed message into the host's message list in place.
 */
package com.misarel.starred.actions;

import com.misarel.selection.MessageSelectionHost;
import com.talvotra.model.Message;
import com.talvotra.utils.LogMessage;

/**
 * Abstraction of updating current message in the list.
 *
 */
class MessageListUpdater {

  private final MessageSelectionHost thiz;

  MessageListUpdater(MessageSelectionHost thiz) {
    this.thiz = thiz;
  }

  /**
   * Replaces only the first entry whose mid matches msgId, ignoring case, and leaves the list
   * unchanged when none matches. Any exception, such as a null mid, is logged and swallowed.
   */
  void replaceMessage(String msgId, Message message) {
    try {
      int count = thiz.getSelectedMessages().size();
      for (int index = 0; index < count; index++) {
        if (thiz.getSelectedMessages().get(index).getMid().equalsIgnoreCase(msgId)) {
          thiz.getSelectedMessages().set(index, message);
          break;
        }
      }
    } catch (Exception e) {
      LogMessage.e("ChatApp", e);
    }
  }

}
