/*
 * Callbacks a selection host drives; init must be called before the others because it supplies the
 * host they use.
 */
package com.misarel.starred.actions;

import com.misarel.selection.MessageSelectionHost;

/**
 * Listen for selected message action.
 *
 */
public interface MessageSelectionListener {
  void onMessageUpdated(String msgId);

  void onLoadMessages();

  void onRefresh();

  void init(MessageSelectionHost messageSelectionHost);

  void updateMenu();
}
