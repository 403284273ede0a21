/*
 * Each test runs against an HTTP server, started in setUp, that records every request into calls
 * and answers POSTs with uploadReply and anything else with "hello". A test stores media messages
 * through DataManager and waits until they read back, then asks MessageSender to upload or
 * download. It then takes the intent that call started from the shadow application and runs
 * MediaService on it by hand through a ServiceController. Results are read by polling calls, or
 * the stored upload state, while the main looper is idled.
 */
package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.talvotra.MessageSender;
import com.talvotra.chat.util.ChatUtils;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Media of a chat message goes up to the chat REST server and comes down from it: MediaService
 * posts the file with its recipient and message id, and fetches a received file by its name, each
 * with the stored chat token. A local server stands in at the chat server's address (string
 * api_domain, 127.0.0.1:8081).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    private static final String ANN = "ann@chat.test";
    /**
     * The server's handler thread appends to this list while awaitCall iterates it on the test
     * thread, so a copy-on-write list avoids a ConcurrentModificationException.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * The test thread writes this and the server thread reads it, hence volatile; the default is a
     * success reply naming the stored file.
     */
    private volatile String uploadReply = "{\"status\":200,\"data\":{\"fileToken\":\"media/n1.txt\"}}";

    @Before
    public void setUp() throws Exception {
        // The port must match the chat server address the app is configured with; tearDown stops
        // the server with no delay so that the next test can bind the port again.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        server.createContext("/", exchange -> {
            // A download is recorded as "GET /media/d1.txt chat-token\n", since a GET has an empty
            // body; a missing header would appear as "null".
            calls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = ("POST".equals(exchange.getRequestMethod()) ? uploadReply : "hello")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Stored the way the chat sign-in (ChatConfigHelper) stores the token.
        SharedPreferenceManager.instance.storeStringInPreference("username", "asha");
        // The assertions expect the plain "chat-token" in the Authorization header, so it is
        // stored in the encrypted form keyed by the username "asha" stored just above.
        SharedPreferenceManager.instance.storeStringInPreference("authToken",
                ChatUtils.encryptText("chat-token", Utils.keyText("asha", 3)));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Message mediaMessage(String mid, String type, String localPath, String fileUrl, boolean sent) {
        Message message = new Message(mid);
        message.setChatUser(ANN);
        message.setChatType("chat");
        message.setMsgType(type);
        message.setMsgTime("1700000000000000");
        message.setIsSender(sent);
        message.setStatus("N");
        MessageDetail detail = new MessageDetail(mid, "", type, "");
        MediaDetail media = new MediaDetail(mid);
        media.setLocalPath(localPath);
        media.setFileUrl(fileUrl);
        // The file URL doubles as the file name; for the received message, "d1.txt" is what ends
        // up in the download path /media/d1.txt.
        media.setFileName(fileUrl);
        media.setFileSize("5");
        detail.setMedia(media);
        message.setMsgBody(detail);
        return message;
    }

    /** Stores the message as the composer does and waits until its rows can be read back. */
    private static void store(Message message) throws InterruptedException {
        DataManager.blockManager.insertMessage(message);
        // Polls up to 50 times, 100 ms apart (5 s), until both managers return the message with
        // its media attached. On timeout it returns without failing, so a slow store shows up
        // later as a missing request.
        for (int i = 0; i < 50; i++) {
            Message stored = DataManager.blockManager.getMessageByMid(message.getMid());
            if (stored != null && DataManager.archiveManager.getMessageById(message.getMid()) != null
                    && stored.getMsgBody().getMedia() != null) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private String awaitCall(String start) throws InterruptedException {
        // Polls up to 500 rounds of 20 ms (10 s). Idling the main looper each round lets work
        // posted to it run, and null comes back if no recorded call starts with the prefix.
        for (int i = 0; i < 500; i++) {
            for (String call : calls) {
                if (call.startsWith(start)) {
                    return call;
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void uploadAndDownloadRequestsGoToTheChatServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        // A picture whose file path is empty is not uploaded.
        Message noPicture = mediaMessage("p1", "image", "", "", true);
        Message note = mediaMessage("n1", "file", file.getAbsolutePath(), "", true);
        store(noPicture);
        store(note);

        MessageSender.uploadMedia(app, noPicture);
        // Intents are taken from the shadow application in the order the MessageSender calls
        // started them, and each runs on this same service instance with a rising start id.
        ServiceController<MediaService> service = Robolectric.buildService(MediaService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        MessageSender.uploadMedia(app, note);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        String upload = awaitCall("POST /media/");
        assertNotNull(calls.toString(), upload);
        assertTrue(upload, upload.startsWith("POST /media/ chat-token\n"));
        // (?s) lets .* cross line breaks. Each multipart field's headers end with a blank line
        // (\r\n\r\n) before its value, and toUser is "ann", the part of ANN before the @.
        assertTrue(upload, upload.matches("(?s).*name=\"type\".*\r\n\r\nchat\r\n.*"));
        assertTrue(upload, upload.matches("(?s).*name=\"toUser\".*\r\n\r\nann\r\n.*"));
        assertTrue(upload, upload.matches("(?s).*name=\"messageId\".*\r\n\r\nn1\r\n.*"));
        assertTrue(upload, upload.matches("(?s).*name=\"file\"; filename=\".*\\.txt\".*\r\n\r\nhello\r\n.*"));

        Message received = mediaMessage("d1", "file", "", "d1.txt", false);
        store(received);
        MessageSender.downloadMedia(app, received);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        String download = awaitCall("GET ");
        assertEquals("GET /media/d1.txt chat-token\n", download);
        // Exactly two requests were made, the note's upload and this download, so the picture with
        // an empty path sent nothing.
        assertEquals(2, calls.size());
    }

    /** An upload the chat server turns down (status 401) ends as failed, not as uploading. */
    @Test
    public void uploadTheServerTurnsDownEndsAsFailed() throws Exception {
        // The server still answers HTTP 200 and carries the refusal in the JSON status field.
        uploadReply = "{\"status\":401,\"message\":\"Token expired\"}";
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "plan.txt");
        Files.write(file.toPath(), "squats".getBytes(StandardCharsets.UTF_8));
        Message plan = mediaMessage("n2", "file", file.getAbsolutePath(), "", true);
        // As the composer stores a media message it hands to the upload.
        plan.getMsgBody().getMedia().setIsUploading(1);
        store(plan);

        MessageSender.uploadMedia(app, plan);
        Robolectric.buildService(MediaService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertNotNull(calls.toString(), awaitCall("POST /media/"));
        int state = -1;
        // The state starts at -1 so the loop runs; it polls up to 250 rounds of 20 ms (5 s) until
        // the stored upload state drops from 1 to 0.
        for (int i = 0; i < 250 && state != 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            state = DataManager.blockManager.getMessageByMid("n2").getMsgBody().getMedia().getIsUploading();
        }
        assertEquals(0, state);
    }
}
