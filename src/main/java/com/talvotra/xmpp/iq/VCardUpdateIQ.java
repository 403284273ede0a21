/*
 * Serializes a Profile into a set vcard-temp request whose child elements follow a fixed order,
 * one per non-null profile field.
 */
package com.talvotra.xmpp.iq;

import com.talvotra.chat.models.Profile;

import org.jivesoftware.smack.packet.IQ;

/**
 * An IQ packet for updating the profile details in VCard.
 */
public class VCardUpdateIQ extends IQ {

    /**
     * Profile object.
     */
    private Profile profile;


    /**
     * Creates VCardUpdateIQ object.
     *
     * @param profile Profile object containing profile detail.
     */
    public VCardUpdateIQ(Profile profile) {
        super("vCard", "vcard-temp");
        this.profile = profile;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // The opening tag is closed first because everything below is a child element; a profile
        // whose fields are all null gives an empty vCard element.
        xml.rightAngleBracket();

        // profile must not be null, since a getter is called on it here; a null field is left out,
        // but an empty string still writes an element.
        if (profile.getNickName() != null) {
            xml.element("nickName", profile.getNickName());
        }
        if (profile.getImage() != null) {
            xml.element("image", profile.getImage());
        }
        if (profile.getName() != null) {
            xml.element("name", profile.getName());
        }
        if (profile.getMobileNumber() != null) {
            xml.element("mobileNumber", profile.getMobileNumber());
        }
        if (profile.getStatus() != null) {
            xml.element("status", profile.getStatus());
        }
        if (profile.getEmail() != null) {
            xml.element("email", profile.getEmail());
        }
        if (profile.getImagePrivacyFlag() != null) {
            xml.element("imagePrivacyFlag", profile.getImagePrivacyFlag());
        }
        if (profile.getStatusPrivacyFlag() != null) {
            xml.element("statusPrivacyFlag", profile.getStatusPrivacyFlag());
        }
        if (profile.getLastSeenPrivacyFlag() != null) {
            xml.element("lastSeenPrivacyFlag",
                    profile.getLastSeenPrivacyFlag());
        }
        // The value of getMobileNUmberPrivacyFlag is written under the element name
        // mobileNumberPrivacyFlag.
        if (profile.getMobileNUmberPrivacyFlag() != null) {
            xml.element("mobileNumberPrivacyFlag",
                    profile.getMobileNUmberPrivacyFlag());
        }
        return xml;
    }
}
