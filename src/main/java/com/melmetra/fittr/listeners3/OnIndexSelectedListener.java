/*
 * Callback contract that reports a selected position as an int index.
 */
package com.melmetra.fittr.listeners3;

public interface OnIndexSelectedListener {
    void onIndexSelected(int pos);
}
