package com.melmetra.fittr.activity;

import com.talvotra.api.ApiCalls;

public final class StartActivityHelper {


    /**
     * Static setter for StartActivity's public ApiCalls field; each call replaces the previous
     * value.
     */
    public static final void setChatComponent(StartActivity
                                                      instance, ApiCalls component) {
        instance.misaRelComponent =  component;
    }
}
