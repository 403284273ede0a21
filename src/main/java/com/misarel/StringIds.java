/*
 * Three consecutive int id constants, 2131755011 through 2131755013.
 */
package com.misarel;

public final class StringIds {
    public static final int msg_starred = 2131755011;

    public static final int msg_un_starred = 2131755012;

    public static final int mtrl_badge_content_description = 2131755013;
}
