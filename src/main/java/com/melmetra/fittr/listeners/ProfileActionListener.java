/*
 * Callback interface of four no-argument profile actions, all without parameters.
 */
package com.melmetra.fittr.listeners;

public interface ProfileActionListener {
    void onEdit();

    void onHide();

    void onShare();

    void onReset();
}
