/*
 * Builds a plain-text transcript of the given messages on a background thread and collects
 * FileProvider URIs for attached media. It then hands subject, body and attachments to
 * EmailChatUtils to send. onPreExecute shows a progress dialog and doInBackground appends one
 * "date - sender text" line per message to the shared emailBody field. onPostExecute dismisses the
 * dialog, turns the title into a display name and sends. Because emailBody and attachments build
 * up across a run, each execution needs a new instance.
 */
package com.talvotra.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.talvotra.StringResourceIds;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import java.io.File;
import java.util.ArrayList;

/**
 * Async task that builds a chat transcript and sends it by email.
 */
class ChatEmailTask extends AsyncTask<Message, Void, Boolean> {

    private Context context;

    private EmailChatUtils emailSender;

    private ProgressDialog progressDialog;

    /**
     * Grows line by line in buildEmailBody; its final text is what is sent.
     */
    private String emailBody = "";

    /**
     * Filled on the background thread by addAttachment and read in onPostExecute after the
     * background work finishes.
     */
    private ArrayList<Uri> attachments = new ArrayList<>();

    private String title;

    /**
     * Instantiates a new Chat email task.
     *
     * @param activity the activity
     * @param title    the title
     */
    public ChatEmailTask(Context activity, String title) {
        this.context = activity;
        this.title = title;
        emailSender = new EmailChatUtils();

        progressDialog = new ProgressDialog(activity);
    }

    /**
     * The file name is the text after the last '/', so "dir/Audio_1.aac" gives "Audio_1.aac
     * (Media)". A path with no '/' gives the whole path. A non-empty caption is added on its own
     * line, and the file is also queued as an attachment.
     */
    private String describeMedia(Message message) {
        String audioFileName;
        MediaDetail mediaDetail = message.getMsgBody()
                .getMedia();

        int index = mediaDetail.getLocalPath()
                .lastIndexOf('/');
        audioFileName = mediaDetail.getLocalPath()
                .substring(index + 1);
        String result = audioFileName + " (Media)";
        if (mediaDetail.getCaption() != null && !mediaDetail.getCaption()
                .isEmpty()) {
            result += "\n" + mediaDetail.getCaption();
        }
        addAttachment(message.getMsgBody());
        return result;
    }

    /**
     * A recalled message shows only the recall notice, whatever its type; a null recall flag
     * counts as not recalled.
     */
    private String describeMessage(Message message) {
        String messageText;
        if (message.getRecall() != null && message.getRecall()) {
            if (message.getIsSender()) {
                messageText = context.getResources().getString(StringResourceIds.single_chat_sender_recall);
            } else {
                messageText = context.getResources().getString(StringResourceIds.single_chat_receiver_recall);
            }
        } else {
            MessageDetail msgDetail = message.getMsgBody();
            String msgType = msgDetail.getMessageType();
            // Media goes through the download check; a contact becomes "Contact", a newline, then
            // "name:phone". A location becomes "Location" plus a map image URI, and any other type
            // uses the raw message text.
            if (new MediaAvailability().isMediaType(msgType)) {
                messageText = describeMediaOrPlaceholder(message);
            } else if ("contact".equals(msgType)) {
                ContactMessage contact = msgDetail.getContact();
                messageText = "Contact" + "\n" + contact.getName() + ":" + contact.getPhoneNumber();
            } else if ("location".equals(msgType)) {
                LocationMessage location = msgDetail.getLocation();
                messageText = "Location" + "\n" + Utils.getMapImageUri(location.getLatitude(), location.getLongitude());
            } else {
                messageText = message.getMsgBody().getMessage();
            }
        }
        return messageText;
    }

    /**
     * Media the user sent is always described; received media is described only when its download
     * state is 4, and otherwise shows the placeholder.
     */
    private String describeMediaOrPlaceholder(Message message) {
        MediaDetail md = message.getMsgBody().getMedia();
        String str;
        if (md != null) {
            if (message.getIsSender()) {
                str = describeMedia(message);
            } else {
                // 4 marks received media that has been downloaded
                if (md.getIsDownloaded() == 4) {
                    str = describeMedia(message);
                } else {
                    str = "<Media not available>";
                }
            }
        } else {
            str = "<Media not available>";
        }
        return str;
    }

    /**
     * An empty path adds nothing. FileProvider throws IllegalArgumentException for a file outside
     * its configured paths, which ends the transcript through the catch in buildEmailBody.
     */
    private void addAttachment(MessageDetail msgDetail) {
        String filePath = Utils.returnEmptyStringIfNull(msgDetail.getMedia().getLocalPath());
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            Uri fileUri = FileProvider.getUriForFile(context, context.getResources().getString(StringResourceIds.app_provider), file);
            attachments.add(fileUri);
        }
    }

    private String buildEmailBody(Message... params) {

        // Any exception ends the loop at the failing message; lines already appended to emailBody
        // are still sent, followed by a note that the remaining messages are missing.
        try {

            String messageTypeNotify =
                    context.getResources().getString(StringResourceIds.message_type_notify);
            for (Message message : params) {
                // msgTime must be a numeric string; a parse failure is caught below and stops the
                // loop.
                String date = emailSender.getMessageDateTime(context, Long.parseLong(message.getMsgTime()));
                String sender = "";
                // Messages of the notify type get no sender prefix. Own messages use the stored
                // profile name, and received ones use the group sender's or chat user's nickname.
                if (!message.getMsgBody().getMessageType().equalsIgnoreCase(messageTypeNotify)) {
                    if (message.getIsSender()) {
                        sender = SharedPreferenceManager.instance.getStringFromPreference("profile_name") + ": ";
                    } else {
                        sender = context.getResources().getString(StringResourceIds.user_name);
                        if (message.getGroupChatSender() != null) {
                            sender = DataManager.settingsManager.getVcard(message.getGroupChatSender()).getNickName() + ": ";
                        } else if (message.getChatUser() != null) {
                            sender = DataManager.rosterManager.getRosterByJid(message.getChatUser()).getVcard().getNickName() + ": ";
                        }
                    }
                }
                emailBody += date + " - " + sender + describeMessage(message) + "\n";
            }
        } catch (Exception e) {
            LogMessage.e("ChatSdk", e);
            emailBody += "<Remaining messages not available>\n";
        }
        return emailBody;
    }

    @Override
    protected Boolean doInBackground(Message... params) {
        // The Boolean result is always false and onPostExecute never reads it.
        emailBody = buildEmailBody(params);
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // Only a non-empty title is turned into a display name before it goes into the subject.
        if (title != null && title.length() > 0) {
            title = DataManager.settingsManager.getDisplayName(title);
        }
        // The subject is the app name, the "conversation with" text and the title, and the
        // recipient list is empty.
        emailSender.sendingEmail(context, context.getString(StringResourceIds.title_app_name) + " " + context.getString(StringResourceIds.msg_conversation_with) + " " + title, emailBody, new String[]{}, attachments);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown on the UI thread before the background work starts.
        progressDialog.show();
    }
}
