/*
 * Negative-button listener that does nothing. Because it holds no state, one shared instance
 * serves every dialog.
 */
package com.melmetra.fittr.tools.adapter;

import androidx.annotation.NonNull;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class EmptyCallback implements AlertDialogHelper.NegativeListener {
   @NonNull
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   @Override
   public final void onAction() {
   }

   EmptyCallback() {
   }
}
