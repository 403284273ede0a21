/*
 * Callback that the OTP screen's "change number" link calls when tapped.
 */
package com.melmetra.fittr.phone.callback;

public interface NumberChangeListener {
    void onChangeNumberClicked();
}
