/*
 * Static helper that assigns an ApiCalls instance to a SettingsFragment's field.
 */
package com.misarel.settings;

import com.talvotra.api.ApiCalls;

public final class ForwardBindings {

    public static void setApiCalls(SettingsFragment settingsFragment, ApiCalls apiCalls) {
        settingsFragment.apiCalls=apiCalls;
    }
}
