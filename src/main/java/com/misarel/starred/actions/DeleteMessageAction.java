/*
 * Deletes the starred messages selected in action mode after asking the user to confirm. attach
 * must run first, because show and confirm both read the stored host. show records DELETE_CHAT as
 * the dialog state. confirm reads that state back to decide what to do.
 */
package com.misarel.starred.actions;

import android.content.Intent;

import com.misarel.StringResources;
import com.misarel.activities.SettingsActivity;
import com.misarel.selection.ActionModeHost;
import com.misarel.views.ConfirmDialog;
import com.talvotra.data.DataManager;

/**
 * Defines deletion action steps.
 *
 */
public class DeleteMessageAction implements ActionHandler {

  private ActionModeHost host;

  /**
   * Picks the singular or plural prompt by selection size. With nothing selected, alertMessage
   * stays null and the dialog is still shown. It always returns true.
   */
  @Override
  public boolean show() {
    String alertMessage = null;
    if (host.getSelectedIds().size() == 1) {
      alertMessage =
          host.getActivity().getString(StringResources.msg_are_you_sure_delete_message);

    } else if (host.getSelectedIds().size() > 1) {
      alertMessage =
          host.getActivity().getString(StringResources.msg_are_you_sure_delete_messages);
    }
    host.getDialogHelper().setDialogState(ConfirmDialog.BusyDialogState.DELETE_CHAT);
    host.getDialogHelper()
        .showDialog(alertMessage,
            host.getActivity().getString(StringResources.action_delete),
            host.getActivity().getString(StringResources.action_cancel),
            ConfirmDialog.DialogType.DIALOG_DUAL, false);
    return true;
  }

  /**
   * Acts only on the state recorded by the dialog helper. DELETE_CHAT deletes the messages,
   * empties the selection and ends action mode. STATUS_BUSY opens SettingsActivity with
   * fragment_type 3. Any other state does nothing.
   */
  @Override
  public void confirm() {
    ConfirmDialog.BusyDialogState dialogType = host.getDialogHelper().getDialogState();
    if (dialogType == ConfirmDialog.BusyDialogState.DELETE_CHAT) {
      DataManager.blockManager.markMessagesDeleted(
          host.getSelectedIds());
      // The ids are cleared only after markMessagesDeleted has been given the list. Clearing first
      // would leave nothing to delete.
      host.getSelectedIds().clear();
      host.clearSelection();
      host.getActionMode().finish();
    } else if (dialogType == ConfirmDialog.BusyDialogState.STATUS_BUSY) {
      host.getActivity().startActivity(new Intent(host.getActivity(),
          SettingsActivity.class).putExtra("fragment_type",
          3));
    }
  }

  @Override
  public void attach(ActionModeHost host) {
    this.host = host;
  }
}
