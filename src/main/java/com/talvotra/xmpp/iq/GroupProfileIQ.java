/*
 * Builds a set-type IQ in the jabber:iq:mixgroupchat namespace, addressed to the group JID taken
 * from the profile. Its query child carries status="set_group_info" and a profile element that
 * wraps a vcard-temp vCard. The profile is stored by reference and only read when the XML is
 * built, so changes made to it after construction still reach the output.
 */
package com.talvotra.xmpp.iq;

import com.talvotra.chat.models.Profile;

import org.jivesoftware.smack.packet.IQ;

/**
 * Xmpp iq packet to update group profile.
 *
 */
public class GroupProfileIQ extends IQ {

    private Profile profile;

    public GroupProfileIQ(Profile profile) {
        super("query", "jabber:iq:mixgroupchat");

        this.profile = profile;
        this.setType(Type.set);
        // The profile must not be null, because getJid() is called on it here and would throw
        // during construction.
        this.setTo(profile.getJid());
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Attributes have to be added before rightAngleBracket closes the query start tag; after
        // that, only child elements can follow.
        xml.attribute("status", "set_group_info");
        xml.rightAngleBracket();
        xml.halfOpenElement("profile");

        xml.rightAngleBracket();
        xml.halfOpenElement("vCard");
        // The vcard-temp namespace is set on vCard alone, so the field elements inside it inherit
        // that namespace.
        xml.xmlnsAttribute("vcard-temp");
        xml.rightAngleBracket();

        // Each field is written only when it is non-null and non-empty, so blank values are left
        // out of the vCard instead of being sent as empty elements; for example, a profile with
        // only a nickname yields a vCard holding just nickName.
        if (profile.getNickName() != null && !profile.getNickName().isEmpty()) {
            xml.element("nickName", profile.getNickName());
        }
        if (profile.getImage() != null && !profile.getImage().isEmpty()) {
            xml.element("image", profile.getImage());
        }
        if (profile.getGroupType() != null && !profile.getGroupType().isEmpty()) {
            xml.element("groupType", profile.getGroupType());
        }
        if (profile.getGroupLatitude() != null && !profile.getGroupLatitude().isEmpty()) {
            xml.element("groupLatitude", profile.getGroupLatitude());
        }
        if (profile.getGroupLongitude() != null && !profile.getGroupLongitude().isEmpty()) {
            xml.element("groupLongitude", profile.getGroupLongitude());
        }
        if (profile.getGroupCategory() != null && !profile.getGroupCategory().isEmpty()) {
            xml.element("groupCategory", profile.getGroupCategory());
        }
        if (profile.getCreated_at() != null && !profile.getCreated_at().isEmpty()) {
            xml.element("created_at", profile.getCreated_at());
        }
        if (profile.getStatus() != null && !profile.getStatus().isEmpty()) {
            xml.element("status", profile.getStatus());
        }

        xml.closeElement("vCard");
        xml.rightAngleBracket();
        xml.closeElement("profile");


        return xml;
    }
}
