package com.misarel.activities;

import com.talvotra.api.ApiCalls;

/**
 * Injects the API service into {@link GroupInfoActivity}.
 */
public final class GroupInfoHelper {

    /**
     * Sets the API service of the given activity.
     *
     * @param activityContext The relative activity instance
     * @param apiCalls        The API service to set
     */
    public static void setGroupInfo(GroupInfoActivity activityContext, ApiCalls apiCalls) {
        // Writes the field directly, so a later call replaces the earlier service.
        activityContext.apiCalls = apiCalls;
    }
}
