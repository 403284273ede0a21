// Stand-in for the Google Places autocomplete helpers (com.google.android.libraries.places.widget.Autocomplete):
// builds the intent that opens the autocomplete screen and reads the place or status its result carries.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Places SDK, the intent builder offers no filter, country or initial-query setters,
 * and build packs only the mode and field names into the intent.
 */
public final class Autocomplete {
    /** Result-intent extras: the chosen Place (RESULT_OK) and the Status (RESULT_ERROR). */
    public static final String EXTRA_PLACE = "com.google.android.libraries.places.PLACE";
    public static final String EXTRA_STATUS = "com.google.android.libraries.places.STATUS";
    static final String EXTRA_MODE = "com.google.android.libraries.places.MODE";
    static final String EXTRA_FIELDS = "com.google.android.libraries.places.FIELDS";

    private Autocomplete() {}

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            if (!Places.isInitialized()) {
                throw new IllegalStateException("Places must be initialized first.");
            }
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) fieldNames.add(field.name());
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
        }
    }
}
