/*
 * Supplies chat helpers as plain objects, each through a no-state method that the matching Factory
 * class calls on every get(). Most methods construct a new instance per call, so repeated requests
 * never share an object. provideMessageComposer is the only one needing an input, the Application.
 * provideSharedPreferenceManager instead hands back an existing shared object.
 */
package com.melmetra.fittr.di.chat;

import android.app.Application;

import com.misarel.newchat.SaveContactHelper;
import com.misarel.utils.MessageHelper;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.chat.NoMediaWriter;
import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;

public final class AppModule {

    public final MessageHelper provideAppUtils() {
        MessageHelper appUtils = new MessageHelper();
        return appUtils;
    }

    public final ChatTimeUtils provideChatTimeUtils() {
        ChatTimeUtils chatTimeUtils = new ChatTimeUtils();
        return chatTimeUtils;
    }

    public final SaveContactHelper provideNewChatHelper() {
        SaveContactHelper newChatHelper = new SaveContactHelper();
        return newChatHelper;
    }

    public final NoMediaWriter provideNoMediaWriter() {
        NoMediaWriter noMediaWriter = new NoMediaWriter();
        return noMediaWriter;
    }

    public final InviteContactUtils provideInviteContactUtils() {
        InviteContactUtils inviteContactUtils = new InviteContactUtils();
        return inviteContactUtils;
    }

    public final MediaAvailability provideMediaAvailability() {
        MediaAvailability mediaAvailability = new MediaAvailability();
        return mediaAvailability;
    }

    /**
     * The Application comes from the caller (MessageComposerFactory resolves it from its provider)
     * and goes straight into the MessageComposer constructor.
     */
    public final MessageComposer provideMessageComposer(
            Application application) {
        return new MessageComposer(application);
    }

    public final GalleryPicker provideGalleryPicker() {
        GalleryPicker galleryPicker = new GalleryPicker();
        return galleryPicker;
    }

    /**
     * Reads the static SharedPreferenceManager.instance field on each call rather than
     * constructing, so every caller gets whatever that field holds at the time; if it is still
     * null, the factory's null check fails.
     */
    public final SharedPreferenceManager provideSharedPreferenceManager() {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
        return sharedPreferenceManager;
    }
}
