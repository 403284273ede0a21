/*
 * Builds a broadcast-list IQ by walking the reply's child elements until the end tag at the
 * starting depth. Each broadcast start tag creates a fresh Broadcast. The name, id and
 * participants elements that follow fill it, and its end tag adds it to the result list.
 * Participant texts collect into a list that is handed to the broadcast at the participants end
 * tag. Loose text becomes the IQ type, and parse errors are logged so a partial list is still
 * returned.
 */
package com.talvotra.xmpp.provider;

import android.text.TextUtils;

import com.talvotra.chat.models.Broadcast;
import com.talvotra.stanza.BroadcastListIq;
import com.talvotra.chat.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the list of broadcasts with their names, ids and participants.
 */
public class BroadcastProvider extends IQProvider<BroadcastListIq> {

    /**
     * Held on the instance rather than locally, so it lives on between parse calls; fields seen
     * before any broadcast element in a reply go onto whatever Broadcast it last held.
     */
    private Broadcast currentBroadcast = new Broadcast();

    @Override
    public BroadcastListIq parse(XmlPullParser parser, int initialDepth) {
        List<Broadcast> broadcasts = new ArrayList<>();
        int eventType;
        String keyword = "";
        List<String> participants = new ArrayList<>();
        BroadcastListIq broadcastListIq = null;
        try {
            do {
                eventType = parser.next();
                String participantFieldName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:

                        if ("broadcast".equals(participantFieldName)) {
                            currentBroadcast = new Broadcast();

                        } else if ("broadcastname".equalsIgnoreCase(participantFieldName)) {
                            currentBroadcast.setName(parser.nextText());

                        } else if ("broadcastid".equalsIgnoreCase(participantFieldName)) {
                            currentBroadcast.setJid(parser.nextText());
                        } else if ("participants".equalsIgnoreCase(participantFieldName)) {
                            // Reset at each participants block so one broadcast's members don't
                            // carry into the next; a broadcast without this block never has
                            // setParticipants called.
                            participants = new ArrayList<>();

                        } else if ("participant".equalsIgnoreCase(participantFieldName)) {
                            // nextText moves the parser onto the closing participant tag, so this
                            // text is never also seen as a TEXT event below.
                            participants.add(parser.nextText());

                        }
                        break;
                    case XmlPullParser.TEXT:
                        // Keeps the last non-whitespace text event, which becomes the IQ type below.
                        if (!parser.isWhitespace()) {
                            keyword = parser.getText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("participants".equalsIgnoreCase(parser.getName())) {
                            currentBroadcast.setParticipants(participants);
                        } else if ("broadcast".equals(parser.getName())) {
                            broadcasts.add(currentBroadcast);

                        }

                }

            } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        } catch (Exception e) {
            AppLog.logException(e);
        }
        // An empty keyword and "result" both give "result"; any other text passes through, e.g. a
        // stray "error" yields the type "error".
        String type = "result".equals(keyword) || TextUtils.isEmpty(keyword)
                ? "result" : keyword;
        broadcastListIq = new BroadcastListIq(type, "jabber:iq:mod_broadcast");
        broadcastListIq.setBroadcasts(broadcasts);
        return broadcastListIq;
    }

}
