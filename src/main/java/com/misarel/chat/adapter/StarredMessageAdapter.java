/*
 * Builds the view holders and binds the shared header for the starred-messages list, on top of the
 * message adapter base class. createStarredViewHolder maps a view type to a layout and holder. It
 * handles text, image, video, location and contact itself and passes every other type to
 * createMediaViewHolder, which handles audio, file and notification. In each pair the single-digit
 * type is the sent layout and that digit times ten is the received one. The inflater is supplied
 * once by the constructor and used for every row. bindSenderInfo fills each row's name and date
 * line, and hideMediaViews collapses the upload and download controls.
 */
package com.misarel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.LayoutIds;
import com.misarel.adapter.BaseMessageAdapter;
import com.misarel.chatholders.AudioSentViewHolder;
import com.misarel.chatholders.AudioStatusViewHolder;
import com.misarel.chatholders.BaseChatViewHolder;
import com.misarel.chatholders.ContactActionViewHolder;
import com.misarel.chatholders.ContactStatusViewHolder;
import com.misarel.chatholders.NotificationViewHolder;
import com.misarel.chatholders.ReceivedChatViewHolder;
import com.misarel.chatholders.ReceivedFileViewHolder;
import com.misarel.chatholders.ReceivedLocationViewHolder;
import com.misarel.chatholders.ReceivedMediaViewHolder;
import com.misarel.chatholders.ReceivedVideoViewHolder;
import com.misarel.chatholders.SentBalloonViewHolder;
import com.misarel.chatholders.SentChatViewHolder;
import com.misarel.chatholders.SentFileViewHolder;
import com.misarel.chatholders.SentLocationViewHolder;
import com.misarel.chatholders.SentVideoViewHolder;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.data.ContactStore;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.utils.ChatUserTimeUtils;

public class StarredMessageAdapter extends BaseMessageAdapter {
    /**
     * Kept for the adapter's life and used for every inflate call, always with attachToRoot false
     * so RecyclerView can attach the row itself.
     */
    private LayoutInflater inflater;

    StarredMessageAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * In starred rows a tap on the document icon cancels the upload for that message id through
     * MessageSender, using the application context rather than a view context.
     */
    @Override
    protected void openFileOnClick(String mMsgId, ImageView iv_document_upload) {
        iv_document_upload.setOnClickListener((v) -> MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), mMsgId));
    }

    /**
     * Fallback for types not matched in createStarredViewHolder. Any other value, for example 9,
     * falls through the switch and returns null, so callers must only pass the types listed here.
     */
    private RecyclerView.ViewHolder createMediaViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // The sent-audio layout is paired with AudioStatusViewHolder and the received layout
            // with AudioSentViewHolder, as written.
            case 5: {
                View view = inflater.inflate(LayoutIds.list_starred_audio_sent_item, parent, false);
                holder = new AudioStatusViewHolder(view);
                break;
            }
            case 50: {
                View view = inflater.inflate(LayoutIds.list_starred_audio_received_item, parent, false);
                holder = new AudioSentViewHolder(view);
                break;
            }
            case 7: {
                View view = inflater.inflate(LayoutIds.list_starred_file_sent_item, parent, false);
                holder = new SentFileViewHolder(view);
                break;
            }
            case 70: {
                View view = inflater.inflate(LayoutIds.list_starred_file_received_item, parent, false);
                holder = new ReceivedFileViewHolder(view);
                break;
            }
            // Type 8 has no received counterpart and reuses the regular chat notification row
            // rather than a starred layout.
            case 8: {
                View notification = inflater.inflate(LayoutIds.row_chat_notification_item, parent, false);
                holder = new NotificationViewHolder(notification);
                break;
            }


        }
        return holder;
    }

    /**
     * Entry point for holder creation. A view type of 50 matches no case here, so it reaches
     * createMediaViewHolder and inflates the received-audio layout.
     */
    public RecyclerView.ViewHolder createStarredViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(LayoutIds.row_starred_txt_sender_item, parent, false);
                holder = new SentChatViewHolder(view);
                break;
            }
            case 10: {
                View view = inflater.inflate(LayoutIds.row_starred_txt_receiver_item, parent, false);
                holder = new ReceivedChatViewHolder(view);
                break;
            }
            case 2: {
                View view = inflater.inflate(LayoutIds.row_starred_img_sender_item, parent, false);
                holder = new SentBalloonViewHolder(view);
                break;
            }
            case 20: {
                View view = inflater.inflate(LayoutIds.row_starred_img_receiver_item, parent, false);
                holder = new ReceivedMediaViewHolder(view);
                break;
            }
            case 3: {
                View view = inflater.inflate(LayoutIds.row_starred_video_sender_item, parent, false);
                holder = new SentVideoViewHolder(view);
                break;
            }
            case 30: {
                View view = inflater.inflate(LayoutIds.row_starred_video_receiver_item, parent, false);
                holder = new ReceivedVideoViewHolder(view);
                break;
            }
            case 4: {
                View view = inflater.inflate(LayoutIds.row_starred_location_sender_item, parent, false);
                holder = new SentLocationViewHolder(view);
                break;
            }
            case 40: {
                View view = inflater.inflate(LayoutIds.row_starred_location_receiver_item, parent, false);
                holder = new ReceivedLocationViewHolder(view);
                break;
            }

            case 6: {
                View view = inflater.inflate(LayoutIds.list_starred_contact_sent_item, parent, false);
                holder = new ContactStatusViewHolder(view);
                break;
            }
            case 60: {
                View view = inflater.inflate(LayoutIds.list_starred_contact_received_item, parent, false);
                holder = new ContactActionViewHolder(view);
                break;
            }
            // Everything unmatched, including unknown types, goes to the media switch and may come
            // back null.
            default:
                holder = createMediaViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Hides the progress bar and download icon and removes the download click listener, so a
     * recycled row does not keep the listener set for an earlier message. pBar and download must
     * be non-null; rl_document_upload may be null for rows without an upload area.
     */
    public void hideMediaViews(ProgressBar pBar, ImageView download, RelativeLayout rl_document_upload) {
        pBar.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
        download.setOnClickListener(null);
        if (null != rl_document_upload)
            rl_document_upload.setVisibility(View.GONE);
    }

    /**
     * In every branch the first name passed to bindFavouriteNames is who wrote the message and the
     * second is where it went, with "You" standing in for the local user. A group message the user
     * received shows the group sender's name and then the group's name.
     */
    public void bindSenderInfo(BaseChatViewHolder viewHolder, Message message) {
        viewHolder.showFavouriteName();
        ChatUserTimeUtils db = new ChatUserTimeUtils();
        // getMsgTime must hold a numeric string; Long.parseLong throws NumberFormatException
        // otherwise, and nothing here catches it.
        String previousMessageTime = db.getDateFromTimestamp(Long.parseLong(message.getMsgTime()));
        // A formatted date containing "1970" means an epoch-era timestamp such as 0, so the date
        // is blanked instead of showing that year.
        if (previousMessageTime.contains("1970")) previousMessageTime = "";
        // In a group chat getChatUser is the group, so its display name is the destination.
        if (message.getChatType().equals("groupchat")) {
            if (message.getIsSender()) {
                viewHolder.bindFavouriteNames("You", DataManager.settingsManager.getDisplayName(message.getChatUser()), previousMessageTime);
            } else {
                ContactStore contactStore = DataManager.settingsManager;
                viewHolder.bindFavouriteNames(
                        contactStore.getDisplayName(message.getGroupChatSender()),
                        contactStore.getDisplayName(message.getChatUser()), previousMessageTime);
            }
        } else {
            if (message.getIsSender()) {
                viewHolder.bindFavouriteNames("You", DataManager.settingsManager.getDisplayName(message.getChatUser()), previousMessageTime);
            } else {
                // For a received one-to-one message, the contact is the author and "You" is the
                // recipient.
                viewHolder.bindFavouriteNames(DataManager.settingsManager.getDisplayName(message.getChatUser()), "You", previousMessageTime);
            }
        }
    }
}
