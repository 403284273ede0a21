package com.melmetra.fittr.feeds.models;

/**
 * Holds one flag that records whether a group's status has changed; it starts as false.
 */
public class SocialGroup {
    private boolean isGroupStatusChanged = false;

    public boolean isGroupStatusChanged() {
        return isGroupStatusChanged;
    }

    public void setGroupStatusChanged(boolean groupStatusChanged) {
        isGroupStatusChanged = groupStatusChanged;
    }
}
