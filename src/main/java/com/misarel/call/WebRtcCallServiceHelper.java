package com.misarel.call;

import com.talvotra.api.ApiService2;

public final class WebRtcCallServiceHelper {

    public static void setListener(WebRtcCallService webRtcCallService,
                                   ApiService2 apiService2) {
        // Sets the service's apiCalls field directly, replacing any previous value.
        webRtcCallService.apiCalls= apiService2;
    }
}
