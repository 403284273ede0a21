package com.misarel.userprofile;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

/**
 * <h1>UserProfileView interface</h1>
 * <p>
 * View of the User Profile screen used by the Presenter
 * </p>
 * <p>
 * Methods :<br>
 * <li>
 * {@link #updateMuteStatus(Roster, String)}
 * </li>
 */
public interface UserProfileView {
    Toolbar getToolbar();
    /**
     * Invoked on each mute toggle; jid identifies the contact whose stored flag changes.
     */
    void updateMuteStatus(Roster roster, String jid);
    void updateMuteSwitch(Roster roster);
    Activity getContext();
    void setVcard(Vcard vcard);
}
