/*
 * Five int id constants, 2131296259 to 2131296266, leaving 2131296262, 2131296264 and 2131296265
 * unassigned.
 */
package com.misarel;

public final class FontIds {
    public static final int font_bold = 2131296259;

    public static final int font_light = 2131296260;

    public static final int font_medium = 2131296261;

    public static final int font_regular = 2131296263;

    public static final int roboto = 2131296266;
}
