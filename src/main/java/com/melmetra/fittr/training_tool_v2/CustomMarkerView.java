package com.melmetra.fittr.training_tool_v2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.melmetra.fittr.R;

import f.i.a.a.c.o_2;
import f.i.a.a.e.d_2;
import f.i.a.a.j.e_2;

public final class CustomMarkerView extends MarkerView {

    private final TextView contentText;

    public CustomMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);

        // The layout must contain tvContent; otherwise contentText is null and setText throws.
        View view = findViewById(R.id.tvContent);
        this.contentText = (TextView) view;
    }

    @Override
    public void b(o_2 e, d_2 highlight) {

        float yValue = e.f();
        // A zero value is shown as empty text
        if (yValue == 0f) {
            // The format string has no specifier, so the argument is ignored.
            contentText.setText(String.format("", yValue));
        } else {
            // One decimal in the default locale: 12.34 shows as "12.3", with a comma in some
            // locales.
            contentText.setText(String.format("%.1f", yValue));
        }
        super.b(e, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Integer division: a width of 81 gives -40, and a 80×40 view gives (-40, -40).
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
