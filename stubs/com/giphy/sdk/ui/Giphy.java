// Stand-in for the Giphy SDK (com.giphy.sdk), a GIF search service on Giphy's servers that is not reached here:
// the picker opens, finds nothing and reports its dismissal.
package com.giphy.sdk.ui;

import android.content.Context;

public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();

    private String apiKey;

    private Giphy() {}

    public void configure(Context context, String apiKey, boolean verificationMode) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
