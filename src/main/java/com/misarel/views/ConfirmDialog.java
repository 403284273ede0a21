package com.misarel.views;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Yes/no and pick-one-of-a-list dialogs of the chat screens; the answer goes to the
 * {@link DialogListener} set on it.
 */
public class ConfirmDialog {

    public enum DialogType { DIALOG_SINGLE, DIALOG_DUAL }

    /** What the pending confirmation is about, read back by the screen that set it. */
    public enum BusyDialogState { UNBLOCK, STATUS_BUSY, DELETE_CHAT }

    public interface DialogListener {
        /** A yes/no dialog closed: isConfirmed is true for its positive button. */
        void onDialogConfirmed(DialogType dialogType, boolean isConfirmed);

        /** An item of a list dialog was picked. */
        default void onOptionSelected(int position) { }

        /** The unblock confirmation of a contact list was accepted. */
        default void unblockUser(int index) { }
    }

    private final Context context;
    private DialogListener listener;
    private BusyDialogState dialogState;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setDialogState(BusyDialogState dialogState) {
        this.dialogState = dialogState;
    }

    public BusyDialogState getDialogState() {
        return dialogState;
    }

    /**
     * Shows a message with a positive button and, for {@link DialogType#DIALOG_DUAL}, a negative
     * one.
     */
    public void showDialog(String message, String positive, String negative, final DialogType dialogType,
                           boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, (d, which) -> closed(d, dialogType, true));
        if (dialogType == DialogType.DIALOG_DUAL) {
            builder.setNegativeButton(negative, (d, which) -> closed(d, dialogType, false));
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the items as a list; an empty title leaves the title row out.
     */
    public void showConfirmDialog(String title, String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setItems(items, (d, which) -> {
            d.dismiss();
            if (listener != null) {
                listener.onOptionSelected(which);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    private void closed(DialogInterface d, DialogType dialogType, boolean confirmed) {
        d.dismiss();
        if (listener != null) {
            listener.onDialogConfirmed(dialogType, confirmed);
        }
    }
}
