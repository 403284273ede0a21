/*
 * Callbacks for a quick share screen when a contact or file selection changes or is cleared.
 */
package com.misarel.quickshare;

import com.misarel.quickshare.model.SharedContact;
import com.talvotra.model.Roster;

public interface QuickShareListener {

    void onContactChanged(int position, Roster item);

    void onFileChanged(int position, SharedContact item);

    void onSelectionCleared();
}
