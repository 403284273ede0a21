/*
 * Collects the text of submission-id and jid elements nested anywhere in the current element into
 * one MixElement, stopping at the end tag back at the starting depth.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.xmpp.MixElement;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Provider for Submission ID.
 */
public class SubmissionProvider extends ExtensionElementProvider<MixElement> {

    @Override
    public MixElement parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException {
        MixElement submissionId = new MixElement();
        boolean done = false;
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                // Other child names are passed over, and if either element repeats, its last text
                // wins; parser errors propagate to the caller.
                if (parser.getName().equals("submission-id")) {
                    submissionId.setSubmissionId(parser.nextText());
                } else if (parser.getName().equals("jid")) {
                    submissionId.setJid(parser.nextText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getDepth() == initialDepth) {
                    done = true;
                }
            }
        }
        return submissionId;
    }
}
