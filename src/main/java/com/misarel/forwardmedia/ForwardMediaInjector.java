package com.misarel.forwardmedia;

import com.talvotra.api.ApiService2;

/**
 * Sets the injected API service of {@link ForwardMediaActivity}.
 */
public final class ForwardMediaInjector {
    public static void injectSdkComponent(ForwardMediaActivity instance, ApiService2 apiCalls) {
        instance.apiCalls = apiCalls;
    }
}
