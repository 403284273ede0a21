/*
 * Turns the user's stored notification settings into how chat notifications behave.
 * notificationSound resolves the chosen sound from preferences, falling back to the system
 * default, and both buildNotificationChannel (Android O and later) and setNotificationSound
 * (builders on older systems) use it. buildNotificationChannel reads and rewrites the stored
 * channel id and clears the settings-changed flag, so it shares that preference state with
 * whatever code sets the flag. getGroupUserAppendedText prefixes group message text with the
 * sender's roster nickname.
 */
package com.talvotra.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;

/**
 * Sound and channel of chat notifications, following the user's notification settings.
 */
public final class NotifyRefererUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private NotifyRefererUtils() {
    }

    private static Uri notificationSound() {
        String uri = SharedPreferenceManager.instance.getStringFromPreference(SharedPreferenceManager.NOTIFICATION_URI);
        // An empty or unset stored value means no sound was picked, so the system's default
        // notification sound is used; anything else is parsed as the stored URI.
        return TextUtils.isEmpty(uri) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(uri);
    }

    /**
     * Makes a new channel for the current sound setting (a channel's sound cannot change once
     * made), stores its id and clears the settings-changed flag.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String buildNotificationChannel(Context context, NotificationManager notificationManager,
                                                  boolean soundEnabled) {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        String oldChannelId = preferences.getStringFromPreference(SharedPreferenceManager.KEY_CHANNEL_SINGLE_ID);
        // Deletes the channel made last time, so only one chat channel stays in the system
        // settings; on a first run no id is stored and nothing is deleted.
        if (!TextUtils.isEmpty(oldChannelId)) {
            notificationManager.deleteNotificationChannel(oldChannelId);
        }
        // The current time makes the id differ on each call, so a new channel, not the old one,
        // takes the new sound.
        String channelId = context.getPackageName() + ".chat." + System.currentTimeMillis();
        NotificationChannel channel = new NotificationChannel(channelId, "Chat messages",
                NotificationManager.IMPORTANCE_HIGH);
        if (soundEnabled) {
            channel.setSound(notificationSound(), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        } else {
            // Passing null removes the default sound a new channel would otherwise get, making it
            // silent.
            channel.setSound(null, null);
        }
        channel.enableVibration(preferences.getBooleanFromPreference(Constants.VIBRATION));
        notificationManager.createNotificationChannel(channel);
        preferences.storeStringInPreference(SharedPreferenceManager.KEY_CHANNEL_SINGLE_ID, channelId);
        // Cleared only after the new channel id is stored, so the flag stays set until a channel
        // matching the settings exists.
        preferences.storeBooleanInPreference(Constants.KEY_CHANGE_FLAG, false);
        return channelId;
    }

    /** Before channels: the notification plays the chosen sound when sound is on. */
    public static void setNotificationSound(NotificationCompat.Builder builder) {
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.NOTIFICATION_SOUND)) {
            builder.setSound(notificationSound());
        }
    }

    /** A group message's text is shown after its sender's name: "Ann: hello". */
    public static String getGroupUserAppendedText(Message message, String text, String separator) {
        // Only a group chat with a known sender gets the prefix; the nickname comes from the
        // roster, and the separator is followed by one space.
        if ("groupchat".equals(message.getChatType()) && !TextUtils.isEmpty(message.getGroupChatSender())) {
            return DataManager.rosterManager.getNicknameByJid(message.getGroupChatSender()) + separator + " " + text;
        }
        return text;
    }
}
