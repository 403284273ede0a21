/*
 * Callback interface of five no-argument post actions; none passes data.
 */
package com.melmetra.fittr.listeners;

public interface PostActionListener {
    void onOpenPost();

    void onCancel();

    void onRetry();

    void onItemClick();

    void onRefresh();
}
