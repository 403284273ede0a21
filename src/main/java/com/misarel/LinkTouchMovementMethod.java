package com.misarel;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Extended {@link LinkMovementMethod} class to handle click action on links.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * The tag of this class for to trace the logs.
     */
    private static final String TAG = LinkTouchMovementMethod.class.getSimpleName();

    /**
     * Creates the movement method.
     *
     * @param context The context, not used.
     */
    public LinkTouchMovementMethod(Context context) {
    }

    /**
     * Clicks the link under the touch, if any.
     *
     * @param event The motion event of the text view.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();
        ClickableSpan[] link;

        // Only down and up are handled. Other actions return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            // Getting the motion event of the X and Y coordinates.
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Calculating the touched X and Y coordinates in the text view.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // Adding the scroll maps view coordinates onto the layout. Example: touch y 40,
            // padding 10 and scroll 100 give layout y 130.
            x += widget.getScrollX();
            y += widget.getScrollY();

            // Creating the layout and finding the offset line.
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Finds spans covering the single character at off.
            link = buffer.getSpans(off, off + 1, ClickableSpan.class);

            if (link.length != 0) {

                // The down event is consumed too, but only the up event clicks, so a link fires
                // once per tap.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            } else {
                // A touch outside any link clears the selection and returns false.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
