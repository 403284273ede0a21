// Stand-in for the Google Places autocomplete screen (com.google.android.libraries.places.widget.AutocompleteActivity):
// the place search runs on Google's servers, not reached here, so the screen closes at once as cancelled.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {
    /** Result code of a search that ended in an error; the result intent carries its Status. */
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
