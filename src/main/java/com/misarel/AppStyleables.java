package com.misarel;

/**
 * The font_name attribute of the chat's custom text views.
 */
public final class AppStyleables {
    public static final int[] CustomWidget = R.styleable.CustomWidget;
    public static final int CustomWidget_font_name = R.styleable.CustomWidget_font_name;

    private AppStyleables() {
    }
}
