/*
 * Static helper that puts the given ApiCalls into a ServiceComponent's sessionHandler field.
 */
package com.misarel.settings;

import com.talvotra.api.ApiCalls;

public final class PhoneAuthAccessor {
    public static void setSessionHandler(ServiceComponent $this, ApiCalls item) {
        $this.sessionHandler=item;
    }
}
