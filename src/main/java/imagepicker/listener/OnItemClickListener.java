/*
 * Callback through which the image holder passes on the tapped view and its adapter position.
 */
package imagepicker.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
