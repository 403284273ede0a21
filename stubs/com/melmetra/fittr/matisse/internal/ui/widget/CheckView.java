// Stand-in for the media picker library's check mark on the preview screen (see BasePreviewActivity):
// shows a tick, or the item's place in the selection when counting; blank when unchecked.
package com.melmetra.fittr.matisse.internal.ui.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckView extends AppCompatTextView {
    private boolean checked;

    public CheckView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "\u2713" : "");
    }

    /** {@code num} from 1; 0 or less shows it unchecked. */
    public void setCheckedNum(int num) {
        this.checked = num > 0;
        setText(num > 0 ? String.valueOf(num) : "");
    }

    public boolean isChecked() {
        return checked;
    }
}
