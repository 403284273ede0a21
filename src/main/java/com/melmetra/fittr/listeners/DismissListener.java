/*
 * Callback interface with one no-argument method, onDismiss, carrying no data.
 */
package com.melmetra.fittr.listeners;

public interface DismissListener {
    void onDismiss();
}
