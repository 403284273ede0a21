package com.melmetra.fittr.permission;

/**
 * Callback for a request's outcome, given back the request's code.
 */
public interface ResultCallback {
    void onGranted(Integer requestCode);
    void onDenied(Integer requestCode);
}
