/*
 * Callback interface with one no-argument method, passing no selection data.
 */
package com.melmetra.fittr.listeners;

public interface CategoryListener {
    void onCategorySelected();
}
