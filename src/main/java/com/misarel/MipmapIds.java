/*
 * Two int id constants, 2131689474 and 2131689476, with 2131689475 unused between them.
 */
package com.misarel;

public final class MipmapIds {
    public static final int ic_launcher = 2131689474;

    public static final int ic_notification_small = 2131689476;
}
