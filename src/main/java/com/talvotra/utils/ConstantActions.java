/*
 * Defines string constants that name actions passed between parts of the app, so senders and
 * listeners share one name instead of retyping the value. Most values sit under one dotted prefix,
 * and many requests are paired with a callback constant. The class holds no state and cannot be
 * instantiated. Every constant but one is a string literal, which the compiler copies into each
 * class that reads it. Only the forcible update action is built at runtime, and reading it
 * triggers this class's static initialization, which needs the application context to be ready.
 */
package com.talvotra.utils;

import com.talvotra.MisaRelApplication;

/**
 * Holds Callback Action names.
 */
public class ConstantActions {

    /*
        Not instantiable
     */
    private ConstantActions() {
    }

    /**
     * The value uses the same fixed dotted prefix as most constants here, not the app's package
     * name. So it does not share a prefix with the forcible update action on the next line.
     */
    public static final String INTENT_ACTION_USER_BLOCKED_OR_UNBLOCKED = "com.contus.user.blocked.or.unblocked";

    /**
     * This is not a compile-time constant: it is computed when the class is first initialized, by
     * calling getPackageName() on whatever MisaRelApplication.getAppContext() returns. If that is
     * null at that moment, initialization throws and the class stays unusable for the rest of the
     * process, so the first read must come after the context is set. For a package com.example.app
     * the value becomes com.example.app.forcible_update.
     */
    public static final String INTENT_ACTION_FORCIBLE_UPDATE = MisaRelApplication.getAppContext().getPackageName() + ".forcible_update";

    /**
     * Because this is a literal constant, javac copies the value into every class that reads it.
     * Changing the string takes effect in those classes only after they are recompiled too.
     */
    public static final String CREATE_GROUP = "com.contus.create.group";

    public static final String DELETE_GROUP = "com.contus.delete.group";

    public static final String UPDATE_PROFILE = "com.contus.update.profile";

    public static final String LAST_SEEN_MODE = "com.contus.lastseen";

    public static final String LAST_ACTIVITY = "com.contus.lastactivity";

    public static final String SYNC_MOBILE_NUMBERS = "com.contus.contact.sync";

    public static final String COMPOSE = "com.contus.compose";

    /**
     * The value extends COMPOSE's value with a .result suffix, and COMPOSE_GONE below adds .gone.
     * Keep all three distinct so a listener for one never matches another.
     */
    public static final String COMPOSE_RESULT = "com.contus.compose.result";

    public static final String COMPOSE_GONE = "com.contus.compose.gone";

    public static final String CALLS_PAGINATION = "com.contus.calls_pagination";

    public static final String REGISTER_CONFIRMATION = "com.contus.register.confirmation";

    public static final String MEETING_ATTEND_STATUS = "com.contus.meeting.attend.status";

    public static final String GROUP_PROFILE_UPDATED_CALLBACK = "com.contus.group.profile.updated";

    public static final String GROUP_INFO_UPDATE = "com.contus.group.info.update";

    public static final String LOGIN_REQ = "com.contus.login";

    public static final String CHANGE_WEB_CHAT_SECRET_KEY = "com.contus.change_web_chat_key";

    public static final String LOGOUT_REQ = "com.contus.logout";

    public static final String SEND_CHAT = "com.contus.sendchat";

    public static final String SEND_RECALL = "com.contus.sendrecall";

    /**
     * The group membership callbacks drop the group segment and use their own wording. Their
     * values cannot be rebuilt from the request constants by appending .callback.
     */
    public static final String GROUP_NEW_USER_CALLBACK = "com.contus.new.users.add.callback";

    public static final String GROUP_REMOVE_USER_CALLBACK = "com.contus.remove.user.removed.callback";

    public static final String GROUP_ADMIN_CHANGED_CALLBACK = "com.contus.group.admin.changed";

    public static final String SEND_GROUP_RECALL = "com.contus.grouprecall";

    public static final String SEND_MEETING = "com.contus.sendmeeting";

    public static final String OPEN_PROFILE = "com.contus.profile";

    public static final String UPDATE_PROFILE_CALLBACK = "com.contus.updateprofile.callback";

    public static final String PROFILE_CALLBACK = "com.contus.profile.callback";

    public static final String SEND_MEETING_STATUS = "com.contus.sendmeetingstatus";

    public static final String GET_GROUPS = "com.contus.get.groups";

    public static final String MEETING_ADD_PARTICIPANT = "com.contus.meeting.add.participants";

    /**
     * This value is GET_GROUPS's value plus .callback. Several pairs here follow that pattern,
     * among them delete broadcast, update broadcast name, clear messages and server time.
     */
    public static final String GET_GROUPS_CALLBACK = "com.contus.get.groups.callback";

    public static final String GROUP_UPDATED_CALLBACK = "com.contus.update.group.callback";

    public static final String GROUP_CREATED_CALLBACK = "com.contus.create.group.callback";

    public static final String GROUP_GET_PARTICIPANT = "com.contus.group.get.participants";

    public static final String GROUP_ADD_PARTICIPANT = "com.contus.group.add.participants";

    public static final String GROUP_ADD_PARTICIPANT_CALLBACK = "com.contus.add.participant.callback";

    public static final String GROUP_GET_PARTICIPANTS_CALLBACK = "com.contus.get.participants.callback";

    public static final String GROUP_REVOKE_ADMIN_ACCESS = "com.contus.group.revoke.admin.access";
    public static final String GROUP_REMOVE_ADMIN = "com.contus.group.remove.admin";
    public static final String BROADCAST_ADD_USERS = "com.contus.broadcast.add.users";
    /**
     * The broadcast add-users callback has no broadcast segment in its value. It must stay
     * different from the group add-participant callback value, which also starts with
     * com.contus.add.
     */
    public static final String BROADCAST_ADD_USERS_CALLBACK = "com.contus.add.users.callback";

    public static final String BROADCAST_REMOVE_USERS = "com.contus.broadcast.remove.users";

    public static final String CREATE_BROADCAST = "com.contus.create.broadcast";

    public static final String GET_BROADCASTS = "com.contus.get.broadcasts";

    public static final String GROUP_REMOVE_ADMIN_CALLBACK = "com.contus.remove.admin.callback";
    public static final String BROADCAST_CREATED_CALLBACK = "com.contus.create.broadcast.callback";

    public static final String BROADCAST_REMOVE_USERS_CALLBACK = "com.contus.remove.users.callback";

    public static final String DELETE_BROADCAST = "com.contus.delete.broadcast";

    public static final String GET_GROUP_PROFILE = "com.contus.get.group.profile";

    public static final String UPDATE_BROADCAST_NAME = "com.contus.update.broadcast.name";

    public static final String DELETE_BROADCAST_CALLBACK = "com.contus.delete.broadcast.callback";

    /**
     * This callback's value drops the group segment that GROUP_MAKE_ADMIN's value has. Callback
     * names in this class cannot always be derived by appending .callback to the request value.
     */
    public static final String GROUP_MAKE_ADMIN_CALLBACK = "com.contus.make.admin.callback";

    public static final String GROUP_MAKE_ADMIN = "com.contus.group.make.admin";

    public static final String UPDATE_BROADCAST_NAME_CALLBACK = "com.contus.update.broadcast.name.callback";

    public static final String GET_GROUPS_ROSTER = "com.contus.group.get.roster";

    public static final String SYNC_CALLBACK = "com.contus.sync.callback";

    public static final String MESSAGE_CALLBACK = "com.contus.msgcallback";

    public static final String CONNECTION_CALLBACK = "com.contus.connection.callback";

    public static final String CONNECTION_NOT_AUTHORIZED = "com.contus.connection.not_authorized.called";

    public static final String CONNECTION_FAILED = "com.contus.connection.failed.called";

    /**
     * This value and the reconnection-success value both sit under connection.failed, the same
     * prefix as CONNECTION_FAILED's value, although their names do not say failed.
     */
    public static final String CONNECTION_RECONNECTING = "com.contus.connection.failed.reconnecting";

    public static final String CONNECTION_RECONNECTION_SUCCESS = "com.contus.connection.failed.reconnectionsuccess";

    public static final String HISTORY_MESSAGE_CALLBACK = "com.contus.historymsgcallback";

    public static final String HISTORY_MESSAGE_FETCH_CALLBACK = "com.contus.historymsgfetchcallback";

    public static final String RECENT_MESSAGE_FETCH_CALLBACK = "com.contus.recentmsgfetchcallback";

    public static final String LOGIN_CALLBACK = "com.contus.login.callback";

    public static final String MESSAGE_STATUS_CALLBACK = "com.contus.msgstatus";

    public static final String NETWORK_STATE_STATUS = "com.contus.connection.network_status";

    /**
     * Package-private, unlike the rest, so only code in com.talvotra.utils can name it.
     */
    static final String CHAT_CONNECTION_ERROR_RESPONSE = "com.contus.chat.connection.error.response";

    /**
     * Keep this value character for character as it is. Any code comparing action strings must
     * match it exactly, including its spelling.
     */
    public static final String QUICK_SHARE_UPLOAD_RESPONSE = "com.contus.quickshare.reponse";


    public static final String GET_PROFILE = "com.contus.getprofile";

    public static final String GET_ROSTER = "com.contus.getroster";

    public static final String GET_ROSTER_CALLBACK = "com.contus.roster.callback";

    public static final String GET_PROFILE_RESULT = "com.contus.getprofile.callback";

    public static final String UPDATE_PRESENCE = "com.contus.presence";

    public static final String SEND_RECEIVED = "com.contus.sendreceived";

    public static final String SEND_SEEN = "com.contus.sendseen";

    public static final String GROUP_EXIT_PARTICIPANT = "com.contus.group.exit.participant";

    public static final String GROUP_EXIT_PARTICIPANT_CALLBACK = "com.contus.exit.participant.callback";

    public static final String GROUP_REMOVE_PARTICIPANT = "com.contus.group.remove.participant";

    public static final String GROUP_REMOVE_PARTICIPANT_CALLBACK = "com.contus.remove.participant.callback";

    public static final String SET_FAVOURITE = "com.contus.favourite.messages";

    /**
     * The value reads unfavourite, which keeps it distinct from SET_FAVOURITE's favourite.messages
     * value.
     */
    public static final String UPDATE_FAVOURITE = "com.contus.unfavourite.messages";

    /**
     * The value is a bare camel-case word with no dotted prefix. By contrast, UPSTREAM_CALLBACK
     * below uses the com.contus namespace, so the two differ in form, not just by a suffix.
     */
    public static final String UPSTREAM = "upStream";

    public static final String UPSTREAM_CALLBACK = "com.contus.upstream";

    public static final String BLOCK_USER = "com.contus.blockuser";

    public static final String UNBLOCK_USER = "com.contus.unblockuser";

    public static final String BLOCK_LIST = "com.contus.blocklist";

    /**
     * This value and BLOCK_CONTACT_LIST_CALLBACK's value differ only in blocking versus block.
     * Edit either with care so they never collapse into the same string.
     */
    public static final String ACTION_USER_BLOCKED_BY_SOMEONE = "com.contus.blocking.contact.list.callback";

    public static final String BLOCK_CONTACT_LIST_CALLBACK = "com.contus.block.contact.list.callback";

    public static final String DELETE_MESSAGES = "com.contus.delete.messages";

    public static final String DELETE_MESSAGES_CALLBACK = "com.contus.delete.messages.callback";

    public static final String MEDIA_UPLOAD_DOWNLOAD = "com.contus.media.load";

    /**
     * This is the only action here under the com.misarel.service.action prefix rather than
     * com.contus. Listeners must use this exact value.
     */
    public static final String MEDIA_STATUS = "com.misarel.service.action.mediadownloadcallback";

    public static final String UPLOAD_UN_SYNCED_CALLS = "com.contus.upload_un_synced_calls";

    public static final String CALL_RECEIVED = "com.contus.received";

    public static final String RECONNECT = "com.contus.reconnect";

    public static final String FETCH_PREVIOUS_MESSAGES = "com.contus.fetch_previous_messages";

    /**
     * The value is FETCH_PREVIOUS_MESSAGES's value with _1 appended, which keeps the two actions
     * separate.
     */
    public static final String FETCH_PREVIOUS_MESSAGES_WHICH_HAS_RECENT_MSG_MEDIA = "com.contus.fetch_previous_messages_1";

    public static final String FETCH_RECENT_CHATS = "com.contus.fetch_recent_chats";

    public static final String CHANGE_WEB_CHAT_SECRET_KEY_CALLBACK = "com.contus.change_web_chat_key.callback";

    /**
     * NETWORK_STATE_STATUS above and this constant share the connection.network_ prefix and differ
     * only in the final word.
     */
    public static final String NETWORK_STATE_CHANGE = "com.contus.connection.network_change";

    public static final String GET_SERVER_TIME = "com.contus.server.time";

    public static final String GET_SERVER_TIME_CALLBACK = "com.contus.server.time.callback";

    public static final String GET_UNKNOWN_VCARD = "com.contus.unknown_vcard";

    public static final String GET_UNKNOWN_PROFILE = "com.contus.getunknownprofile";

    public static final String CLEAR_MESSAGES = "com.contus.clear.messages";

    public static final String CLEAR_ALL_MESSAGES = "com.contus.clear.all.messages";

    public static final String CLEAR_MESSAGES_CALLBACK = "com.contus.clear.messages.callback";

    public static final String CLEAR_ALL_MESSAGES_CALLBACK = "com.contus.clear.all.messages.callback";

    /**
     * Like UPSTREAM, these two values are bare camel-case words rather than dotted action names.
     */
    public static final String REMAINING_SIZE = "remainingSize";
    public static final String SOURCE_SIZE = "sourceSize";

}
