/*
 * Parses a group query reply into a GroupQueryIq whose shape follows the type attribute of the
 * starting query element. For get_participants it gathers Participant objects plus a JSON profile
 * of vcard fields. For get_group_ids it gathers one GroupModel per groupid element. Any other type
 * reads groupdetails into a single GroupModel. Every path walks the same event loop up to the end
 * tag at the starting depth, and the last text seen serves as a fallback result for other query
 * types.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.chat.models.GroupModel;
import com.talvotra.chat.models.Participant;
import com.talvotra.stanza.GroupQueryIq;
import com.talvotra.chat.util.AppLog;
import com.talvotra.chat.util.ChatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses group query results: participants, group ids or a group vcard, depending on the query type.
 */
public class GroupParticipantsProvider extends IQProvider<GroupQueryIq> {


    /**
     * Kept on the instance, so it persists across parse calls; fields arriving before any
     * participant element land on the participant from the previous element or call.
     */
    private Participant currentParticipant = new Participant();

    /**
     * Fills one participant field from the element's text and ignores names outside the five
     * handled cases. Read errors are logged rather than thrown, so a bad field leaves the rest of
     * the participant intact.
     */
    public static void parseParticipantField(Participant participant, XmlPullParser parser, String fieldName) {
        try {
            switch (fieldName) {
                case "jid":
                    participant.setJid(parser.nextText());
                    break;
                case "affiliation":
                    participant.setAffiliation(parser.nextText());
                    break;
                case "itemid":
                    participant.setId(parser.nextText());
                    break;
                case "subscription":
                    participant.setSubscription(parser.nextText());
                    break;
                case "nick_name":
                    participant.setNickName(parser.nextText());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    public GroupQueryIq parse(final XmlPullParser parser, final int initialDepth) throws IOException, XmlPullParserException {
        int eventType;
        String keyword = "";
        // Only a starting element named query yields a type; anything else gets "", which matches
        // no branch and ends in the keyword fallback.
        String qtype = "query".equals(parser.getName()) ? parser.getAttributeValue(null, "type") : "";
        GroupModel groupModel = null;
        boolean setCreatedAt = false;
        List<Participant> participants = new ArrayList<>();
        List<GroupModel> groupIdsList = new ArrayList<>();
        JSONObject profile = new JSONObject();
        do {
            eventType = parser.next();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("get_participants".equals(qtype)) {
                        if ("participant".equals(parser.getName())) {
                            currentParticipant = new Participant();
                        } else if ("vcard-temp".equalsIgnoreCase(parser.getNamespace())) {
                            ChatUtils.putProfileField(profile, parser, parser.getName());
                        } else {
                            parseParticipantField(currentParticipant, parser, parser.getName());
                        }
                        // The first created_at element is copied into the profile, and the flag
                        // stops later ones from overwriting it.
                        if (!setCreatedAt && parser.getName().equals("created_at")) {
                            try {
                                profile.put("created_at", parser.nextText());
                                setCreatedAt = true;
                            } catch (JSONException e) {
                                AppLog.logException(e);
                            }
                        }
                    } else if ("get_group_ids".equals(qtype) && "groupid".equals(parser.getName())) {
                        GroupModel groupId = new GroupModel();
                        // The attribute must be read before nextText, which moves the parser past
                        // the start tag and its attributes.
                        groupId.setGroupCreatedTime(parser.getAttributeValue(null, "created_at"));
                        groupId.setGroupId(parser.nextText());
                        groupIdsList.add(groupId);
                    } else {
                        if ("groupdetails".equalsIgnoreCase(parser.getName())) {
                            groupModel = new GroupModel();
                            groupModel.setGroupId(parser.getAttributeValue(null, "groupid"));
                            groupModel.setGroupCreatedTime(parser.getAttributeValue(null, "createddate"));
                        } else if ("nickName".equalsIgnoreCase(parser.getName())) {
                            // nickName and image count only after a groupdetails element has
                            // created the model; earlier ones are dropped.
                            if (groupModel != null) {
                                groupModel.setGroupName(parser.nextText());
                            }
                        } else if ("image".equalsIgnoreCase(parser.getName())) {
                            if (groupModel != null) {
                                groupModel.setGroupImage(parser.nextText());
                            }
                        }
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Overwritten by every text event, whitespace included, so only the last one
                    // survives for the fallback result.
                    keyword = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    if ("participant".equals(parser.getName())) {
                        participants.add(currentParticipant);
                    }
                    break;

            }
        } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        if ("get_participants".equals(qtype)) {
            return new GroupQueryIq(participants, profile, qtype);
        } else if ("get_group_ids".equals(qtype)) {
            return new GroupQueryIq(groupIdsList);
        } else if ("get_group_vcard".equals(qtype)) {
            // If no groupdetails element was seen, the model passed here is null.
            return new GroupQueryIq(groupModel);
        }
        // Any other type, e.g. "" from a non-query start element, returns the last text together
        // with that type.
        return new GroupQueryIq(keyword, qtype);
    }

}
