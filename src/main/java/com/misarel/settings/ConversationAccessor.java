package com.misarel.settings;

import com.talvotra.api.ApiService2;

public final class ConversationAccessor{

    /**
     * Sets ChatsFragment's apiCalls field directly and stores the value as given.
     */
    public static void setConversationHandler(ChatsFragment $this, ApiService2 chatHandler){
        $this.apiCalls=chatHandler;
    }
}
