package com.misarel.activities;

import com.talvotra.api.ApiService2;

/**
 * Injects the API service into {@link ImageViewActivity}.
 */
public final class ImageViewHelper {

    /**
     * Sets the API service of the given activity.
     */
    public static void setPhotoSource(ImageViewActivity activityContext, ApiService2 photoSource) {
        // Writes the field directly; a later call replaces the earlier service.
        activityContext.apiCalls = photoSource;
    }

}
