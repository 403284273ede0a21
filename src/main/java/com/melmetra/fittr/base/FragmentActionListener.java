/*
 * Callbacks for toolbar left-button clicks and fragment options-menu selections.
 */
package com.melmetra.fittr.base;

import android.view.MenuItem;
import android.view.View;

public interface FragmentActionListener {
    void onLeftButtonClick(View view);
    boolean onFragmentOptionsItemSelected(MenuItem item);
}
