/*
 * Adds nothing to CustomTextView. Each constructor forwards to it, so the font attribute is read
 * in the same way when inflated from XML.
 */
package com.misarel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text of a chat message bubble.
 */
public class MessageTextView extends CustomTextView {

    public MessageTextView(Context context) {
        super(context);
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
