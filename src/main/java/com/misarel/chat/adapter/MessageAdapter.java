/*
 * Renders chat messages of several kinds, from text and media to map locations, shared contacts
 * and files, as RecyclerView rows that each carry a sender header with avatar, name and date, and
 * reports taps and long presses to a MessageActionListener. viewFactory supplies each row's type
 * and holder, and onBindViewHolder stores the row's body in currentBody before dispatching by type
 * to the header binder and then a kind-specific binder. The helper binders and loaders are handed
 * this adapter as their MessageItemListener, whose overrides at the end set status icons, file
 * sizes, durations and media views. All rows share one audio player, the selection list and
 * currentBody. setMessages must come before layout, and until setListener is called every tap is
 * ignored.
 */
package com.misarel.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.chatholders.ContactActionViewHolder;
import com.misarel.chatholders.ContactStatusViewHolder;
import com.misarel.chatholders.ReceivedFileViewHolder;
import com.misarel.chatholders.ReceivedLocationViewHolder;
import com.misarel.chatholders.ReceivedMediaViewHolder;
import com.misarel.chatholders.ReceivedVideoViewHolder;
import com.misarel.chatholders.ReceivedChatViewHolder;
import com.misarel.chatholders.SentBalloonViewHolder;
import com.misarel.chatholders.SentFileViewHolder;
import com.misarel.chatholders.SentLocationViewHolder;
import com.misarel.chatholders.SentChatViewHolder;
import com.misarel.chatholders.SentVideoViewHolder;
import com.misarel.chatholders.BaseChatViewHolder;
import com.misarel.chatholders.AudioSentViewHolder;
import com.misarel.chatholders.AudioStatusViewHolder;
import com.misarel.newchat.style.BubbleStyler;
import com.misarel.newchat.progress.ProgressHelper;
import com.misarel.newchat.binders.FileMessageBinder;
import com.misarel.newchat.binders.HeaderBinder;
import com.misarel.newchat.binders.MediaLoader;
import com.misarel.newchat.binders.MessageItemListener;
import com.misarel.utils.MessageHelper;
import com.misarel.utils.SenderMessageDispatcher;
import com.misarel.utils.MapUrlBuilder;
import com.misarel.utils.AudioPlayerHelper;
import com.misarel.utils.MediaMessageHelper;
import com.misarel.views.CustomTextView;
import com.misarel.views.AvatarDrawableFactory;
import com.misarel.listeners.MessageActionListener;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.chat.ImageLoader;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatMsgTime;
import com.talvotra.utils.ChatUserTimeUtils;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.CommonUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Row types handled in onBindViewHolder fall into two groups. Types 1 to 7 are bound with header
 * type 1, the local user's header. Types 10 to 70 are bound with header type 2, the other party's
 * header. Any other type binds nothing at all.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageItemListener {

    /**
     * Rows in display order, indexed directly by adapter position. setMessages only swaps the
     * reference, so the caller has to notify RecyclerView whenever the list changes.
     */
    private List<Message> messages;

    /**
     * Second MediaLoader, used for type 20 and type 2 rows, while mediaLoader handles types 30 and
     * 3. Both are built with the context and this adapter.
     */
    private MediaLoader thumbnailLoader;
    private final ChatMsgTime timeFormatter;
    /**
     * Body of the message currently being bound, set at the top of onBindViewHolder. Several
     * binders read media paths, text and reply ids from here instead of from the message they are
     * given. It is therefore only meaningful during a bind on the UI thread, and afterwards it
     * holds the last bound row's body.
     */
    private MessageDetail currentBody;

    /**
     * Decides view types, creates holders, binds the shared sender info and hides media views. The
     * type numbers it returns from getViewType must match the cases handled in onBindViewHolder.
     */
    private final StarredMessageAdapter viewFactory;

    /**
     * Selection list passed to ChatUtils.setSelectedChatItem for every bound row. It is null until
     * setSelectedItems is called, and it is the caller's own list, stored as given.
     */
    private List<String> selectedItems;

    private final BubbleStyler bubbleStyler;
    private final MediaMessageHelper textHelper;
    /**
     * Binds the common fields of sent file rows (type 7) inside updateMediaProgress. contactBinder
     * binds the received file rows (type 70).
     */
    private final FileMessageBinder textBinder;
    /**
     * Drives upload and download progress views from a numeric status. It is created with a null
     * argument and shared by all file rows.
     */
    private ProgressHelper progressHelper;
    private final MediaLoader mediaLoader;
    private final HeaderBinder headerBinder;
    /**
     * Single player shared by every audio row. playAudio stops a different playing position before
     * starting a new one, and each audio bind hands the row's views and position to bindPlaying.
     */
    private final AudioPlayerHelper audioPlayer;

    private final FileMessageBinder contactBinder;
    /**
     * Sets message status icons and refreshes reply previews for the image and video rows.
     */
    private final MessageHelper statusIndicator;
    /**
     * Used for resources, strings and image loading. saveContact casts it to Activity, so the
     * save-contact button needs an Activity here.
     */
    private Context context;

    /**
     * Receiver of every tap and long-press report. Each handler checks it for null, so events that
     * arrive before setListener are dropped.
     */
    private MessageActionListener listener;

    /**
     * Builds every helper once per adapter. The binders and loaders receive this adapter as their
     * MessageItemListener.
     */
    public MessageAdapter(Context context) {
        this.context = context;
        audioPlayer = new AudioPlayerHelper(context);
        // The inflater goes only to viewFactory, which creates every row's holder.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressHelper = new ProgressHelper(null);
        this.viewFactory = new StarredMessageAdapter(inflater);
        this.timeFormatter = new ChatMsgTime();
        bubbleStyler = new BubbleStyler();
        textHelper = new MediaMessageHelper();
        textBinder = new FileMessageBinder(this);
        mediaLoader = new MediaLoader(context, this);
        thumbnailLoader = new MediaLoader(context, this);
        statusIndicator = new MessageHelper();
        thumbnailLoader = new MediaLoader(context, this);
        headerBinder = new HeaderBinder(this);
        contactBinder = new FileMessageBinder(this);
    }

    /**
     * Shows the contact badge inside the other party's header when the roster's active type
     * matches the one value tested here, ignoring case, and hides it otherwise. Both branches set
     * visibility because recycled holders would otherwise keep a previous row's badge.
     * getIsActiveType must not return null.
     */
    private void setContactIcon(Roster roster, RecyclerView.ViewHolder viewHolder) {
        if (roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
            viewHolder.itemView.findViewById(ResourceIds.header_starred_message_sender)
                    .findViewById(ResourceIds.email_contact_icon).setVisibility(View.VISIBLE);
        } else
            viewHolder.itemView.findViewById(ResourceIds.header_starred_message_sender).
                    findViewById(ResourceIds.email_contact_icon).setVisibility(View.GONE);
    }

    /**
     * Long-press handler for a received location row's reply area. Returning false leaves the long
     * press unconsumed, so Android also delivers the view's click when the finger lifts. The other
     * long-press handlers below return false the same way.
     */
    private boolean onLongPressMessage(Message message, int position, View v) {
        if (listener != null)
            listener.onMessageCopied(message, position);
        return false;
    }

    /**
     * Wires a media row's download controls. The download view hides sizeView and then asks for a
     * download retry. The cancel view cancels the upload and reports onMessageShared. The upload
     * view reports onMessageStarred. Callers pass their retry text as uploadView and their cancel
     * icon as cancelView.
     */
    private void bindSenderClicks(View downloadView, View uploadView, View cancelView, Message message, View sizeView) {
        downloadView.setOnClickListener(v -> onBubbleClick(sizeView, message, v));
        cancelView.setOnClickListener(v -> onRetryClick(message, v));
        uploadView.setOnClickListener(v -> onDeleteClick(message, v));
    }

    /**
     * downloadView reports onDownloadRetry, while layout cancels the message's media upload and
     * then reports onMessageShared. Callers pass the retry and cancel icons of type 50 audio rows,
     * or the download and download-cancel icons of received files.
     */
    private void bindReplyClicks(View downloadView, View layout, Message message) {
        downloadView.setOnClickListener(v -> onMessageClick(message, v));
        layout.setOnClickListener(v -> onMessageRetry(message, v));
    }

    /**
     * The click reports onMessageClicked and the long press reports onMessageSelected. Both use
     * the position captured when the row was bound.
     */
    private void bindClickAndLongClick(View target, Message message, int position) {
        target.setOnClickListener(v -> onMessageTap(message, position, v));
        target.setOnLongClickListener(v -> onLongPressMessage2(message, position, v));
    }

    /**
     * Turns the stored numeric timestamp string into a display label through ChatMsgTime. A null
     * timestamp returns null. A non-numeric one throws NumberFormatException, which is logged by
     * the caller's try block or by onBindViewHolder.
     */
    private String getMessageTime(Message message) {
        String timeStamp = message.getMsgTime();
        return timeStamp != null ? timeFormatter.getDaySentMsg(context, Long.parseLong(timeStamp)) : timeStamp;
    }

    private void onReplyClick(Message message, View v) {
        if (listener != null)
            listener.onUserSelected(message.getReplyTo());
    }

    /**
     * action1 asks for a download retry, action2 cancels the upload and reports onMessageDeleted,
     * and action3 reports onMessageStarred. The only caller passes its retry text, cancel icon and
     * carbon download view as action3, action2 and action1, in that order.
     */
    private void bindActionClicks(View action3, View action2, Message message, View action1) {
        action1.setOnClickListener(v -> onMessageClickForward(message, v));
        action2.setOnClickListener(v -> onRetryClickSent(message, v));
        action3.setOnClickListener(v -> onDeleteClickSent(message, v));
    }

    /**
     * HTML-escapes the message before appending the chat label. Text such as a<b therefore reaches
     * Html.fromHtml as a&lt;b and shows literally, while the label string resource is appended
     * unescaped. A null message becomes the text "null" through String.valueOf.
     */
    private String appendChatLabel(String msg) {
        return TextUtils.htmlEncode(String.valueOf(msg)) + context.getString(StringResources.chat_text);
    }

    /**
     * The click reports onMessageClicked, and the long press reports onMessageCopied rather than
     * onMessageSelected.
     */
    private void bindTextClicks(View bubbleView, Message message, int index) {
        bubbleView.setOnClickListener(v -> onMessageTapSent(message, index, v));
        bubbleView.setOnLongClickListener(v -> onLongPressTextReceived(message, index, v));
    }

    /**
     * Contacts keep parallel lists of active flags and phone numbers, and the first index whose
     * flag is "1" has its number turned into a JID. For flags ["0","1"] and numbers [A, B], the
     * result is B's JID. A null or empty flag list, or one with no "1", gives null, which callers
     * show as the invite action. The number list must reach the matched index.
     */
    private String getJidForContact(ContactMessage contactMessage) {
        if (contactMessage.getActiveStatus() != null && !contactMessage.getActiveStatus().isEmpty()) {
            for (int i = 0; i < contactMessage.getActiveStatus().size(); i++) {
                if ("1".equals(contactMessage.getActiveStatus().get(i))) {
                    return Utils.getJidFromPhoneNumber(context, contactMessage.getPhoneNumber().get(i));
                }
            }
        }
        return null;
    }

    private boolean onLongPressText(Message message, int position, View v) {
        if (listener != null)
            listener.onMessageCopied(message, position);
        return false;
    }

    /**
     * Binds a sent file row. textBinder fills the common fields, then the upload progress is drawn
     * and the reply preview is shown or hidden. Media status and reply id come from currentBody,
     * so onBindViewHolder must already have set it to this message's body.
     */
    private void updateMediaProgress(SentFileViewHolder contentHolder, Message message, String msgDate) {
        textBinder.bindSent(contentHolder, msgDate, message);
        // Both statuses are read as strings and parsed as integers below. A non-numeric value
        // throws, and bindDocumentItem's catch ends the bind.
        String mediaStatus = Utils.returnEmptyStringIfNull(String.valueOf(currentBody.getMedia().getIsUploading()));
        String carbonStatus = Utils.returnEmptyStringIfNull(String.valueOf(currentBody.getMedia().getIsDownloaded()));
        // Own messages drive the upload views with the uploading status, while carbon copies pass
        // the downloaded status instead. Both branches require the uploading status to be
        // non-empty, and only the upload slots of updateProgress are filled.
        if (!mediaStatus.isEmpty() && !message.getIsCarbon()) {
            progressHelper.updateProgress(contentHolder.getUploadIcon(), null, contentHolder.getUploadCancelIcon(),
                    contentHolder.getUploadProgress(), message.getMid(), Integer.parseInt(mediaStatus), null, contentHolder.getUploadLayout());
        } else if (!mediaStatus.isEmpty() && message.getIsCarbon())
            progressHelper.updateProgress(contentHolder.getUploadIcon(), null, contentHolder.getUploadCancelIcon(),
                    contentHolder.getUploadProgress(), message.getMid(), Integer.parseInt(carbonStatus), null, contentHolder.getUploadLayout());
        // The reply id is copied onto the message so that the reply-tap handlers, which read
        // message.getReplyTo(), find it. The hide branch clears a preview left on a recycled
        // holder.
        if (!TextUtils.isEmpty(currentBody.getReplyTo())) {
            message.setReplyTo(currentBody.getReplyTo());
            contentHolder.showReplyView();
            new SenderMessageDispatcher().bindMessage(context, contentHolder, message.getReplyTo());
        } else
            contentHolder.hideReplyView();
    }

    /**
     * Builds the header date in several steps. It reloads the message by id from
     * DataManager.blockManager and converts its timestamp to text through ChatUserTimeUtils. That
     * text is parsed with the pattern MMM dd,yyyy and reformatted as day, month abbreviation and
     * year joined by hyphens. Both formats use the default locale.
     */
    private String formatMessageDate(Message message) {
        String formattedReminderDate = null;
        SimpleDateFormat displayDate = new SimpleDateFormat("dd-MMM-yyy");
        SimpleDateFormat showDate = new SimpleDateFormat("MMM dd,yyyy");
        try {
            // Only ParseException is caught here. A missing stored message or a non-numeric time
            // throws out to the caller's catch.
            Date date = showDate.parse(new ChatUserTimeUtils().getDateFromTimestamp(Long.parseLong(DataManager.blockManager.getMessageByMid(message.getMid()).getMsgTime())));
            formattedReminderDate = displayDate.format(date);
        } catch (ParseException e) {
            LogMessage.e(e);
        }
        // Null after a parse failure, and bindSenderHeader then shows an empty date.
        return formattedReminderDate;
    }

    /**
     * Fills the row's sender header. Type 1 shows the local user as You, with the profile name and
     * image taken from preferences. Any other type shows the roster entry's avatar, name and
     * contact badge. Group messages look up the roster of the group sender, and all others look up
     * the chat user.
     */
    private void bindSenderHeader(RecyclerView.ViewHolder container, int headerType, Message data) {
        Roster user;
        if (data.getChatType().trim().equals("groupchat"))
            user = DataManager.rosterManager.getRosterByJid(data.getGroupChatSender());
        else
            user = DataManager.rosterManager.getRosterByJid(data.getChatUser());
        // In this branch the roster is used only to build the placeholder avatar, so a missing
        // roster entry is passed on as null.
        if (headerType == 1) {
            SharedPreferenceManager prefs = SharedPreferenceManager.instance;
            String displayName = Utils.returnEmptyStringIfNull(prefs.getStringFromPreference("profile_name"));
            Drawable placeholder = new AvatarDrawableFactory(context, user).getPlaceholderAvatar(displayName);
            View header = container.itemView.findViewById(ResourceIds.rl_header_sender);
            header.setVisibility(View.VISIBLE);
            View dateGroup = container.itemView.findViewById(ResourceIds.header_starred_message_receiver);
            CustomTextView chatDate = container.itemView.findViewById(ResourceIds.text_chat_date);
            String messageDate = formatMessageDate(data);
            // a 1970 date means the timestamp was missing
            if (messageDate != null && !messageDate.contains("1970")) {
                chatDate.setText(messageDate);
            } else {
                chatDate.setText("");
            }
            dateGroup.setVisibility(View.VISIBLE);
            ((CustomTextView) dateGroup.findViewById(ResourceIds.text_participant_name)).setText("You");
            MediaUtils.loadImageWithGlideSecure(context, prefs.getStringFromPreference("profile_image"),
                    ((ImageView) dateGroup.findViewById(ResourceIds.image_participant_picture)), placeholder);
        } else {
            // Here the roster entry and its vcard are dereferenced directly. A missing entry
            // throws NullPointerException, and the caller's catch ends the bind.
            Vcard userVcard = user.getVcard();
            Drawable userProfile = new AvatarDrawableFactory(context, user).getAvatar(userVcard.getNickName());
            View headerMessageSender = container.itemView.findViewById(ResourceIds.header_starred_message_sender);
            View headerReply = container.itemView.findViewById(ResourceIds.rl_header_receiver);
            headerReply.setVisibility(View.VISIBLE);
            TextView chatDate = container.itemView.findViewById(ResourceIds.text_chat_date);
            String messageDate = formatMessageDate(data);
            if (messageDate != null && !messageDate.contains("1970")) {
                chatDate.setText(messageDate);
            } else {
                chatDate.setText("");
            }
            headerMessageSender.setVisibility(View.VISIBLE);
            TextView userName = headerMessageSender.findViewById(ResourceIds.text_participant_name);
            MediaUtils.loadImageWithGlideSecure(context, user.getVcard().getImage(), ((ImageView) headerMessageSender.findViewById(ResourceIds.image_participant_picture)), userProfile);
            String adminUser = SharedPreferenceManager.instance.getStringFromPreference("adminUser");
            // Unknown contacts other than the admin account show their formatted phone number,
            // taken from the JID. Everyone else shows the vcard nickname. The admin JID is read
            // from preferences on every bind.
            if (user.getIsActiveType().equals("unknown_contact") && !user.getJid().equalsIgnoreCase(adminUser))
                userName.setText(Utils.getFormattedPhoneNumber(ChatUtils.getUserFromJid(user.getJid())));
            else
                userName.setText(user.getVcard().getNickName());
            setContactIcon(user, container);
        }
    }

    /**
     * Binds type 50, an audio row under the other party's header. headerBinder fills the common
     * fields and the action icon is set to start playback of the local file. bindPlaying receives
     * this row's views and position. The reply area, the row, and the retry and cancel icons get
     * their handlers. Any exception is logged and the row stays partly bound.
     */
    private void bindMediaItem(RecyclerView.ViewHolder viewHolder, Message currentMessage, int adapterIndex) {
        try {
            String timestamp = getMessageTime(currentMessage);
            // An audio file that has not been downloaded gives an empty path here, and playAudio
            // still passes that path to the player.
            String filePath = Utils.returnEmptyStringIfNull(currentMessage.getMsgBody().getMedia().getLocalPath());
            bindSenderHeader(viewHolder, 2, currentMessage);
            AudioSentViewHolder waveHolder = ((AudioSentViewHolder) viewHolder);
            headerBinder.prepareReceived(waveHolder);
            headerBinder.bindReceived(waveHolder, timestamp, currentMessage);
            updateMediaProgressClick(filePath, adapterIndex, waveHolder.getActionIcon(), waveHolder.getSeekBar(), waveHolder.getDurationText(), false);
            audioPlayer.bindPlaying(waveHolder.getActionIcon(), waveHolder.getSeekBar(), waveHolder.getDurationText(), adapterIndex, false);
            bubbleStyler.styleReceived(waveHolder, currentMessage, context);
            ChatUtils.setSelectedChatItem(waveHolder.getAudioRow(), currentMessage, selectedItems, context);
            bindOutgoingClicks(waveHolder, currentMessage, adapterIndex);
            bindClickAndLongClick(waveHolder.getAudioRow(), currentMessage, adapterIndex);
            bindReplyClicks(waveHolder.getRetryIcon(), waveHolder.getCancelIcon(), currentMessage);
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    private void onReplyClickMedia(Message msg, View nameView) {
        if (listener != null)
            listener.onUserSelected(msg.getReplyTo());
    }

    /**
     * Reply area of type 5 audio rows: a tap opens the replied-to user and a long press reports
     * onMessageCopied.
     */
    private void bindOutgoingTextClicks(AudioStatusViewHolder viewHolder, Message data, int position) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickAudio(data, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressAudio(data, position, v));
    }

    /**
     * Binds type 5, an audio row under the local user's header. The steps are the same as
     * bindMediaItem, but with the sent-side header binder and styling and isOwnMessage true for
     * playback. The retry and cancel icons are wired through bindStatusClicks.
     */
    private void bindImageItem(RecyclerView.ViewHolder vHolder, Message dataObject, int position) {
        try {
            String timeLabel = getMessageTime(dataObject);
            MessageDetail media = dataObject.getMsgBody();
            String mediaPath = Utils.returnEmptyStringIfNull(media.getMedia().getLocalPath());
            bindSenderHeader(vHolder, 1, dataObject);
            AudioStatusViewHolder contentHolder = (AudioStatusViewHolder) vHolder;
            headerBinder.prepareSent(contentHolder);
            headerBinder.bindSent(contentHolder, timeLabel, dataObject);
            updateMediaProgressClick(mediaPath, position, contentHolder.getActionIcon(), contentHolder.getSeekBar(), contentHolder.getDurationText(), true);
            bubbleStyler.styleSent(contentHolder, dataObject, context, media);
            audioPlayer.bindPlaying(contentHolder.getActionIcon(), contentHolder.getSeekBar(), contentHolder.getDurationText(), position, true);
            ChatUtils.setSelectedChatItem(contentHolder.getAudioRow(), dataObject, selectedItems, context);
            bindOutgoingTextClicks(contentHolder, dataObject, position);
            bindTextClicks(contentHolder.getAudioRow(), dataObject, position);
            bindStatusClicks(contentHolder.getRetryIcon(), contentHolder.getCancelIcon(), dataObject);
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * Reply area of type 70 file rows: a tap opens the replied-to user and a long press reports
     * onMessageCopied.
     */
    private void bindDocumentClicks(ReceivedFileViewHolder viewHolder, Message data, int position) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickLocation(data, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressLocationSent(data, position, v));
    }

    /**
     * Binds type 60, a shared contact under the other party's header with received styling. The
     * action label reads message when one of the contact's numbers is flagged active, and invite
     * otherwise. The save button adds the contact to the device.
     */
    private void bindContactSentItem(RecyclerView.ViewHolder genericContainer, Message info, MessageDetail props, int index) {
        try {
            ContactActionViewHolder messageViewHolder = (ContactActionViewHolder) genericContainer;
            bindSenderHeader(genericContainer, 2, info);
            ContactMessage contactData = props.getContact();
            String contactName = contactData.getName();
            String timestamp = getMessageTime(info);
            String contactNumber = getJidForContact(contactData);
            messageViewHolder.getTimeText().setText(timestamp);
            messageViewHolder.getContactRow().setVisibility(View.VISIBLE);
            messageViewHolder.getNameText().setText(contactName);
            if (contactNumber != null) {
                messageViewHolder.getActionText().setText(context.getResources().getString(StringResources.message));
            } else {
                messageViewHolder.getActionText().setText(context.getResources().getString(StringResources.invite));
            }
            bubbleStyler.styleReceived(messageViewHolder, info, context);
            // The save listener casts context to Activity when it is tapped, outside this try
            // block, so an adapter built from a non-Activity context fails on that tap.
            messageViewHolder.getSaveText().setOnClickListener(v -> saveContact(props, v));
            bindClickAndLongClick(messageViewHolder.getContactRow(), info, index);
            ChatUtils.setSelectedChatItem(messageViewHolder.getContactRow(), info, selectedItems, context);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    private boolean onLongPressContact(Message data, int index, View v) {
        if (listener != null) {
            listener.onMessageCopied(data, index);
        }
        return false;
    }

    /**
     * Binds type 6, a shared contact under the local user's header, with sent styling and a
     * delivery status icon.
     */
    private void bindContactReceivedItem(RecyclerView.ViewHolder messageContainer, Message currentMessage, MessageDetail messageData, int position) {
        try {
            bindSenderHeader(messageContainer, 1, currentMessage);
            ContactStatusViewHolder wrapper = (ContactStatusViewHolder) messageContainer;
            ContactMessage contact = messageData.getContact();
            String contactName = contact.getName();
            String contactPhone = getJidForContact(contact);
            String dateText = getMessageTime(currentMessage);
            wrapper.getNameText().setText(contactName);
            wrapper.getTimeText().setText(dateText);
            if (contactPhone != null) {
                wrapper.getActionText().setText(context.getResources().getString(StringResources.message));
            } else {
                wrapper.getActionText().setText(context.getResources().getString(StringResources.invite));
            }
            bubbleStyler.styleSent(wrapper, currentMessage, context, messageData);
            wrapper.getContactRow().setVisibility(View.VISIBLE);
            setMediaStatusIcon(currentMessage, wrapper.getStatusIcon());
            ChatUtils.setSelectedChatItem(wrapper.getContactRow(), currentMessage, selectedItems, context);
            // A view holds only one click listener and one long-click listener, so the
            // bindTextClicks call that follows replaces these. The contact row ends up reporting
            // onMessageClicked and onMessageCopied.
            bindMessageClicks(wrapper.getContactRow(), currentMessage, position);
            bindTextClicks(wrapper.getContactRow(), currentMessage, position);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reply area of type 50 audio rows. The long press reports onMessageCopied with the position
     * captured at bind time, which is stale if rows shift without being rebound.
     */
    private void bindOutgoingClicks(AudioSentViewHolder contentHolder, Message audioFile, int metaCount) {
        contentHolder.getReplyLayout().setOnClickListener(v -> onReplyClick(audioFile, v));
        contentHolder.getReplyLayout().setOnLongClickListener(v -> {
            return onLongPressInfo(audioFile, metaCount, v);
        });
    }

    /**
     * Binds type 70, a received file. contactBinder fills the common fields and the file view is
     * shown. When a downloaded status exists, the download progress views follow it, with the
     * upload slots of updateProgress left null.
     */
    private void bindAudioItem(RecyclerView.ViewHolder viewHolder, Message payload, int index) {
        try {
            bindSenderHeader(viewHolder, 2, payload);
            ReceivedFileViewHolder fileViewHolder = (ReceivedFileViewHolder) viewHolder;
            String timestamp = getMessageTime(payload);
            // A non-numeric status throws in parseInt, and the catch below ends the bind.
            String mediaId = Utils.returnEmptyStringIfNull(String.valueOf(payload.getMsgBody().getMedia().getIsDownloaded()));
            contactBinder.bindReceived(fileViewHolder, timestamp, payload);
            fileViewHolder.getFileReceivedView().setVisibility(View.VISIBLE);
            if (!mediaId.isEmpty()) {
                progressHelper.updateProgress(null, fileViewHolder.getDownloadIcon(), fileViewHolder.getDownloadCancelIcon(), fileViewHolder.getDownloadProgress(), payload.getMid(), Integer.parseInt(mediaId), null, fileViewHolder.getDownloadLayout());
            }
            bubbleStyler.styleReceived(fileViewHolder, payload, context);
            ChatUtils.setSelectedChatItem(fileViewHolder.getFileReceivedView(), payload, selectedItems, context);
            bindDocumentClicks(fileViewHolder, payload, index);
            bindClickAndLongClick(fileViewHolder.getFileReceivedView(), payload, index);
            // The download icon asks for a download retry, and the download-cancel icon cancels
            // the media upload and then reports onMessageShared.
            bindReplyClicks(fileViewHolder.getDownloadIcon(), fileViewHolder.getDownloadCancelIcon(), payload);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    private void onReplyClickAudio(Message data, View nameView) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void bindVideoClicks(ReceivedMediaViewHolder viewHolder, Message msgObj, int position) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickMedia(msgObj, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressMedia(msgObj, position, v));
    }

    /**
     * Binds type 7, a sent file under the local user's header. updateMediaProgress handles the
     * file fields, upload progress and reply preview.
     */
    private void bindDocumentItem(RecyclerView.ViewHolder container, Message currentMsg, int position) {
        try {
            bindSenderHeader(container, 1, currentMsg);
            SentFileViewHolder fileHolder = (SentFileViewHolder) container;
            // Holds the formatted time label, which updateMediaProgress receives as msgDate.
            String localPath = getMessageTime(currentMsg);
            updateMediaProgress(fileHolder, currentMsg, localPath);
            ChatUtils.setSelectedChatItem(fileHolder.getFileSentView(), currentMsg, selectedItems, context);
            fileHolder.getFileSentView().setVisibility(View.VISIBLE);
            bindAudioClicksSent(fileHolder, currentMsg, position);
            bindTextClicks(fileHolder.getFileSentView(), currentMsg, position);
            // The upload icon reports onMessageStarred, and the upload-cancel icon cancels the
            // upload and reports onMessageDeleted.
            bindStatusClicks(fileHolder.getUploadIcon(), fileHolder.getUploadCancelIcon(), currentMsg);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reply area of type 40 location rows: a tap opens the replied-to user and a long press
     * reports onMessageCopied.
     */
    private void bindLocationClicks(ReceivedLocationViewHolder viewHolder, Message data, int position) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickReceived(data, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressMessage(data, position, v));
    }

    /**
     * Binds type 20, a media row under the other party's header. It goes through thumbnailLoader,
     * with the local path and thumbnail taken from currentBody. It then refreshes the reply
     * preview and wires the reply area, image, download, retry and cancel controls.
     */
    private void bindVideoItem(RecyclerView.ViewHolder holderObj, Message msgContent, int msgPos) {
        try {
            bindSenderHeader(holderObj, 2, msgContent);
            ReceivedMediaViewHolder msgCard = (ReceivedMediaViewHolder) holderObj;
            String thumbSrc = Utils.returnEmptyStringIfNull(currentBody.getMedia().getThumbImage());
            String localSrc = Utils.returnEmptyStringIfNull(currentBody.getMedia().getLocalPath());
            String sentTime = getMessageTime(msgContent);
            thumbnailLoader.bindReceived(msgContent, msgCard, localSrc, sentTime,
                    thumbSrc);
            statusIndicator.updateReplyView(msgCard, msgContent, context);
            ChatUtils.setSelectedChatItem(msgCard.getImageRow(), msgContent, selectedItems, context);
            bindVideoClicks(msgCard, msgContent, msgPos);
            bindClickAndLongClick(msgCard.getReceivedImage(), msgContent, msgPos);
            bindSenderClicks(msgCard.getDownloadView(), msgCard.getRetryText(), msgCard.getDownloadCancelIcon(), msgContent, msgCard.getFileSizeText());
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * Reply area of type 10 received text rows.
     */
    private void bindAudioClicks(ReceivedChatViewHolder viewHolder, Message content, int index) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickText(content, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressText(content, index, v));
    }

    /**
     * Binds type 2, a media row under the local user's header. It has no try block of its own, so
     * an exception lands in onBindViewHolder's catch.
     */
    private void bindTextItem(RecyclerView.ViewHolder rootView, Message currentMessage, int adapterIndex) {
        bindSenderHeader(rootView, 1, currentMessage);
        SentBalloonViewHolder msg = ((SentBalloonViewHolder) rootView);
        String itemPos = getMessageTime(currentMessage);
        // imagePath takes the thumbnail and thumb takes the local file path. They are passed in
        // the (local path, time, thumbnail) order that the other loader calls also use.
        String imagePath = Utils.returnEmptyStringIfNull(currentBody.getMedia().getThumbImage());
        String thumb = Utils.returnEmptyStringIfNull(currentBody.getMedia().getLocalPath());
        thumbnailLoader.bindSent(currentMessage, msg, thumb, itemPos, imagePath);
        statusIndicator.updateReplyViewForMessage(msg, currentMessage, context, currentBody);
        thumbnailLoader.bindSent(currentMessage, msg, thumb, itemPos, imagePath);
        bindTextSentClicks(msg, currentMessage, adapterIndex);
        bindTextClicks(msg.getSentImage(), currentMessage, adapterIndex);
        ChatUtils.setSelectedChatItem(msg.getImageRow(), currentMessage, selectedItems, context);
    }

    /**
     * Reply area of type 30 rows: a tap opens the replied-to user and a long press reports
     * onMessageCopied.
     */
    private void bindImageClicks(ReceivedVideoViewHolder contentHolder, Message msgRef, int index) {
        contentHolder.getReplyLayout().setOnClickListener(v -> onReplyClickImage(msgRef, v));
        contentHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressImage(msgRef, index, v));
    }

    /**
     * Binds type 40, a map location under the other party's header. A static map URL is built from
     * the coordinates and loaded into the image, with the map placeholder drawable passed to
     * ImageLoader.
     */
    private void bindLocationSentItem(RecyclerView.ViewHolder viewHolder, Message entry, MessageDetail container, int position) {
        try {
            bindSenderHeader(viewHolder, 2, entry);
            ReceivedLocationViewHolder mapViewHolder = (ReceivedLocationViewHolder) viewHolder;
            LocationMessage data = container.getLocation();
            String timeLabel = getMessageTime(entry);
            String mapUrl = MapUrlBuilder.buildStaticMapUrl(data.getLatitude(), data.getLongitude());
            ImageLoader.load(context, mapUrl, mapViewHolder.getLocImage(),
                    DrawableResources.ic_map_placeholder);
            mapViewHolder.getLocTimeText().setText(timeLabel);
            bubbleStyler.styleReceived(mapViewHolder, entry, context);
            ChatUtils.setSelectedChatItem(mapViewHolder.getLocLayout(), entry, selectedItems, context);
            bubbleStyler.styleReceived(mapViewHolder, entry, context);
            bindLocationClicks(mapViewHolder, entry, position);
            bindClickAndLongClick(mapViewHolder.getLocImage(), entry, position);
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    private void onReplyClickLocation(Message msgObj, View viewReference) {
        if (listener != null)
            listener.onUserSelected(msgObj.getReplyTo());
    }

    /**
     * Reply area of type 2 rows: a tap opens the replied-to user and a long press reports
     * onMessageCopied.
     */
    private void bindTextSentClicks(SentBalloonViewHolder contentHolder, Message data, int position) {
        contentHolder.getReplyLayout().setOnClickListener(v -> onReplyClickSticker(data, v));
        contentHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressSticker(data, position, v));
    }

    /**
     * Binds type 4, a map location under the local user's header with sent styling. The map URL is
     * also logged at verbose level.
     */
    private void bindLocationReceivedItem(RecyclerView.ViewHolder container, Message entry, MessageDetail model, int index) {
        try {
            bindSenderHeader(container, 1, entry);
            SentLocationViewHolder locationHolder = (SentLocationViewHolder) container;
            LocationMessage location = model.getLocation();
            String datePart = getMessageTime(entry);
            String mapUrl = MapUrlBuilder.buildStaticMapUrl(location.getLatitude(), location.getLongitude());
            locationHolder.getSentLocTimeText().setText(datePart);
            bubbleStyler.styleSent(locationHolder, entry, context, model);
            ImageLoader.load(context, mapUrl, locationHolder.getLocImage(),
                    DrawableResources.ic_map_placeholder);
            LogMessage.v("loadMapWithGlide", mapUrl);
            locationHolder.getSentLocTimeText().setText(datePart);
            ChatUtils.setSelectedChatItem(locationHolder.getLocLayout(), entry, selectedItems, context);
            bubbleStyler.styleSent(locationHolder, entry, context, model);
            bindLocationReceivedClicks(locationHolder, entry, index);
            bindTextClicks(locationHolder.getLocImage(), entry, index);
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * Reply area of type 4 location rows.
     */
    private void bindLocationReceivedClicks(SentLocationViewHolder mapViewHolder, Message data, int position) {
        mapViewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickDocument(data, v));
        mapViewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressLocation(data, position, v));
    }

    /**
     * Binds type 10, a received text row, with no try block of its own. The container is hidden
     * while colors and width are set, and shown again before the text is applied.
     */
    private void bindTextReceivedItem(RecyclerView.ViewHolder receivedHolder, Message msgSrc, int idx) {
        ReceivedChatViewHolder container = (ReceivedChatViewHolder) receivedHolder;
        bindSenderHeader(receivedHolder, 2, msgSrc);
        container.getContainerView().setVisibility(View.GONE);
        String rawMessage = currentBody.getMessage();
        String timeLabel = getMessageTime(msgSrc);
        container.getTimeText().setText(timeLabel);
        container.getTimeText().setTextColor(context.getResources().getColor(ColorIds.color_chat_msg_received_time));
        // Caps the message width at the device width stored in preferences under DEVICE_WIDTH.
        container.getMessageText().setMaxWidth(SharedPreferenceManager.instance.getIntFromPreference("DEVICE_WIDTH"));
        container.getMessageText().setTextColor(context.getResources().getColor(ColorIds.color_black));
        container.getViewLayout().setVisibility(View.VISIBLE);
        container.getContainerView().setVisibility(View.VISIBLE);
        // setTextKeepState replaces the text while keeping the view's cursor position.
        container.getMessageText().setTextKeepState(Html.fromHtml(appendChatLabel(rawMessage)));
        container.getTimeText().setText(timeLabel);
        // Linkify adds link spans to the text already in the view, so it has to follow the text
        // assignment. Setting the text afterwards would drop the links.
        Linkify.addLinks(container.getMessageText(), Linkify.ALL);
        bubbleStyler.styleReceived(container, msgSrc, context);
        // The message text and the container get separate listener sets with the same pair of
        // reports: onMessageClicked on a tap and onMessageSelected on a long press.
        bindMessageClicks(container.getMessageText(), msgSrc, idx);
        ChatUtils.setSelectedChatItem(container.getRowLayout(), msgSrc, selectedItems, context);
        bindAudioClicks(container, msgSrc, idx);
        bindClickAndLongClick(container.getContainerView(), msgSrc, idx);
    }

    /**
     * Binds type 1, a sent text row, with the sender name hidden. Styling runs last, with a null
     * body.
     */
    private void bindTextSentItem(RecyclerView.ViewHolder sentHolder, Message msgSrc, int idx) {
        try {
            SentChatViewHolder container = (SentChatViewHolder) sentHolder;
            bindSenderHeader(sentHolder, 1, msgSrc);
            container.getContainerView().setVisibility(View.GONE);
            String rawMessage = currentBody.getMessage();
            String timeLabel = getMessageTime(msgSrc);
            container.getTimeText().setTextColor(context.getResources().getColor(ColorIds.color_chat_msg_sent_time));
            container.getMessageText().setTextColor(context.getResources().getColor(ColorIds.color_white));
            container.getMessageText().setMaxWidth(SharedPreferenceManager.instance.getIntFromPreference("DEVICE_WIDTH"));
            container.getSenderNameView().setVisibility(View.GONE);
            container.getTimeText().setVisibility(View.VISIBLE);
            container.getRowLayout().setVisibility(View.VISIBLE);
            container.getContainerView().setVisibility(View.VISIBLE);
            container.getMessageText().setTextKeepState(Html.fromHtml(appendChatLabel(rawMessage)));
            container.getTimeText().setText(timeLabel);
            Linkify.addLinks(container.getMessageText(), Linkify.ALL);
            // The row layout reports onMessageSelected on a long press, while the container below
            // reports onMessageCopied through bindTextClicks.
            bindMessageClicks(container.getRowLayout(), msgSrc, idx);
            ChatUtils.setSelectedChatItem(container.getRowLayout(), msgSrc, selectedItems, context);
            bindTextReceivedClicks(container, msgSrc, idx);
            bindTextClicks(container.getContainerView(), msgSrc, idx);
            bubbleStyler.styleSent(container, msgSrc, context, null);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    private boolean onLongPressTextReceived(Message msg, int adapterPos, View anchor) {
        if (listener != null) {
            listener.onMessageCopied(msg, adapterPos);
        }
        return false;
    }

    /**
     * Reply area of type 1 sent text rows.
     */
    private void bindTextReceivedClicks(SentChatViewHolder holder, Message entry, int position) {
        holder.getReplyLayout().setOnClickListener(v -> onReplyClickContact(entry, v));
        holder.getReplyLayout().setOnLongClickListener(v -> onLongPressContact(entry, position, v));
    }

    /**
     * Reply area of type 3 rows.
     */
    private void bindStickerClicks(SentVideoViewHolder viewHolder, Message obj, int position) {
        viewHolder.getReplyLayout().setOnClickListener(v -> onReplyClickVideo(obj, v));
        viewHolder.getReplyLayout().setOnLongClickListener(v -> onLongPressVoice(obj, position, v));
    }

    /**
     * Binds type 30 through mediaLoader.bindReceived. The local path comes from currentBody and
     * the thumbnail from the message's own body, which onBindViewHolder read from the same
     * message.
     */
    private void bindImageSentItem(RecyclerView.ViewHolder viewHolder, Message entity, int position) {
        try {
            bindSenderHeader(viewHolder, 2, entity);
            MessageDetail mediaDetail = entity.getMsgBody();
            String mediaSrc = Utils.returnEmptyStringIfNull(currentBody.getMedia().getLocalPath());
            String posLabel = getMessageTime(entity);
            String itemUrl = Utils.returnEmptyStringIfNull(mediaDetail.getMedia().getThumbImage());
            ReceivedVideoViewHolder imageHolder = (ReceivedVideoViewHolder) viewHolder;
            mediaLoader.bindReceived(entity, imageHolder, mediaSrc, posLabel, itemUrl);
            statusIndicator.updateReplyView(imageHolder, entity, context);
            ChatUtils.setSelectedChatItem(imageHolder.getImageRow(), entity, selectedItems, context);
            bindImageClicks(imageHolder, entity, position);
            bindClickAndLongClick(imageHolder.getReceivedImage(), entity, position);
            bindSenderClicks(imageHolder.getDownloadView(), imageHolder.getRetryText(), imageHolder.getDownloadCancelIcon(), entity, imageHolder.getFileSizeText());
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    private void onReplyClickImage(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void bindAudioClicksSent(SentFileViewHolder container, Message messageData, int messagePos) {
        container.getReplyLayout().setOnClickListener(v -> onReplyClickLocationSent(messageData, v));
        container.getReplyLayout().setOnLongClickListener(v -> {
            return onLongPressDocument(messageData, messagePos, v);
        });
    }

    /**
     * Binds type 3 through mediaLoader.bindSent. The reply preview is refreshed both before and
     * after the loader binds.
     */
    private void bindImageReceivedItem(RecyclerView.ViewHolder messageHolder, Message data, int pos) {
        try {
            bindSenderHeader(messageHolder, 1, data);
            SentVideoViewHolder imageHolder = (SentVideoViewHolder) messageHolder;
            MessageDetail messageBody = data.getMsgBody();
            String mediaSrc = Utils.returnEmptyStringIfNull(currentBody.getMedia().getLocalPath());
            String mediaKey = getMessageTime(data);
            String thumbSrc = Utils.returnEmptyStringIfNull(messageBody.getMedia().getThumbImage());
            statusIndicator.updateReplyViewForMessage(imageHolder, data, context, messageBody);
            mediaLoader.bindSent(data, imageHolder, mediaSrc, mediaKey, thumbSrc);
            statusIndicator.updateReplyViewForMessage(imageHolder, data, context, messageBody);
            ChatUtils.setSelectedChatItem(imageHolder.getImageRow(), data, selectedItems, context);
            bindStickerClicks(imageHolder, data, pos);
            bindTextClicks(imageHolder.getSentImage(), data, pos);
            // The carbon download view retries the download, the upload-cancel icon cancels the
            // upload and reports onMessageDeleted, and the retry text reports onMessageStarred.
            bindActionClicks(imageHolder.getRetryText(), imageHolder.getUploadCancelIcon(), data, imageHolder.getCarbonDownloadView());
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * Handlers read this field when an event fires, so a later setListener also takes effect for
     * rows that are already bound.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    private void onMessageClick(Message message, View v) {
        if (listener != null)
            listener.onDownloadRetry(message);
    }

    private boolean onLongPressImage(Message message, int position, View v) {
        if (listener != null) {
            listener.onMessageCopied(message, position);
        }
        return false;
    }

    /**
     * Only the reference is stored, and rows pick up selection changes when RecyclerView rebinds
     * them.
     */
    public void setSelectedItems(List<String> entries) {
        this.selectedItems = entries;
    }

    /**
     * Replaces the reference without notifying RecyclerView, so the caller must trigger the
     * refresh. getItemCount throws until a list has been set.
     */
    public void setMessages(List<Message> items) {
        this.messages = items;
    }

    /**
     * Cancels any upload in progress for this message id through MessageSender before reporting
     * onMessageShared. Nothing is cancelled when no listener is set.
     */
    private void onMessageRetry(Message item, View view) {
        if (listener != null) {
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), item.getMid());
            listener.onMessageShared(item);
        }
    }

    private void onReplyClickSticker(Message msg, View v) {
        if (listener != null)
            listener.onUserSelected(msg.getReplyTo());
    }

    /**
     * Every holder from createStarredViewHolder must extend BaseChatViewHolder. Otherwise this
     * cast throws, and onBindViewHolder logs the error and skips the row.
     */
    private void bindHolderContent(RecyclerView.ViewHolder vHolder, int index) {
        BaseChatViewHolder obj = (BaseChatViewHolder) vHolder;
        viewFactory.bindSenderInfo(obj, messages.get(index));
    }

    private void bindRowHeader(RecyclerView.ViewHolder view, int position) {
        bindHolderContent(view, position);
    }

    /**
     * Hands the contact to CommonUtils, which adds it to the device contacts using context as the
     * Activity.
     */
    private void saveContact(MessageDetail messageDetail, View v) {
        ContactMessage contacts = messageDetail.getContact();
        CommonUtils.addContactInMobile((Activity) context, contacts);
    }

    private boolean onLongPressSticker(Message data, int pos, View v) {
        if (listener != null)
            listener.onMessageCopied(data, pos);
        return false;
    }

    /**
     * Sets the play icon's click to playAudio. The row's path, position, own flag, seek bar and
     * duration text are all captured at bind time.
     */
    private void updateMediaProgressClick(String filePath, int messageVal, ImageView contentView, SeekBar bytesView, TextView type, boolean isOwnMessage) {
        contentView.setOnClickListener(v -> playAudio(messageVal, filePath, contentView, isOwnMessage, bytesView, type, v));
    }

    /**
     * A long press reports onMessageSelected and a click reports onMessageClicked, the same pair
     * as bindClickAndLongClick.
     */
    private void bindMessageClicks(View container, Message userData, int userIdx) {
        container.setOnLongClickListener(v -> onLongPressMessage2(userData, userIdx, v));
        container.setOnClickListener(v -> {
            onMessageTapReceived(userData, userIdx, v);
        });
    }

    /**
     * Hides the size label, if it is visible, before asking for the download. With no listener
     * set, nothing changes.
     */
    private void onBubbleClick(View hiddenView, Message data, View v) {
        if (listener != null) {
            if (hiddenView != null && hiddenView.getVisibility() == View.VISIBLE) {
                hiddenView.setVisibility(View.GONE);
            }
            listener.onDownloadRetry(data);
        }
    }

    private void onReplyClickDocument(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    /**
     * actionView reports onMessageStarred, and viewParent cancels the upload and then reports
     * onMessageDeleted.
     */
    private void bindStatusClicks(View actionView, View viewParent, Message mMessage) {
        actionView.setOnClickListener(v -> onDeleteClickReceived(mMessage, v));
        viewParent.setOnClickListener(v -> onRetryClickReceived(mMessage, v));
    }

    /**
     * Cancel handler for the cancel views of types 20 and 30: it cancels the upload for this
     * message id, then reports onMessageShared.
     */
    private void onRetryClick(Message mMessage, View anchor) {
        if (listener != null) {
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), mMessage.getMid());
            listener.onMessageShared(mMessage);
        }
    }

    private boolean onLongPressLocation(Message objMessage, int pos, View v) {
        if (listener != null)
            listener.onMessageCopied(objMessage, pos);
        return false;
    }

    /**
     * The retry text of types 20 and 30 reports onMessageStarred.
     */
    private void onDeleteClick(Message data, View v) {
        if (listener != null)
            listener.onMessageStarred(data);
    }

    private void onReplyClickContact(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private boolean onLongPressInfo(Message m, int index, View v) {
        if (listener != null)
            listener.onMessageCopied(m, index);
        return false;
    }

    private boolean onLongPressAudio(Message message, int pos, View view) {
        if (listener != null)
            listener.onMessageCopied(message, pos);
        return false;
    }

    private void onMessageTap(Message message, int index, View v) {
        if (listener != null) {
            listener.onMessageClicked(message, index);
        }
    }

    private void onReplyClickVideo(Message data, View view) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void onMessageClickForward(Message message, View v) {
        if (listener != null)
            listener.onDownloadRetry(message);
    }

    private boolean onLongPressVoice(Message data, int pos, View v) {
        if (listener != null)
            listener.onMessageCopied(data, pos);
        return false;
    }

    /**
     * Cancel icon of type 3 rows: it cancels the upload, then reports onMessageDeleted.
     */
    private void onRetryClickSent(Message message, View view) {
        if (listener != null) {
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), message.getMid());
            listener.onMessageDeleted(message);
        }
    }

    private void onReplyClickText(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void onDeleteClickSent(Message message, View v) {
        if (listener != null)
            listener.onMessageStarred(message);
    }

    private boolean onLongPressDocument(Message messageObj, int i, View v) {
        if (listener != null) {
            listener.onMessageCopied(messageObj, i);
        }
        return false;
    }

    private void onMessageTapSent(Message msg, int index, View v) {
        if (listener != null)
            listener.onMessageClicked(msg, index);
    }

    /**
     * Starts an audio row's clip on the shared player, stopping another playing position first.
     * For example, with row 3 playing, a tap on row 7 stops row 3 and then sets up and plays row
     * 7. A tap on row 3 again sets it up and plays it without a stop. A playing position of -1
     * means nothing is playing, so nothing is stopped.
     */
    private void playAudio(int currentPosition, String url, ImageView v, boolean isOwnMessage, SeekBar seekBar, TextView durationLabel, View v1) {
        if (audioPlayer.getPlayingPosition() != -1 && currentPosition != audioPlayer.getPlayingPosition())
            audioPlayer.stop();
        // The seek bar, duration text and position are handed to the player before play is called.
        audioPlayer.setup(url, v, isOwnMessage);
        audioPlayer.setSeekBar(seekBar);
        audioPlayer.setDurationText(durationLabel);
        audioPlayer.setPlayingPosition(currentPosition);
        audioPlayer.play(isOwnMessage);
    }

    private boolean onLongPressMedia(Message p, int pos, View v) {
        if (listener != null) {
            listener.onMessageCopied(p, pos);
        }
        return false;
    }

    /**
     * Unlike the other long-press handlers, this reports onMessageSelected. It is wired through
     * bindClickAndLongClick and bindMessageClicks. bindTextClicks and the reply-area binders
     * report onMessageCopied.
     */
    private boolean onLongPressMessage2(Message p, int position1, View v) {
        if (listener != null) {
            listener.onMessageSelected(p, position1);
        }
        // Left unconsumed: StarredMessagesFragment ignores onMessageSelected, and the click that
        // follows on release is what toggles the long-pressed message's selection there.
        return false;
    }

    private void onReplyClickReceived(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void onMessageTapReceived(Message message, int index, View v) {
        if (listener != null) {
            listener.onMessageClicked(message, index);
        }
    }

    private boolean onLongPressLocationSent(Message locationData, int pos, View v) {
        if (listener != null) {
            listener.onMessageCopied(locationData, pos);
        }
        return false;
    }

    private void onDeleteClickReceived(Message item, View view) {
        if (listener != null)
            listener.onMessageStarred(item);
    }

    private void onReplyClickLocationSent(Message data, View v) {
        if (listener != null)
            listener.onUserSelected(data.getReplyTo());
    }

    private void onRetryClickReceived(Message msg, View v) {
        if (listener != null) {
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), msg.getMid());
            listener.onMessageDeleted(msg);
        }
    }

    /**
     * MessageItemListener callback for the binders. Duration display is delegated to
     * MediaMessageHelper with the adapter's context.
     */
    @Override
    public void bindDuration(TextView durationView, int messagePosition, Message message, ImageView imageView) {
        textHelper.bindMediaDuration(context, durationView, messagePosition, message, imageView);
    }

    /**
     * setStatusIcon and setMediaStatusIcon both pass the message's status to statusIndicator,
     * which sets the icon.
     */
    @Override
    public void setStatusIcon(Message message, ImageView imageView) {
        statusIndicator.setMessageStatusIcon(imageView, message.getStatus());
    }

    /**
     * Formats a byte-count string as whole KB or MB, but only when the string is non-empty and the
     * section is visible. Integer division truncates: "1536" gives 1 KB, "1048575" gives 1023 KB,
     * and "5242880" gives 5120 KB and then 5 MB. "0" skips the division and shows 0 KB. A
     * non-numeric value, or one beyond int range, makes parseInt throw to the caller.
     */
    @Override
    public void setFileSize(String path, View linearLayout, TextView textView) {
        if (!path.isEmpty() && linearLayout.getVisibility() == View.VISIBLE) {
            String formattedPath = context.getString(StringResources.title_kb);
            int intPath = 0;
            if (!path.equalsIgnoreCase(String.valueOf(0)))
                intPath = (Integer.parseInt(path) / (1024));
            if (intPath >= 1024) {
                intPath = intPath / (1024);
                formattedPath = context.getString(StringResources.title_mb);
            }
            textView.setText(intPath + " " + (formattedPath));
        }
    }

    /**
     * Throws NullPointerException until setMessages has supplied a list.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The type comes from viewFactory and must be one of the values that onBindViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        return viewFactory.getViewType(messages.get(position));
    }

    /**
     * Same icon mapping as setStatusIcon, but from a raw status string.
     */
    @Override
    public void updateStatusIcon(ImageView imageView, String status) {
        statusIndicator.setMessageStatusIcon(imageView, status);
    }

    /**
     * Binds one row. It stores the row's body in currentBody for the binders that read it, then
     * picks the binder from the holder's type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Message message = messages.get(position);
            currentBody = message.getMsgBody();
            // Uses the holder's own type, which RecyclerView set from getItemViewType when the
            // holder was created.
            int itemViewType = holder.getItemViewType();
            // Every branch runs bindRowHeader first, so the shared fields are set before the
            // type-specific binder overwrites the parts it owns.
            if (itemViewType != 10) {
                if (itemViewType != 20) {
                    if (itemViewType != 30) {
                        if (itemViewType != 40) {
                            if (itemViewType != 50) {
                                if (itemViewType != 60) {
                                    if (itemViewType != 70) {
                                        // Types 1 to 7 reach this switch only after the chain
                                        // above has ruled out 10 to 70. Any other value hits
                                        // default and leaves the holder as it was.
                                        switch (itemViewType) {
                                            case 1:
                                                bindRowHeader(holder, position);
                                                bindTextSentItem(holder, message, position);
                                                break;
                                            case 2:
                                                bindRowHeader(holder, position);
                                                bindTextItem(holder, message, position);
                                                break;
                                            case 3:
                                                bindRowHeader(holder, position);
                                                bindImageReceivedItem(holder, message, position);
                                                break;
                                            case 4:
                                                bindRowHeader(holder, position);
                                                bindLocationReceivedItem(holder, message, currentBody, position);
                                                break;
                                            case 5:
                                                bindRowHeader(holder, position);
                                                bindImageItem(holder, message, position);
                                                break;
                                            case 6:
                                                bindRowHeader(holder, position);
                                                bindContactReceivedItem(holder, message, currentBody, position);
                                                break;
                                            case 7:
                                                bindRowHeader(holder, position);
                                                bindDocumentItem(holder, message, position);
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        bindRowHeader(holder, position);
                                        bindAudioItem(holder, message, position);
                                    }
                                } else {
                                    bindRowHeader(holder, position);
                                    bindContactSentItem(holder, message, currentBody, position);
                                }
                            } else {
                                bindRowHeader(holder, position);
                                bindMediaItem(holder, message, position);
                            }
                        } else {
                            bindRowHeader(holder, position);
                            bindLocationSentItem(holder, message, currentBody, position);
                        }
                    } else {
                        bindRowHeader(holder, position);
                        bindImageSentItem(holder, message, position);
                    }
                } else {
                    bindRowHeader(holder, position);
                    bindVideoItem(holder, message, position);
                }
            } else {
                bindRowHeader(holder, position);
                bindTextReceivedItem(holder, message, position);
            }
        } catch (Exception e) {
            // Any failure, such as an out-of-range position or a cast to the wrong holder, is
            // logged here. The row keeps whatever was bound before the throw.
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * Every row reports 0. RecyclerView uses item ids only when stable ids are enabled on the
     * adapter.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holder creation is left entirely to viewFactory, which also chooses the types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewFactory.createStarredViewHolder(parent, viewType);
    }

    @Override
    public void setMediaStatusIcon(Message message, ImageView imageView) {
        statusIndicator.setMessageStatusIcon(imageView, message.getStatus());
    }

    /**
     * Sets the visibility of a media row's views from a numeric state. State 0 shows the duration
     * and hides the progress, thumbnail and overlay. States 1 and 3 show the progress, the
     * thumbnail and, when non-null, the overlay. States 2 and 4 hide them and show the placeholder
     * only for video messages. State 5 hides them and shows the file section. Other states change
     * nothing.
     */
    @Override
    public void updateMediaViews(TextView duration, View fileSection, ProgressBar progressBar, int state, Message message, ImageView placeholder, ImageView thumbnail, ImageView icon, RelativeLayout overlay) {
        MessageDetail detail = message.getMsgBody();
        // Each state only shows or hides the views it names and never resets the rest, so any view
        // a state does not touch keeps its previous visibility.
        switch (state) {
            case 0:
                duration.setVisibility(View.VISIBLE);
                viewFactory.hideMediaViews(progressBar, thumbnail, overlay);
                break;
            case 1:
            case 3:
                progressBar.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                // overlay may be null. Only this branch checks for that; the other branches pass
                // it to hideMediaViews as given.
                if (overlay != null)
                    overlay.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 4:
                viewFactory.hideMediaViews(progressBar, thumbnail, overlay);
                // The message type comparison ignores case, so video and VIDEO both qualify. Any
                // other type leaves the placeholder unchanged.
                if (detail.getMessageType().equalsIgnoreCase("video"))
                    placeholder.setVisibility(View.VISIBLE);
                break;
            case 5:
                viewFactory.hideMediaViews(progressBar, thumbnail, overlay);
                fileSection.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
