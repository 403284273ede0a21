/*
 * Stateless singleton Runnable that posts finalProgress to MessageSender.compressionProgress;
 * scheduleChatFetch runs it 1000 ms after the first fetch ends.
 */
package com.melmetra.fittr.chat.activity;

import com.talvotra.MessageSender;

final class ChatStatePoster implements Runnable {
    public static final ChatStatePoster INSTANCE = new ChatStatePoster();

    @Override
    public final void run() {
        MessageSender.compressionProgress.postValue(MessageSender.finalProgress);
    }
}
