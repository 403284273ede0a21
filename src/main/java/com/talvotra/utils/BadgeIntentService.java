/*
 * Handles each intent on the IntentService worker thread, one at a time. It builds a chat
 * notification, posts it under the fixed id 123 unless muted, and applies the badge count to the
 * launcher through ShortcutBadger. With an empty "groupId" extra, the text comes from
 * DataManager.blockManager.getDeletedIncomingMessages through addUnseenMessagesToNotification.
 * Otherwise the "message" and "messageContent" extras become the title and text. The chat id found
 * either way picks the roster whose mute flag, together with the "mute_all" preference, decides
 * whether the notification is posted.
 */
package com.talvotra.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talvotra.ChatColors;
import com.talvotra.MisaRelApplication;
import com.talvotra.DrawableIds;
import com.talvotra.data.DataManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.model.Message;
import com.talvotra.model.Roster;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * <p>Builds the chat notification and applies the badge count on supported launchers through
 * {@link me.leolin.shortcutbadger.ShortcutBadger}.</p>
 *
 */
public class BadgeIntentService extends IntentService {
    String channelId;
    /**
     * Notification manager
     *
     * @see NotificationManager;
     */
    private NotificationManager mNotificationManager;

    /**
     * Notification channel name
     */
    private String NOTIFICATION_CHANNEL = "me.leolin.shortcutbadger.example";

    /**
     * Notification ID
     *
     */
    private int notificationId = 0;
    private String message;
    private String messageContent;
    private String groupId;
    private int badgeCount;
    /**
     * Static, so it keeps its value across intents while the class stays loaded; only the
     * multi-message case sets it, and it is used for the mute check when no chat id was found.
     */
    private static String mutecheckJid = "";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives a badge count of 0.
            badgeCount = intent.getIntExtra("badgeCount", 0);
            groupId = intent.getStringExtra("groupId");
            message = intent.getStringExtra("message");
            messageContent = intent.getStringExtra("messageContent");
            SharedPreferenceManager prefs = SharedPreferenceManager.instance;
            Boolean notificationSoundEnable = prefs.getBooleanFromPreference(Constants.NOTIFICATION_SOUND);
            // The previous notification under id 123 is removed first, so only one chat
            // notification is shown.
            mNotificationManager.cancel(123);
            String jad_id = "";
            notificationId++;
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), Constants.NOTIFICATION_CHANNEL_ID);

            mBuilder.setSmallIcon(
                    DrawableIds.ic_notification_small);
            mBuilder.setColor(0);
            // decode our drawable to bitmap for our large icon image
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    DrawableIds.ic_launcher));
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), ChatColors.colorPrimary));

            Boolean notificationMute = false;
            // A missing extra is null, not "", so it takes the else branch with the extras as
            // title and text and a null jad_id, which TextUtils.isEmpty treats as empty.
            if ("".equals(groupId)) {
                jad_id = addUnseenMessagesToNotification(getApplicationContext(), mBuilder);

            } else {
                jad_id = groupId;
                mBuilder.setContentTitle(message);
                mBuilder.setContentText(messageContent);
            }

            if (!TextUtils.isEmpty(jad_id)) {
                Roster roster = DataManager.rosterManager.getRosterByJid(jad_id);
                if (roster != null) {
                    // A null mute flag counts as not muted.
                    notificationMute = ((roster.getIsMute() != null) && roster.getIsMute());
                }
            } else if (!TextUtils.isEmpty(mutecheckJid)) {
                Roster roster = DataManager.rosterManager.getRosterByJid(mutecheckJid);
                if (roster != null) {
                    notificationMute = ((roster.getIsMute() != null) && roster.getIsMute());
                }
            }
            mBuilder.setAutoCancel(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and above, the flag makes the channel be rebuilt with the current
                // sound setting; otherwise the stored single channel id is reused.
                if (prefs.getBooleanFromPreference(Constants.KEY_CHANGE_FLAG)) {
                    channelId = NotifyRefererUtils.buildNotificationChannel(getApplicationContext(), mNotificationManager, notificationSoundEnable);
                } else {
                    channelId = prefs.getStringFromPreference(SharedPreferenceManager.KEY_CHANNEL_SINGLE_ID);
                }
                mBuilder.setChannelId(channelId);
            } else {
                NotifyRefererUtils.setNotificationSound(mBuilder);
            }
            Intent intent1 = new Intent(getApplicationContext(), MisaRelApplication.resolveChatActivityClass());
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent1.putExtra("is_from_notification", true);
            if (!TextUtils.isEmpty(jad_id)) {
                intent1.putExtra("jid", jad_id);
            }
            // Request code 123 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so a tap opens the chat from the latest notification.
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 123, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            NotifyRefererUtils.setNotificationSound(mBuilder);
            // "mute_all" overrides the per-chat flag; either one being true suppresses the
            // notification.
            final Boolean isNotificationMute = prefs.getBooleanFromPreference("mute_all") || notificationMute;
            if (!isNotificationMute) {
                if (mNotificationManager != null) {
                mNotificationManager.notify(123, mBuilder.build());
                }
            }
            Notification notification = mBuilder.build();

            // The badge is applied even when the notification was muted and not posted.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);

        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Three cases by list size: more than one message builds an inbox-style notification and
     * records the last message's chat user as mutecheckJid. Exactly one message sets text with the
     * group sender prefix, the nickname as title, and number 1. No messages returns "" and leaves
     * the builder unchanged.
     */
    private static String addUnseenMessagesToNotification(Context context, NotificationCompat.Builder mBuilder) {
        List<Message> messagesList = DataManager.blockManager.getDeletedIncomingMessages();

        if (messagesList.size() > 1) {   // more than one message
            mutecheckJid = messagesList.get(messagesList.size() - 1).getChatUser();
            return GetMsgNotificationUtils.getMessagesInboxNotification(context, mBuilder, messagesList);
        } else if (messagesList.size() == 1) { // only one message
            Message message = messagesList.get(0);
            String messageText = GetMsgNotificationUtils.getMessageContent(message);
            mBuilder.setContentText(NotifyRefererUtils.getGroupUserAppendedText(message, messageText, ":"));
            String jid = message.getChatUser();
            RosterRepository rosterRepository = DataManager.rosterManager;
            Roster roster = rosterRepository.getRosterByJid(jid);
            if (roster != null) {
                // The number is set only when the mute flag is explicitly false; a null flag
                // leaves it unset.
                if (roster.getIsMute() != null && !roster.getIsMute()) {
                    mBuilder.setNumber(1);
                }
            }
            mBuilder.setContentTitle(rosterRepository.getNicknameByJid(jid));
            return message.getChatUser();
        } else { // no message
            return "";
        }
    }
}
