package com.melmetra.fittr.settings;

/**
 * Click callbacks of the settings screen (fragment_settings, SettingsBinding): each row opens one
 * settings page (a SettingsActivity tab) or the user's profile.
 */
public interface TabActionListener {
    void openLocationSettings();

    void openAbout();

    void openNotifications();

    void openGoals();

    void openUnits();

    void showProfile();

    void openHelp();

    void openPrivacy();

    void openAccount();

    void showUnitSheet();

    void openSubscription();

    void openIntegrations();

    void openDevice();

    void openProfile();

    void viewProfile();

    void openLanguage();

    void openReminders();

    void openSupport();
}
