/*
 * Contract for a confirmable action: attach the host, show the prompt, then confirm.
 */
package com.misarel.starred.actions;

import com.misarel.selection.ActionModeHost;

/**
 * Action handler.
 *
 */
public interface ActionHandler {

  void attach(ActionModeHost actionModeHost);

  boolean show();

  void confirm();
}
