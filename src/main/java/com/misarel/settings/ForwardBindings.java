package com.misarel.settings;

import com.talvotra.api.ApiService2;

public final class ForwardBindings {

    public static void setApiCalls(SettingsFragment settingsFragment, ApiService2 apiCalls) {
        // Assigns the API service directly into the fragment's package-visible field.
        settingsFragment.apiCalls=apiCalls;
    }
}
