package com.misarel;

import com.misarel.utils.FirebaseUtils;
import com.talvotra.MisaRelApplication;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Constant which carry user class name.
     */
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Initialize messageHandler with a new instance of class {@link FirebaseUtils}.
     */
    private FirebaseUtils messageHandler = new FirebaseUtils(MisaRelApplication.Companion.getSdkComponent().getApiService());

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is released after the service's own teardown.
        messageHandler.destroy();
    }

    @Override
    public void onDeletedMessages() {
    }

    /**
     * Handle the received message.
     *
     * @param remoteMessage receives the message from firebase.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // While notifications are muted, the message is dropped before the handler sees it, not
        // just shown silently.
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MUTE_NOTIFICATION)) {
            return;
        }
        Map<String,String> data = remoteMessage.getData();
        // A message with an empty data map is ignored. Only non-empty maps reach the handler.
        if (data.size() > 0) {
            LogMessage.d(TAG, "RemoteMessage:" + data.toString() + remoteMessage.getMessageId());
            messageHandler.handleReceivedMessage(this, data);
        }
    }

    /**
     * Posts the current token to the chat server, as for a refreshed one.
     */
    public void updateFirebaseToken(String token) {
        messageHandler.postRefreshedToken(token);
    }

    @Override
    public void onNewToken(String token) {
        LogMessage.d(TAG, "FirebaseToken:" + token);
        // Each refreshed token is handed to the handler to be posted.
        messageHandler.postRefreshedToken(token);
    }

}
