/*
 * Builds ChatViewModel objects from three providers; each get() resolves all three once and hands
 * them to newInstance, so every call yields a new view model with its own message LiveData.
 */
package com.misarel.newchat;

import javax.inject.Provider;

import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.MessageHelper;

import dagger.internal.Factory;

public final class ChatViewModelFactory implements Factory<ChatViewModel> {
    private final Provider<MessageHelper> messageRepositoryProvider;
    private final Provider<ChatParentModule> userRepositoryProvider;
    private final Provider<ChatActivityModule> groupBroadcastRepositoryProvider;

    @Override
    public ChatViewModel get() {
        // Provider order here must match the constructor's parameter order: message, user, then
        // group repository.
        return newInstance(this.messageRepositoryProvider.get(), this.userRepositoryProvider.get(), this.groupBroadcastRepositoryProvider.get());
    }

    public static ChatViewModelFactory create(Provider<MessageHelper> messageRepositoryProvider, Provider<ChatParentModule> userRepositoryProvider, Provider<ChatActivityModule> groupBroadcastRepositoryProvider) {
        return new ChatViewModelFactory(messageRepositoryProvider, userRepositoryProvider, groupBroadcastRepositoryProvider);
    }

    /**
     * Lets callers build the view model from ready instances without any providers.
     */
    public static ChatViewModel newInstance(MessageHelper messageRepository, ChatParentModule userRepository, ChatActivityModule groupBroadCastRepository) {
        return new ChatViewModel(messageRepository, userRepository, groupBroadCastRepository);
    }

    /**
     * Only stores the providers; none is called until get().
     */
    public ChatViewModelFactory(Provider<MessageHelper> messageRepositoryProvider, Provider<ChatParentModule> userRepositoryProvider, Provider<ChatActivityModule> groupBroadcastRepositoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.groupBroadcastRepositoryProvider = groupBroadcastRepositoryProvider;
    }
}
