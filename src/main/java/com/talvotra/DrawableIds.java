package com.talvotra;

/**
 * Launcher and notification icon id references.
 *
 */
public final class DrawableIds {

    /**
     * Set in the static block, so callers read these at run time.
     */
    public static final int ic_launcher;

    public static final int ic_notification_small;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        ic_launcher = 2131689474;
        ic_notification_small = 2131689476;
    }
}
