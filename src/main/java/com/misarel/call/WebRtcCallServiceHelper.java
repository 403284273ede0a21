/*
 * Assigns the given ApiCalls directly to the service's apiCalls field from outside the service.
 */
package com.misarel.call;

import com.talvotra.api.ApiCalls;

public final class WebRtcCallServiceHelper {

    public static void setListener(WebRtcCallService webRtcCallService,
                                   ApiCalls apiCalls) {
        webRtcCallService.apiCalls= apiCalls;
    }
}
