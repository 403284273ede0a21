/*
 * Supplies one shared no-op listener for dialog negative buttons, so dismissing needs no action
 * and no new object each time.
 */
package com.melmetra.fittr.addprogress;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class DoNothingCallback implements AlertDialogHelper.NegativeListener {
    public static final DoNothingCallback INSTANCE;

    private DoNothingCallback() {
    }

    @Override
    public final void onAction() {
    }

    static {
        DoNothingCallback instance = new DoNothingCallback();
        INSTANCE = instance;
    }
}
