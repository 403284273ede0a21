/*
 * Groups a name label, a description label and an edit button inside a RelativeLayout. It looks up
 * these child views after inflation and exposes them through getters and setters. HeaderBehaviour
 * resizes this view's name text as the app bar collapses.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetra.fittr.R;

public final class HeaderView extends RelativeLayout {
    private TextView tvName;
    private TextView tvDescription;
    private ImageButton edit;

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final ImageButton getEdit() {
        return this.edit;
    }

    public final TextView getTvDescription() {
        return this.tvDescription;
    }

    public final TextView getTvName() {
        return this.tvName;
    }

    /**
     * Binds the child views by id once the XML has been inflated. Until this runs, all three
     * getters return null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.tvName = ((TextView) this.findViewById(R.id.name));
        this.tvDescription = ((TextView) this.findViewById(R.id.description));
        this.edit = ((ImageButton) this.findViewById(R.id.edit));
    }

    /**
     * The setters only swap the stored reference. They do not add the view to, or remove it from,
     * this layout.
     */
    public final void setEdit(ImageButton edit) {
        this.edit = edit;
    }

    /**
     * Sets the size in raw pixels, which matches the pixel values HeaderBehaviour passes in. Only
     * the name text is resized, and tvName must already be bound, or the call fails.
     */
    public final void setTextSize(float size) {
        TextView nameView = this.tvName;

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public final void setTvDescription(TextView tvDescription) {
        this.tvDescription = tvDescription;
    }

    public final void setTvName(TextView tvName) {
        this.tvName = tvName;
    }
}
