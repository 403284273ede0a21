package com.talvotra.service;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jxmpp.jid.impl.JidCreate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: an XMPP connection that counts as connected and signed in and keeps the stanzas
 * handed to it instead of writing them to a socket (no server, no network); what the server
 * sends is handed to it as XML, which Smack parses and gives to the listeners and to the requests
 * waiting for an answer, as it does with what it reads from the socket. Smack's Android
 * initializer (smack-android, not on the class path) would set Smack's Base64 encoder; the
 * constructor needs one, so this sets a plain one first.
 */
public class XmppTestConnection extends XMPPTCPConnection {

    public final List<Stanza> sent = new CopyOnWriteArrayList<>();

    static {
        org.jivesoftware.smack.util.stringencoder.Base64.setEncoder(
                new org.jivesoftware.smack.util.stringencoder.Base64.Encoder() {
                    @Override
                    public byte[] decode(String string) {
                        return java.util.Base64.getDecoder().decode(string);
                    }

                    @Override
                    public byte[] decode(byte[] input, int offset, int length) {
                        return java.util.Base64.getDecoder().decode(java.util.Arrays.copyOfRange(input, offset, offset + length));
                    }

                    @Override
                    public String encodeToString(byte[] input, int offset, int length) {
                        return new String(encode(input, offset, length), java.nio.charset.StandardCharsets.US_ASCII);
                    }

                    @Override
                    public byte[] encode(byte[] input, int offset, int length) {
                        return java.util.Base64.getEncoder().encode(java.util.Arrays.copyOfRange(input, offset, offset + length));
                    }
                });
    }

    public XmppTestConnection() throws Exception {
        super(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("chat.test")
                .setHost("127.0.0.1")
                .build());
        connected = true;
        authenticated = true;
        user = JidCreate.entityFullFrom("asha@chat.test/Mobile");
    }

    /** Hands the connection a stanza the server sends. */
    public void receive(String xml) throws Exception {
        parseAndProcessStanza(PacketParserUtils.getParserFor(xml));
    }

    /** Waits (5 s at most) until the connection was handed a stanza of the given type, and returns the last. */
    public <T extends Stanza> T awaitSent(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (int j = sent.size() - 1; j >= 0; j--) {
                if (type.isInstance(sent.get(j))) {
                    return type.cast(sent.get(j));
                }
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("nothing sent of " + type.getSimpleName() + ": " + sent);
    }

    @Override
    protected void throwNotConnectedExceptionIfAppropriate() {
    }

    @Override
    protected void sendStanzaInternal(Stanza stanza) {
        sent.add(stanza);
    }

    /** Makes this the connection ChatService holds, as its connect() does after logging in. */
    public void install() throws Exception {
        java.lang.reflect.Field field = ChatService.class.getDeclaredField("connection");
        field.setAccessible(true);
        field.set(null, this);
    }

    public static void uninstall() throws Exception {
        java.lang.reflect.Field field = ChatService.class.getDeclaredField("connection");
        field.setAccessible(true);
        field.set(null, null);
    }
}
