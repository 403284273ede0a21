package com.talvotra.xmpp.iq;

import android.text.TextUtils;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Used for adding the new members for the Broadcast.
 */
public class BroadcastUsersIQ extends IQ {

    /**
     * The list of users.
     */
    private List<String> users;

    /**
     * The status of Broadcast.
     */
    private String status;

    /**
     * The name for Broadcast Message.
     */
    private String name;

    /**
     * Instantiates a new Broadcast users iq.
     *
     * @param groupJID the group jid
     * @param status   the status
     * @param users    the users
     * @param name     the name
     */
    public BroadcastUsersIQ(String groupJID,
                            String status,
                            List<String> users,
                            String name) {
        super("query", "jabber:iq:mod_broadcast");
        this.name = name;
        setType(Type.set);
        setTo(groupJID);
        this.status = status;
        this.users = users;
    }

    /**
     * Instantiates a new Broadcast users iq.
     *
     * @param groupJID the group jid
     * @param status   the status
     * @param users    the users
     */
    public BroadcastUsersIQ(String groupJID,
                            String status,
                            List<String> users) {
        // Delegates with a null name, so no name attribute is written.
        this(groupJID, status, users, null);
    }

    /**
     * Adds the new user to broadcast
     *
     * @param xml  the xml
     * @param user the user
     */
    private void addUser(IQChildElementXmlStringBuilder xml, String user) {
        // Each user becomes one broadcast_user element with the user string as its text.
        xml.element("broadcast_user", user);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // The attribute order is name then status, the reverse of BroadcastIQ.
        xml.halfOpenElement("broadcast");
        if (!TextUtils.isEmpty(name)) {
            xml.attribute("name", name);
        }
        xml.attribute("status", status);
        xml.rightAngleBracket();
        xml.openElement("users");
        // users must be non-null. An empty list yields an empty users element. Example: ["a","b"]
        // gives two broadcast_user children inside users.
        int length = users.size();
        for (int i = 0; i < length; i++) {
            addUser(xml, users.get(i));
        }
        xml.closeElement("users");
        // Only the nested broadcast element is closed here. The outer query element is closed
        // after this method returns.
        xml.closeElement("broadcast");
        return xml;
    }
}
