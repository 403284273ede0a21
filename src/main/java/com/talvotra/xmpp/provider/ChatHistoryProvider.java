/*
 * Turns a chat-history IQ into a UserActivityIq whose extension holds one ChatMessageHistory per
 * chat element. The type and to_user attributes are read from the starting element, and then the
 * first child decides the mode. A participants child parses recent-chat summaries, while a history
 * child parses messages with the peer and type, and only when to_user is non-empty. Errors are
 * printed and whatever was read is kept; with no chats the extension is null.
 */
package com.talvotra.xmpp.provider;

import android.text.TextUtils;

import com.talvotra.chat.models.ChatMessageHistory;
import com.talvotra.stanza.ChatHistoryExtension;
import com.talvotra.stanza.UserActivityIq;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Provider for chat history.
 */
public class ChatHistoryProvider extends IQProvider<UserActivityIq> {

    @Override
    public UserActivityIq parse(XmlPullParser parser, int initialDepth) {
        ChatHistoryExtension chatHistoryExtension = null;
        List<ChatMessageHistory> recentList = new ArrayList<>();
        int eventType;
        String type = null;
        try {
            type = parser.getAttributeValue(null, "type");
            String historyUser = parser.getAttributeValue(null, "to_user");
            // Only one event is taken, so the mode element must follow the start tag directly; a
            // whitespace text node here leaves getName null and neither branch runs.
            parser.next();
            if ("participants".equals(parser.getName())) {
                participantsLoop:
                while (true) {
                    eventType = parser.next();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("chat".equals(parser.getName())) {
                                recentList.add(ChatMessageHistory.parseRecentMessage(parser, parser.getDepth()));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // An END_TAG at initialDepth is the close of the element this provider
                            // started on, which ends the scan.
                            if (parser.getDepth() == initialDepth) {
                                break participantsLoop;
                            }
                    }
                }
            } else if ("history".equals(parser.getName()) && !TextUtils.isEmpty(historyUser)) {
                do {
                    eventType = parser.next();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("chat".equals(parser.getName())) {
                                recentList.add(ChatMessageHistory.parseHistoryMessage(parser, parser.getDepth(), historyUser, type));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!recentList.isEmpty()) {
            chatHistoryExtension = new ChatHistoryExtension(recentList);
        }
        return new UserActivityIq(type, chatHistoryExtension);
    }

}
