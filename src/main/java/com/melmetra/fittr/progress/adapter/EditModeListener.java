/*
 * Callback contract for reporting that edit mode was switched on or off.
 */
package com.melmetra.fittr.progress.adapter;

public interface EditModeListener {
    void onEditModeChanged(boolean isEditMode);
}
