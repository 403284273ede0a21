/*
 * Declares four hooks: load start, load finish, data change and retry.
 */
package com.melmetra.fittr.listeners2;

public interface LoadCallbacks {
    public void onLoadStarted();

    public void onLoadFinished();

    public void onDataChanged();

    public void onRetry();
}
