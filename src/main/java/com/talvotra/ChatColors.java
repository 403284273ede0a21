package com.talvotra;

/**
 * Colour resource ids used by the chat screens, copied from the generated R.color class.
 */
public final class ChatColors {

    public static final int colorPrimary = R.color.colorPrimary;

    public static final int selected_color = R.color.selected_color;

    private ChatColors() {
    }
}
