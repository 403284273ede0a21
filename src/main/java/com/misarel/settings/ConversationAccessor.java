/*
 * Static helper that puts the given ApiCalls into a ChatsFragment's apiCalls field.
 */
package com.misarel.settings;

import com.talvotra.api.ApiCalls;

public final class ConversationAccessor{

    public static void setConversationHandler(ChatsFragment $this, ApiCalls chatHandler){
        $this.apiCalls=chatHandler;
    }
}
