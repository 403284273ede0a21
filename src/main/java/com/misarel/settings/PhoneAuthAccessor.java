package com.misarel.settings;

import com.talvotra.api.ApiService2;

public final class PhoneAuthAccessor {
    /**
     * Sets ServiceComponent's sessionHandler directly and stores the value as given.
     */
    public static void setSessionHandler(ServiceComponent $this, ApiService2 item) {
        $this.sessionHandler=item;
    }
}
