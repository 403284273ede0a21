package com.talvotra.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.views.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * The Utility class define the operation based on multiselect option on chat.
 */
public class ChatUtilsOperations {

    /**
     * Check whether the message is from group or not.
     *
     * @param msgType message type.
     * @return true if message is from group otherwise false.
     */
    public static boolean isGroup(final String msgType) {
        // This is an exact match, and null gives false.
        return "groupchat".equals(msgType);
    }

    /**
     * Share message from list
     * and copy it too.
     * @param messageIds - selected message Ids.
     * @param context - application context.
     */
    public void copyOrShareMsg(List<String> messageIds, Context context) {
        try {
            System.out.println("Log ChatUtilsOperation");
            StringBuilder stringBuilder = new StringBuilder();
            // The builder collects the message text of every processed text id.
            // Each text message replaces the clipboard with all text collected so far.
            int textCount = 0;
            for (int i = 0; i < messageIds.size(); i++) {
                Message deletedMessage = DataManager.blockManager.getDeletedMessageByMid(messageIds.get(i));
                MessageDetail messageDetail = deletedMessage.getMsgBody();

                if ("text".equals(deletedMessage.getMsgType()) ||
                        "auto_text".equals(deletedMessage.getMsgType())) {
                    stringBuilder.append(messageDetail.getMessage()).append("\n");
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("text", stringBuilder));
                    textCount++;
                } else {
                    String chatType = deletedMessage.getMsgType();
                    String fileLocation = messageDetail.getMedia().getLocalPath();
                    Intent shareIntenat = new Intent(Intent.ACTION_SEND);
                    shareIntenat.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(fileLocation)));
                    shareIntenat.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntenat.setType(chatType + "/*");
                    shareIntenat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntenat);
                }
            }
            //to show Toast only once
            if (textCount > 0) {
                ToastUtils.showToast(context, textCount + " Text copied successfully to the clipboard");
            }

        } catch (Exception e) {
            // Any exception stops processing of the remaining ids and is only logged.
            LogMessage.e("Chat SDK", e);
        }
    }
    /**
     * Generate the random id for the user on login.
     *
     * @return user name.
     */
    public String generateRandomString() {
        Random random = new Random();
        int randomInt = random.nextInt();
        // The minus sign is removed, so -42 and 42 both give "Mobile-42".
        String user = "Mobile-" + String.valueOf(randomInt).replace("-", "");
        return user;
    }
}
