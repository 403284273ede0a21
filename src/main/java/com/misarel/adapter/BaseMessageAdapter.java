package com.misarel.adapter;

import android.widget.ImageView;

import com.talvotra.model.Message;
import com.talvotra.utils.Constants;

/**
 * Base of the message row factories: works out a message's view type. A sent row uses a
 * single-digit code and the received row ten times that code (1/10 text, 2/20 image, 3/30 video,
 * 4/40 location, 5/50 audio, 6/60 contact, 7/70 file); 8 is a notification row.
 */
public abstract class BaseMessageAdapter {

    protected abstract void openFileOnClick(String mMsgId, ImageView iv_document_upload);

    /**
     * A type the table does not name is shown as text.
     */
    public int getViewType(Message message) {
        String type = message.getMsgBody() == null ? null : message.getMsgBody().getMessageType();
        int code;
        if (Constants.MSG_TYPE_NOTIFICATION.equalsIgnoreCase(type))
            return 8;
        else if (Constants.MSG_TYPE_IMAGE.equalsIgnoreCase(type))
            code = 2;
        else if (Constants.MSG_TYPE_VIDEO.equalsIgnoreCase(type))
            code = 3;
        else if (Constants.MSG_TYPE_LOCATION.equalsIgnoreCase(type))
            code = 4;
        else if (Constants.MSG_TYPE_AUDIO.equalsIgnoreCase(type))
            code = 5;
        else if (Constants.MSG_TYPE_CONTACT.equalsIgnoreCase(type))
            code = 6;
        else if (Constants.MSG_TYPE_FILE.equalsIgnoreCase(type))
            code = 7;
        else
            code = 1;
        return message.getIsSender() ? code : code * 10;
    }
}
