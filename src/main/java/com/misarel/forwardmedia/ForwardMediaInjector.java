package com.misarel.forwardmedia;

import com.talvotra.api.ApiCalls;

/**
 * Sets the injected API service of {@link ForwardMediaActivity}.
 */
public final class ForwardMediaInjector {
    public static void injectSdkComponent(ForwardMediaActivity instance, ApiCalls apiCalls) {
        instance.apiCalls = apiCalls;
    }
}
