package com.misarel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.misarel.StringResourceIds;
import com.misarel.StyleIds;
import com.talvotra.utils.LogMessage;

/**
 * Thin dialog wrapper for destructive delete confirmations.
 *
 */
public class DeleteConfirmationDialog {

    private final Context context;
    /**
     * Read at click time, so it may be set before or after showDialog.
     */
    private DeleteConfirmListener listener;

    /**
     * Creates a dialog helper with the provided context.
     *
     * @param context application context
     */
    public DeleteConfirmationDialog(Context context) {
        this.context = context;
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        // Dismisses before notifying. With no listener, the click only closes the dialog.
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirmed();
        }
    }

    /**
     * Sets a listener to receive confirm callback.
     *
     * @param listener callback invoked on confirmation
     */
    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Displays the confirmation dialog with yes/no actions.
     */
    public void showDialog() {
        // Any failure while building or showing is logged. In that case no dialog appears and the
        // listener is never called.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AlertDialogStyle);
            builder.setMessage(context.getString(
                    StringResourceIds.msg_status_delete));
            builder.setPositiveButton(context.getString(
                    StringResourceIds.action_yes), (this::onConfirmClicked));
            builder.setNegativeButton(context.getString(
                    StringResourceIds.action_no), (dialog, which) -> dialog.dismiss());
            Dialog confirmationDialog = builder.create();
            // Back press and outside touches cannot close the dialog, so one of the two buttons
            // must be pressed.
            confirmationDialog.setCancelable(false);
            confirmationDialog.show();
        } catch (Exception e) {
            LogMessage.e("Chat App", e);
        }
    }

    /**
     * Listener fired after the delete action is confirmed.
     */
    @FunctionalInterface
    public interface DeleteConfirmListener {
        /**
         * Callback invoked when the user taps "Yes".
         */
        void onConfirmed();
    }
}
