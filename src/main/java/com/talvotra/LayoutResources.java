package com.talvotra;

/**
 * Layout resource ids used by the chat screens, copied from the generated R.layout class.
 */
public final class LayoutResources {

    public static final int activity_text_file_viewer = R.layout.activity_text_file_viewer;

    private LayoutResources() {
    }
}
