package com.melmetra.fittr;

/**
 * The app version an update prompt was last shown for, and whether the user chose to ignore it.
 */
public class AppVersionInfo {
    private String currentVersion;
    private boolean ignored;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }
}
