/*
 * Previews one media message. newInstance stores the Message, and onViewCreated loads its local
 * file into the image view through Glide, using a placeholder that depends on the type (image,
 * video or audio). The play button is shown only for video and audio. Tapping play passes a video
 * or audio message to MessageClickHandler, and a message with an empty type gets a "media not
 * available" toast instead. The share menu is inflated with its share item hidden, and selecting
 * that item shares the message id through MediaShareUtils.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.utils.MessageClickHandler;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaShareUtils;
import com.talvotra.utils.MediaUtils;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;

/**
 * <p>
 * This fragment shows the preview of a media message
 * </p>
 */
public class MediaPreviewFragment extends Fragment implements View.OnClickListener {
    /**
     * Only set through newInstance and never stored in the arguments Bundle. A fragment rebuilt
     * through the no-arg constructor has null here, which onViewCreated checks for.
     */
    private Message message;

    /**
     * Init method
     *
     * @param message pass the message
     * @return It return instance of MediaPreviewFragment
     */
    public static MediaPreviewFragment newInstance(Message message) {
        MediaPreviewFragment previewFragment = new MediaPreviewFragment();
        previewFragment.setMessage(message);
        return previewFragment;
    }

    private void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Requires a non-null body and type. A non-empty type other than video or audio, such as
        // "image", falls through both branches and does nothing.
        String messageType = message.getMsgBody().getMessageType();
        if (!messageType.isEmpty()) {
            if (messageType.equalsIgnoreCase("video") ||
                    messageType.equalsIgnoreCase("audio")) {
                new MessageClickHandler().handleMessageClick(message,getContext());
            }
        }else{
            ToastUtils.showToast(getContext(),getString(R.string.text_media_not_available));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.menu_share, menu);
            // The share item is hidden when the menu is built, so onOptionsItemSelected only
            // reacts if something makes it visible.
            menu.findItem(R.id.action_share_image).setVisible(false);
        } catch (Exception e) {
            // Catches any failure from inflating the menu or from findItem returning null, logs
            // it, and still runs the super call.
            LogMessage.e(e);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Called before inflating the layout so that the host invokes onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_share_image) {
                ArrayList<String> selectedIdToShare = new ArrayList<>();
                // The share utility takes a list of message ids, so the single mid is wrapped in a
                // one-element list.
                selectedIdToShare.add(message.getMid());
                new MediaShareUtils().shareMediaExternal(selectedIdToShare,getContext());
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a message or body, no listener is attached and the layout keeps its inflated
        // defaults.
        if (message != null && message.getMsgBody() != null) {
            MessageDetail messageDetail = message.getMsgBody();
            String messageType = messageDetail.getMessageType();
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            ImageView cmdPlay = (ImageView) view.findViewById(R.id.play);
            // The listener is attached for every type, and the image branch below then hides the
            // button.
            cmdPlay.setOnClickListener(this);
            // Types are matched ignoring case. Any type other than image, video or audio leaves
            // both views exactly as inflated.
            if (messageType.equalsIgnoreCase("image")) {
                MediaUtils.loadImageWithGlide(getContext(), messageDetail.getMedia().getLocalPath(), imageView, R.drawable.ic_image_placeholder);
                cmdPlay.setVisibility(View.GONE);
            } else if (messageType.equalsIgnoreCase("video")) {
                MediaUtils.loadImageWithGlide(getContext(), messageDetail.getMedia().getLocalPath(), imageView, R.drawable.ic_video_placeholder);
                cmdPlay.setVisibility(View.VISIBLE);
            } else if (messageType.equalsIgnoreCase("audio")) {
                MediaUtils.loadImageWithGlide(getContext(), messageDetail.getMedia().getLocalPath(), imageView, R.drawable.ic_audio_place);
                cmdPlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
