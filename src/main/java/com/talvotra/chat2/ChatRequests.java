/*
 * Builds requests for the chat service and touches a few local data stores. Most methods put a jid
 * or other ids into an Intent aimed at ChatService, set an action string and pass it to
 * ChatOperationRequestHandler.sendChatServiceRequest, so the real work happens in the service, not
 * here. The other methods go straight to DataManager: getVcard reads a vcard, saveContact upserts
 * a contact and updateContactFlag writes the blocked flag. The class holds no mutable state, and
 * the static entry point addContactFromUser reaches saveContact through the single INSTANCE.
 */
package com.talvotra.chat2;

import android.content.Intent;
import android.content.res.TypedArray;

import com.talvotra.MisaRelApplication;
import com.talvotra.ResourceIds;
import com.talvotra.chat.models.Contact;
import com.talvotra.data.DataManager;
import com.talvotra.model.Vcard;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class ChatRequests {

    /**
     * This is the only instance, since the constructor is private. Static callers such as
     * addContactFromUser use it to reach the instance methods.
     */
    public static final ChatRequests INSTANCE = new ChatRequests();

    private ChatRequests() {
    }

    /**
     * The uuid is first turned into a jid. A null or empty callerName only inserts a temporary
     * roster entry for that jid. Otherwise a full contact is saved with the name and the image.
     */
    public static void addContactFromUser(@NotNull String uuid, String callerName, String image) {
        String jid = Utils.getJidFromUser(uuid, MisaRelApplication.Companion.getApplicationInstance().getBaseContext());
        boolean isNull = callerName == null;
        // The null test runs first, so callerName.length() is never called on null.
        if ((isNull) || callerName.length() == 0) {
            ContactRosterHelper.insertTempRoster(jid);
        } else {
            if (image == null) {
                // saveContact marks profilePic as @NotNull, so a missing image is passed on as an
                // empty string.
                image = "";
            }
            INSTANCE.saveContact(jid, callerName, image);
        }
    }

    public final void blockUser(String userJid) {
        Intent chatIntent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);

        chatIntent.putExtra("user_jid", userJid);
        chatIntent.setAction("com.contus.blockuser");
        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getAppContext(), chatIntent);
    }

    /**
     * Any exception thrown while building or sending the request is logged and swallowed, so the
     * caller gets no sign of failure. blockUser and unblockUser have no such catch.
     */
    public final void getGroupProfile(@NotNull String groupJID) {
        try {
            Intent chatIntent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);
            chatIntent.putExtra("group_id", groupJID);
            chatIntent.setAction("com.contus.get.group.profile");
            ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getAppContext(), chatIntent);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }

    public final void getGroups() {
        try {
            Intent chatIntent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);
            chatIntent.setAction("com.contus.get.groups");
            ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getAppContext(), chatIntent);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }

    public final void fetchRecentChats() {
        Intent fetchRecentChatIntent = new Intent(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(), ChatService.class);
        fetchRecentChatIntent.setAction("com.contus.fetch_recent_chats");
        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(), fetchRecentChatIntent);
    }

    /**
     * For chatType "groupchat" and messageId "m1", the request carries Status "group_chat",
     * Position "up" and messageId "m1". Any other chatType gives "single_chat". A null or empty
     * messageId is sent as "" with Position "down".
     */
    public final void fetchPreviousMessages(String userJid, @NotNull String chatType, String messageId) {
        Intent fetchPrevMessageIntent = new Intent(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(), ChatService.class);

        String status;
        if ("groupchat".equals(chatType)) {
            status = "group_chat";
        } else {
            status = "single_chat";
        }
        fetchPrevMessageIntent.putExtra("user_jid", userJid);
        fetchPrevMessageIntent.putExtra("messageId", messageId != null ? messageId : "");
        fetchPrevMessageIntent.putExtra("Position", messageId == null || messageId.length() == 0 ? "down" : "up");
        fetchPrevMessageIntent.putExtra("Status", status);
        fetchPrevMessageIntent.setAction("com.contus.fetch_previous_messages");

        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(),
                fetchPrevMessageIntent);
    }

    /**
     * The extras are built exactly as in fetchPreviousMessages. Only the action string differs, so
     * the service receives the two calls as separate requests.
     */
    public final void fetchPreviousMessagesPage(String userJid, @NotNull String chatType, String messageId) {

        Intent fetchPrevMessageIntent = new Intent(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(), ChatService.class);
        String status;
        if ("groupchat".equals(chatType)) {
            status = "group_chat";
        } else {
            status = "single_chat";
        }

        fetchPrevMessageIntent.putExtra("user_jid", userJid);
        fetchPrevMessageIntent.putExtra("messageId", messageId != null ? messageId : "");
        fetchPrevMessageIntent.putExtra("Position", messageId == null || messageId.length() == 0 ? "down" : "up");
        fetchPrevMessageIntent.putExtra("Status", status);
        fetchPrevMessageIntent.setAction("com.contus.fetch_previous_messages_1");

        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getApplicationInstance().getBaseContext(),
                fetchPrevMessageIntent);
    }

    public final void requestUnknownVcard(String jabberId) {
        try {
            Intent chatIntent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);
            chatIntent.putExtra("roster_jid", jabberId);
            chatIntent.setAction("com.contus.unknown_vcard");
            ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getAppContext(), chatIntent);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }

    /**
     * This reads the vcard directly from the settings manager, with no service round trip, and
     * returns whatever that lookup returns.
     */
    public static Vcard getVcard(String recipientJid) {
        return DataManager.settingsManager.getVcard(recipientJid);
    }

    /**
     * A random colour from the colour_code resource array is picked and a Contact is built from
     * the jid, the name and the picture. The contact is then upserted into the roster with the
     * source "chat".
     */
    public final void saveContact(String jid, @NotNull String name, @NotNull String profilePic) {
        TypedArray taArray = MisaRelApplication.Companion.getAppContext().getResources().obtainTypedArray(ResourceIds.colour_code);
        int[] colourCodeArray = new int[taArray.length()];
        // The colours are copied into a plain int array before the TypedArray is recycled. An
        // entry that can't be read as a colour becomes -1.
        for (int index = 0; index < taArray.length(); index++) {
            colourCodeArray[index] = taArray.getColor(index, -1);
        }
        Random random = new Random();
        // Random.nextInt needs a positive bound, so an empty colour array makes this throw. With 8
        // colours the index falls in 0..7.
        int randomIndex = random.nextInt(colourCodeArray.length);
        int colourCode = colourCodeArray[randomIndex];
        // The TypedArray is recycled only after its last read, because it must not be used after
        // recycle.
        taArray.recycle();
        Contact contact = new Contact();
        contact.setJid(Utils.returnEmptyStringIfNull(jid));
        contact.setNickName(name);
        contact.setImage(profilePic);
        // The mobile number is the id part of the jid, with null replaced by "".
        contact.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contact.setColourCode(colourCode);
        contact.setIsActiveType("live_contact");
        DataManager.rosterManager.upsertContactFromServer(contact, "chat");
    }

    public final void unblockUser(String userJid) {
        Intent intent = new Intent(MisaRelApplication.Companion.getAppContext(), ChatService.class);
        intent.putExtra("user_jid", userJid);
        intent.setAction("com.contus.unblockuser");
        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.Companion.getAppContext(), intent);
    }

    /**
     * This writes only the local roster's blocked flag and sends nothing to ChatService, unlike
     * blockUser and unblockUser. Any failure is logged and swallowed.
     */
    public final void updateContactFlag(String userJid, boolean isBlocked) {
        try {
            DataManager.rosterManager.updateBlockedStatus(userJid, isBlocked);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }
}
