/*
 * Pages through the media messages of one chat, opening at the message whose id arrives in the
 * intent. onCreate loads the chat's undeleted messages, keeps the video, audio and image messages
 * that isMediaReady accepts, and gives that list to MediaPagerAdapter on a ViewPager. The toolbar
 * title tells whether the shown message was sent or received; it is set once for the opening page
 * and again on every page change, using the same list the adapter holds.
 */
package com.misarel.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.misarel.R;
import com.misarel.adapters.MediaPagerAdapter;
import com.misarel.utils.ToolbarUtils;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to display selected media.
 * Used to display the detail images in slide.
 *
 */
public class MediaSlideActivity extends CfBaseActivity {


    /**
     * To check media is available or not.
     *
     * @param message Message object
     * @return true if media available otherwise false
     */
    private boolean isMediaReady(Message message) {
        // True when the download status is 4 or the upload status is 2; both getMsgBody and
        // getMedia must be non-null, and onCreate checks only the body.
        MessageDetail msgDetail = message.getMsgBody();
        return msgDetail.getMedia().getIsDownloaded() == 4 ||
                msgDetail.getMedia().getIsUploading() == 2;
    }

    private void setToolbarTitleForSender(final boolean isSender, final Toolbar toolbar) {
        if (isSender) {
            toolbar.setTitle(R.string.title_sent_media);
        } else {
            toolbar.setTitle(R.string.title_received_media);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_slide);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title starts empty; setToolbarTitleForSender sets it once the starting message is
        // known.
        ToolbarUtils.setupToolbar(this, toolbar, actionBar, "");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ViewPager mediaScroll = (ViewPager) findViewById(R.id.media_scroll);
        final List<Message> slideMessages = new ArrayList<>();
        final String rosterId = getIntent().getStringExtra("roster_jid");
        String messageId = getIntent().getStringExtra("messageId");
        // Stays 0 when no kept message has the requested id, so the pager then opens at the first
        // item.
        int position = 0;
        List<Message> messages = DataManager.blockManager.getUndeletedMessagesForChat(rosterId);
        for (Message message : messages) {
            if (null != message) {
                MessageDetail msgDetails = message.getMsgBody();
                if (null != msgDetails) {
                    // A null type becomes an empty string and matches none of the three types.
                    String chatType = Utils.returnEmptyStringIfNull(msgDetails.getMessageType());
                    // Types are compared ignoring case, and a message counts only when its media
                    // is also ready.
                    if ((chatType.equalsIgnoreCase("video")
                            || chatType
                            .equalsIgnoreCase("audio")
                            || chatType.equalsIgnoreCase("image"))
                            && isMediaReady(message)) {
                        slideMessages.add(message);
                        // getMid must be non-null. If the kept list is [a, b, c] and c matches,
                        // position becomes 3 - 1 = 2; with several matches the last one wins.
                        if (message.getMid().equals(messageId)) {
                            position = slideMessages.size() - 1;
                        }
                    }
                }
            }
        }
        // With no kept messages, get(position) would fail, so the title is left empty.
        if (!slideMessages.isEmpty()) {
            setToolbarTitleForSender(slideMessages.get(position).getIsSender(), toolbar);
        }
        // set adapter to viewpager to display images
        mediaScroll.setAdapter(new MediaPagerAdapter(
                getSupportFragmentManager(), slideMessages));
        // set the current position
        mediaScroll.setCurrentItem(position);
        mediaScroll.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i indexes the same slideMessages list the adapter pages through, so the title
                // follows the visible message.
                setToolbarTitleForSender(slideMessages.get(i).getIsSender(), toolbar);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
