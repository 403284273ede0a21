package com.melmetra.fittr.activity;

import com.talvotra.api.ApiService2;

public final class StartActivityHelper {


    /**
     * Static setter for StartActivity's public ApiService2 field; each call replaces the previous
     * value.
     */
    public static final void setChatComponent(StartActivity
                                                      instance, ApiService2 component) {
        instance.misaRelComponent =  component;
    }
}
