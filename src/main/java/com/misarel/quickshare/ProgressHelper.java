/*
 * Shows a spinner dialog that the user cannot cancel, and dismisses it later. Each call to show
 * builds a new dialog, and dismiss closes only the most recent one.
 */
package com.misarel.quickshare;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {

    private Context context;

    private ProgressDialog progressDialog;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void show(String title, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // The title must not be null; an empty title leaves the dialog without one.
        if (!title.isEmpty()) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
