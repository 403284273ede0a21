package com.talvotra.views;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>
 * Class to show Toast messages.
 * </p>
 */
public class ToastUtils {

    /**
     * Method to show toast message.
     *
     * @param context Context of your application to be used.
     * @param message Message to be used on toast.
     */
    public static void showToast(Context context, String message) {
        // Always LENGTH_LONG. A Toast must be created on a thread with a Looper, usually the UI
        // thread.
        Toast.makeText(context, message,
                Toast.LENGTH_LONG).show();
    }
}
