/*
 * Static helper that puts the given ApiCalls into a MyProfileFragment's apiCalls field.
 */
package com.misarel.settings;

import com.talvotra.api.ApiCalls;

public final class MessageAccessor{

    public static void setMessageHandler(MyProfileFragment $this, ApiCalls chatHandler){
        $this.apiCalls=chatHandler;
    }
}
