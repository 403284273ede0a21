/*
 * IQ whose child is a vCard element in the vcard-temp namespace, holding the profile JSON as the
 * text of a result element.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.IQ;
import org.json.JSONObject;

/**
 * Class to perform the stanza VcardIq.
 */
public class VcardIq extends IQ {

    private JSONObject profileJson;

    /**
     * @param profileJson profile json.
     */
    public VcardIq(JSONObject profileJson) {
        super("vCard", "vcard-temp");
        this.profileJson = profileJson;
    }

    public JSONObject getProfileJson() {
        return profileJson;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // The JSON object is turned into its string form and written as the text of result.
        xml.element("result", profileJson.toString());
        return xml;
    }
}
