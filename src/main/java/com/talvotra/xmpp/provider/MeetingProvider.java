/*
 * Reads a media call element. Its call attributes are copied when the element is named mediacall.
 * Each nested user element then adds its nick attribute and its text to two parallel lists, until
 * the end tag at the starting depth. Errors are logged, and the element is returned with whatever
 * was read.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.xmpp.MediaCallElement;
import com.talvotra.chat.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a media call element with its attributes and the users it lists.
 */
public class MeetingProvider extends ExtensionElementProvider<MediaCallElement> {

    @Override
    public MediaCallElement parse(XmlPullParser parser, int initialDepth) {
        MediaCallElement meetingStanza = new MediaCallElement();
        List<String> memberList = new ArrayList<>();
        List<String> inviteMemberList = new ArrayList<>();
        // Attached before the try so the element has both lists set even if parsing fails midway.
        meetingStanza.setMembers(memberList);
        meetingStanza.setInvitedMembers(inviteMemberList);
        try {
            if ("mediacall".equals(parser.getName())) {
                // getAttributeValue gives null for any attribute missing from the element, and an
                // element not named mediacall leaves all these fields unset.
                meetingStanza.setRoomId(parser.getAttributeValue(null, "room_id"));
                meetingStanza.setCallMode(parser.getAttributeValue(null, "call_mode"));
                meetingStanza.setCallTime(parser.getAttributeValue(null, "call_time"));
                meetingStanza.setCallType(parser.getAttributeValue(null, "call_type"));
                meetingStanza.setCallStatus(parser.getAttributeValue(null, "call_status"));
                meetingStanza.setSessionStatus(parser.getAttributeValue(null, "session_status"));
                meetingStanza.setSessionId(parser.getAttributeValue(null, "nick_name"));
            }
            int eventType;
            do {
                eventType = parser.next();
                String participantUsername = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("user".equalsIgnoreCase(participantUsername)) {
                            // The nick attribute is read before nextText, which leaves the start
                            // tag. The two lists stay index-aligned: a user element with nick
                            // "Ann" and text a@x puts "Ann" in the invited list at the same index
                            // as a@x in the member list.
                            inviteMemberList.add(parser.getAttributeValue(null, "nick"));
                            memberList.add(parser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
            } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        } catch (Exception e) {
            AppLog.logException(e);
        }
        String p = "Meeting provider-> room id: " + meetingStanza.getRoomId() + " mode: " + meetingStanza.getCallMode() +
                "  time: " + meetingStanza.getCallTime() + "  type: " + meetingStanza.getCallType() +
                "  status: " + meetingStanza.getCallStatus() + " session status: " + meetingStanza.getSessionStatus() +
                " users: " + memberList.toString() + " users names: " + inviteMemberList.toString() +
                "nick name: " + meetingStanza.getSessionId();

        return meetingStanza;
    }


}
