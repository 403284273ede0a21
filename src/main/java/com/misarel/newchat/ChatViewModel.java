/*
 * Keeps the current chat's message list in LiveData and otherwise forwards each request to one of
 * three repositories: message queries, deletions and starring go to messageRepository, drafts to
 * userRepository, and group membership to groupBroadcastRepository. Only addMessage and
 * clearMessages post to the LiveData; the repository calls neither read nor update it, so
 * repository results reach observers only if added through addMessage.
 */
package com.misarel.newchat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.MessageHelper;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Message;
import com.talvotra.model.Recent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ChatViewModel extends ViewModel {
    private final MessageHelper messageRepository;
    private final ChatParentModule userRepository;
    private final ChatActivityModule groupBroadcastRepository;
    /**
     * Starts with no value, not an empty list, until addMessage or clearMessages posts one.
     */
    private final MutableLiveData<List<Message>> messages;

    public final void addMessage(Message message, String toUser) {
        // Appends to the list currently held, or to a new one if none was posted yet; postValue
        // hands the list to observers on the main thread, so this may be called from any thread.
        List list = TypeIntrinsics.asMutableList(this.messages.getValue());
        if (list == null) {
            list = new ArrayList();
        }

        // A null message leaves the LiveData untouched.
        if (message != null) {
            list.add(message);
            this.messages.postValue(list);
        }

    }

    public final void deleteMessage(String mid) {
        this.messageRepository.deleteRecentMessage(mid);
    }

    public final void deleteChat(String jid) {
        // Delegates to deleteReceipts for jid and does not change the in-memory list.
        this.messageRepository.deleteReceipts(jid);
    }

    // intentionally does nothing
    public final void resetChat(String jid) {
    }

    public final List<Message> getMessages(String jid) {
        return this.messageRepository.getMessagesWithDates(jid);
    }

    public final GroupUser getGroupUser(String groupJid, String userJid) {
        return this.groupBroadcastRepository.getGroupUser(groupJid, userJid);
    }

    public final Message getMessage(String jid) {
        return this.messageRepository.getMessage(jid);
    }

    public final Message getLastMessage(String jid) {
        // Looks the value up with getMessageById, so jid is passed on as a message id.
        return this.messageRepository.getMessageById(jid);
    }

    public final LiveData<List<Message>> getMessagesLiveData() {
        return this.messages;
    }

    public final List<Message> getMessagesBefore(String jid, String time) {
        return this.messageRepository.loadMessagesBefore(jid, time);
    }

    public final String getGroupMemberIds(String jid) {
        // Joins the first element of the repository's pair with commas and no limit: ["a@x","b@x"]
        // gives "a@x,b@x", and an empty list gives an empty string.
        return CollectionsKt.joinToString(this.groupBroadcastRepository.getNicknamesAndJids(jid).getFirst(), ",", "", "", -1, "...", null);
    }

    public final List<String> getRecalledMessages(String jid) {
        List<String> recalledMessages = this.messageRepository.getRecalledMessageOfAnUser(jid);
        return recalledMessages;
    }

    public final Recent getRecent(String jid) {
        return this.messageRepository.getRecentChat(jid);
    }

    public final String getDraft(String jid) {
        return this.userRepository.getUnsentMessage(jid);
    }

    public final HashMap<String, Boolean> getMessageStatuses(ArrayList<String> messageIds) {
        return this.messageRepository.getMessageActions(messageIds);
    }

    public final boolean hasMessagesForUser(String jid) {
        return this.messageRepository.hasMessagesForUser(jid);
    }

    public final boolean isGroupMember(String groupId, String jid) {
        return this.groupBroadcastRepository.isMemberOfGroup(groupId, jid);
    }

    public final boolean isGroupActive(String groupId) {
        return this.groupBroadcastRepository.hasGroupMembers(groupId);
    }

    public final boolean hasMessages(ArrayList<String> messageIds) {
        return this.messageRepository.hasMessages(messageIds);
    }

    public final void clearMessages() {
        // Posts a fresh empty list rather than clearing the old one, so observers holding the
        // previous list keep its contents.
        this.messages.postValue(new ArrayList<>());
    }

    public final void clearChatHistory(String jid) {
        // Sends seen receipts for jid through the repository; the in-memory list is left as is.
        this.messageRepository.sendSeenReceipts(jid);
    }

    public final void saveUnsentMessage(String jid, String unsentMessage) {
        this.userRepository.saveUnsentMessage(jid, unsentMessage);
    }

    public final void setMessagesStarred(ArrayList<String> messageIds, boolean isStarred) {
        this.messageRepository.setStarredStatus(messageIds, isStarred);
    }

    public final void updateRecent(Recent recent) {
        this.messageRepository.saveRecentChat(recent);
    }

    /**
     * Repositories are stored as given; the constructor loads nothing.
     */
    public ChatViewModel(MessageHelper messageRepository, ChatParentModule userRepository, ChatActivityModule groupBroadCastRepository) {
        super();
        this.messageRepository = messageRepository;
        this.userRepository = userRepository;
        this.groupBroadcastRepository = groupBroadCastRepository;
        // a random id is generated here but never kept
        UUID.randomUUID().toString();
        this.messages = new MutableLiveData<>();
    }

}
