package com.misarel.activities;

import com.talvotra.api.ApiCalls;

/**
 * Injects the API service into {@link ImageViewActivity}.
 */
public final class ImageViewHelper {

    /**
     * Sets the API service of the given activity.
     */
    public static void setPhotoSource(ImageViewActivity activityContext, ApiCalls photoSource) {
        // Writes the field directly; a later call replaces the earlier service.
        activityContext.apiCalls = photoSource;
    }

}
