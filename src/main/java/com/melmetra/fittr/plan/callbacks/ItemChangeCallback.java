/*
 * Declares four hooks: refresh request, item added, item removed and items cleared.
 */
package com.melmetra.fittr.plan.callbacks;

public interface ItemChangeCallback {

    void onRefreshRequested();

    void onItemAdded();

    void onItemRemoved();

    void onItemsCleared();
}
