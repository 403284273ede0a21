package com.misarel.adapters;

import android.view.View;

import com.talvotra.model.Roster;

/**
 * Callback when the item is selected in RecyclerView
 */
public interface ContactClickListener {

    /**
     * Callback when the contact is selected
     * @param view - view of the item
     * @param position - selected position
     * @param contact - selected contact
     */
    void onContactClick(View view, int position, Roster contact);
}
