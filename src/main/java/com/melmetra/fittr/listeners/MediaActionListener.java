/*
 * Callback interface of four no-argument media actions; none carries data.
 */
package com.melmetra.fittr.listeners;

public interface MediaActionListener {
    void onUpload();

    void onClose();

    void onCropped();

    void onRemove();
}
