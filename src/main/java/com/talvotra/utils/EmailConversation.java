/*
 * Collects the undeleted messages of one chat and passes them to ChatEmailTask, waiting for its
 * result. Returns false when the chat id is empty, no messages exist, or anything throws.
 */
package com.talvotra.utils;

import android.content.Context;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;

import java.util.List;

public class EmailConversation {
    public boolean sendEmailConversation(Context context, String from) {
        try {
            if (null == from || from.isEmpty()) {
                return false;
            }
            final List<Message> messages = DataManager.blockManager.getUndeletedMessagesForChat(from);
            if (messages.isEmpty()) {
                return false;
            }
            final Message[] messageArr = new Message[messages.size()];
            // get() blocks the calling thread until the task finishes and returns its result.
            return new ChatEmailTask(context, from).execute(messages.toArray(messageArr)).get();
        } catch (Exception e) {
            LogMessage.e("ChatSdk", e);
        }
        return false;
    }

    public EmailConversation() {
    }
}
