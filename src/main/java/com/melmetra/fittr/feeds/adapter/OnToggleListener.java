/*
 * Callback carrying a single on/off state for a toggle.
 */
package com.melmetra.fittr.feeds.adapter;

public interface OnToggleListener {
    void onToggle(boolean on);
}
