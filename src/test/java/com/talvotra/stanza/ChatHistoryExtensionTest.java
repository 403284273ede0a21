package com.talvotra.stanza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

/**
 * Chat history: the history extension of the chat server's user activities writes a closed element.
 */
public class ChatHistoryExtensionTest {

    @Test
    public void historyExtensionWritesAClosedElement() {
        assertEquals("<history xmlns='jabber:iq:user_activities'/>",
                new ChatHistoryExtension(new ArrayList<>()).toXML().toString());
    }
}
