/*
 * Builds ConversationViewModel objects from three providers: create and the constructor only store
 * the providers, and nothing is resolved until get() is called, which then passes the three
 * provided values in order to newInstance.
 */
package com.misarel.newchat;

import javax.inject.Provider;

import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.MessageHelper;

import dagger.internal.Factory;

/**
 * Dagger factory for ConversationViewModel: get() reads all three providers on every call and returns a
 * new instance each time.
 */
public final class ChatHelperViewModelFactory implements Factory<ConversationViewModel> {
    /**
     * The three providers supply, in order, the MessageHelper, ChatParentModule and
     * ChatActivityModule arguments of the view model's constructor.
     */
    private final Provider<MessageHelper> messageRepositoryProvider;
    private final Provider<ChatParentModule> userRepositoryProvider;
    private final Provider<ChatActivityModule> groupBroadcastRepositoryProvider;

    @Override
    public ConversationViewModel get() {
        return newInstance(this.messageRepositoryProvider.get(), this.userRepositoryProvider.get(), this.groupBroadcastRepositoryProvider.get());
    }

    /**
     * Same as calling the constructor; each provider is stored as given, with no null check here.
     */
    public static ChatHelperViewModelFactory create(Provider<MessageHelper> messageRepositoryProvider, Provider<ChatParentModule> userRepositoryProvider, Provider<ChatActivityModule> groupBroadcastRepositoryProvider) {
        return new ChatHelperViewModelFactory(messageRepositoryProvider, userRepositoryProvider, groupBroadcastRepositoryProvider);
    }

    /**
     * Builds ConversationViewModel directly from instances, without providers; the argument order must
     * match its constructor.
     */
    public static ConversationViewModel newInstance(MessageHelper messageRepository, ChatParentModule userRepository, ChatActivityModule groupBroadCastRepository) {
        return new ConversationViewModel(messageRepository, userRepository, groupBroadCastRepository);
    }

    /**
     * Provider order must match newInstance's parameter order, since get() forwards the values by
     * position.
     */
    public ChatHelperViewModelFactory(Provider<MessageHelper> messageRepositoryProvider, Provider<ChatParentModule> userRepositoryProvider, Provider<ChatActivityModule> groupBroadcastRepositoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.groupBroadcastRepositoryProvider = groupBroadcastRepositoryProvider;
    }
}
