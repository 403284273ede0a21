/*
 * Shows a four-column grid of one chat's media messages and opens MediaSlideActivity at the tapped
 * one. onPostCreate loads the undeleted messages for the roster JID from the intent and removes
 * each one that is not audio, video or image or whose media isn't available. The same filtered
 * list feeds the adapter and the click lookup. The toolbar shows the roster's nickname when it is
 * found, and an empty list shows the "no media" text instead of the grid.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.adapters.MediaAdapter;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.ItemClickSupport;
import com.talvotra.views.ToastUtils;

import java.util.List;

/**
 * MediaViewActivity which holds all the media of a chat.
 */
public class MediaViewActivity extends CfBaseActivity {

    private String rosterJid;
    /**
     * After filtering, its indexes match the adapter's positions, which openMediaSlide relies on.
     */
    private List<Message> mediaMessages;

    private void openMediaSlide(final int position) {
        Message message = mediaMessages.get(position);
        MessageDetail msgDetail = message.getMsgBody();
        // getMessageType is never null here, because the filter in onPostCreate already called
        // equals on it.
        if (msgDetail.getMessageType().isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.text_media_not_available));
        } else {
            // MediaSlideActivity rebuilds its own list from roster_jid and uses messageId to
            // choose its starting page.
            startActivity(new Intent(MediaViewActivity.this, MediaSlideActivity.class)
                    .putExtra("messageId", message.getMid()).putExtra("roster_jid", rosterJid));
        }

    }


    /**
     * To check media is available or not.
     *
     * @param message Message object
     * @return true if media available otherwise false
     */
    private boolean isMediaAvailable(Message message) {
        MessageDetail messageDetail = message.getMsgBody();
        // Same rule as in MediaSlideActivity: download status 4 or upload status 2; the body and
        // its media must be non-null.
        return messageDetail.getMedia().getIsDownloaded() == 4 ||
                messageDetail.getMedia().getIsUploading() == 2;
    }

    private void onMediaItemClicked(RecyclerView parent, final int position, View view) {
        openMediaSlide(position);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_view);
    }


    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView noMedia = (TextView) findViewById(R.id.no_media);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_black));
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), "");
        MediaAdapter mediaAdapter = new MediaAdapter(this);
        CustomRecyclerView imagesRecyclerView = (CustomRecyclerView) findViewById(R.id.list_images);
        imagesRecyclerView.setHasFixedSize(true);
        // Four items per row.
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        rosterJid = getIntent().getStringExtra("roster_jid");

        if (null != rosterJid) {
            Roster roster = DataManager.rosterManager.getRosterByJid(rosterJid);
            if (null != roster) {
                toolbar.setTitle(roster.getVcard().getNickName());
            }
        }
        mediaMessages = DataManager.blockManager.getUndeletedMessagesForChat(rosterJid);

        // Walks backwards so that removing index i never shifts an index still to be visited: with
        // 3 items, removing 2 and then 1 leaves index 0 untouched.
        for (int i = mediaMessages.size() - 1; i >= 0; i--) {
            Message messageObject = mediaMessages.get(i);

            String messageType = messageObject.getMsgBody().getMessageType();
            // Matching here is exact and case-sensitive, so any type kept also passes
            // MediaSlideActivity's case-insensitive check.
            if (!((messageType.equals("audio") ||
                    messageType.equals("video") ||
                    messageType.equals("image")) && isMediaAvailable(messageObject)))
                mediaMessages.remove(i);
        }

        mediaAdapter.setMessages(mediaMessages);
        imagesRecyclerView.setAdapter(mediaAdapter);

        // The clicked position indexes mediaMessages directly.
        ItemClickSupport.addTo(imagesRecyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> onMediaItemClicked(recyclerView, position, v));

        // Visibility is set after filtering, so a chat whose messages were all removed shows the
        // "no media" text.
        if (mediaMessages.isEmpty()) {
            imagesRecyclerView.setVisibility(View.GONE);
            noMedia.setVisibility(View.VISIBLE);
        } else {
            imagesRecyclerView.setVisibility(View.VISIBLE);
            noMedia.setVisibility(View.GONE);
        }
    }
}
