package com.misarel.settings;

import com.talvotra.api.ApiService2;

public final class MessageAccessor{

    /**
     * Sets MyProfileFragment's apiCalls field directly and stores the value as given.
     */
    public static void setMessageHandler(MyProfileFragment $this, ApiService2 chatHandler){
        $this.apiCalls=chatHandler;
    }
}
