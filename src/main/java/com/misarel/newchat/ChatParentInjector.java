/*
 * Assigns ChatParent's dependencies one field at a time through static setters, each overwriting
 * the field with the given value. Setter names do not follow the fields or types they fill:
 * setChatOptions stores ApiCalls in apiCalls, setChatHelper a SaveContactHelper in chatViewUtils,
 * setChatCallback a NoMediaWriter in mediaUtils, setChatListener a MessageComposer in
 * messagingClient, setChatPresenter a GalleryPicker in pickFileUtils, and setChatSession a
 * ViewModelFactory in viewModelFactory.
 */
package com.misarel.newchat;

import com.misarel.di.viewmodel.ViewModelFactory;
import com.misarel.utils.MessageHelper;
import com.talvotra.api.ApiCalls;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.chat.NoMediaWriter;
import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.SharedPreferenceManager;

public final class ChatParentInjector {
    public static void setChatOptions(ChatParent parent, ApiCalls chatOptions) {
        parent.apiCalls = chatOptions;
    }

    /**
     * The MessageHelper here comes from com.misarel.utils, not the dashboard2 type used by the
     * view model factories.
     */
    public static void setChatSettings(ChatParent parent, MessageHelper chatSettings) {
        parent.chatMessageUtils = chatSettings;
    }

    public static void setChatTimeUtils(ChatParent parent, ChatTimeUtils chatTimeUtils) {
        parent.chatTimeUtils = chatTimeUtils;
    }

    public static void setChatHelper(ChatParent parent, SaveContactHelper chatHelper) {
        parent.chatViewUtils = chatHelper;
    }

    public static void setChatCallback(ChatParent parent, NoMediaWriter chatCallback) {
        parent.mediaUtils = chatCallback;
    }

    public static void setInviteContactUtils(ChatParent parent, InviteContactUtils inviteContactUtils) {
        parent.inviteContactUtils = inviteContactUtils;
    }

    public static void setChatListener(ChatParent parent, MessageComposer chatListener) {
        parent.messagingClient = chatListener;
    }

    public static void setChatPresenter(ChatParent parent, GalleryPicker chatPresenter) {
        parent.pickFileUtils = chatPresenter;
    }

    public static void setSharedPreferenceManager(ChatParent parent, SharedPreferenceManager sharedPreferenceManager) {
        parent.sharedPreferenceManager = sharedPreferenceManager;
    }

    public static void setChatSession(ChatParent parent, ViewModelFactory chatSession) {
        parent.viewModelFactory = chatSession;
    }
}
