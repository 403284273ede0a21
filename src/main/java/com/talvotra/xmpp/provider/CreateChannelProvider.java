/*
 * IQ provider that reads the channel attribute of a create element into a CreateChannelIq. It
 * returns null for any other element name and lets exceptions propagate.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.CreateChannelIq;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Create channel provider.
 */
public class CreateChannelProvider extends IQProvider<CreateChannelIq> {

    @Override
    public CreateChannelIq parse(XmlPullParser pullParser, int initialDepth) {
        CreateChannelIq CreateChannelIq = null;

        String tag = pullParser.getName();
        if ("create".equals(tag)) {
            String channelId = pullParser.getAttributeValue(null, "channel");
            CreateChannelIq = new CreateChannelIq(channelId);
        }

        return CreateChannelIq;
    }

}
