package com.misarel.newchat;

import android.content.Intent;
import android.os.Bundle;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends chat service requests, each on a copy of one shared Intent, and only while the network is reachable.
 */
public final class ChatServiceDispatcher {
    public static final ChatServiceDispatcher instance = new ChatServiceDispatcher();
    /**
     * Template copied by every call and never modified itself, so extras from earlier
     * requests do not carry over to later ones.
     */
    private static final Intent serviceIntent;

    private ChatServiceDispatcher() {
    }

    public final void sendServiceRequest(String action, Function1<? super Bundle, Unit> extras) {
        Intent intent = new Intent(serviceIntent);
        Bundle bundle = new Bundle();
        extras.invoke(bundle);
        intent.putExtras(bundle);
        intent.setAction(action);
        MisaRelApplication.Companion companion = MisaRelApplication.Companion;
        // Without a network the request is dropped with no error or retry.
        if (MessageSender.isNetworkAvailable(companion.getAppContext())) {
            ChatOperationRequestHandler.sendChatServiceRequest(companion.getAppContext(), intent);
        }
    }

    // default-argument bridge: bit 1 of mask selects the empty extras
    public static void sendServiceRequest$default(ChatServiceDispatcher dispatcher, String actionType, Function1 extras, int mask, Object marker) {
        if ((mask & 2) != 0) {
            extras = DefaultExtrasInitializer.INSTANCE;
        }

        dispatcher.sendServiceRequest(actionType, extras);
    }

    static {
        // Runs when this class is first used, so the application context must already be available
        // by then.
        serviceIntent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);
    }

}
