/*
 * Lets selection code reach a host's activity, confirm dialog, selected ids and action mode, and
 * clear its selection.
 */
package com.misarel.selection;

import android.app.Activity;
import android.view.ActionMode;

import com.misarel.views.ConfirmDialog;

import java.util.List;

public interface ActionModeHost {
  Activity getActivity();

  ConfirmDialog getDialogHelper();

  List<String> getSelectedIds();

  void clearSelection();

  ActionMode getActionMode();
}
