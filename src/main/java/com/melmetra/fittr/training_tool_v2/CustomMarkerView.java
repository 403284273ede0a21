/*
 * Marker shown over a highlighted chart entry, displaying the entry's y value to one decimal place
 * in the tvContent text view.
 */
package com.melmetra.fittr.training_tool_v2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.melmetra.fittr.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public final class CustomMarkerView extends MarkerView {

    private final TextView contentText;

    public CustomMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);

        View view = findViewById(R.id.tvContent);
        this.contentText = (TextView) view;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        float yValue = e.getY();
        // A zero value is shown as empty text
        if (yValue == 0f) {
            contentText.setText(String.format("", yValue));
        } else {
            // Uses the default locale, so 72.46 shows as "72.5" and the decimal separator can be a
            // comma.
            contentText.setText(String.format("%.1f", yValue));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point with its bottom edge on it. A 121 by 60
        // view gives (-60, -60), since the width is halved in integer arithmetic.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
