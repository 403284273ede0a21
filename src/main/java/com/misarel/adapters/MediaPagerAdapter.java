/*
 * Pages through the messages, building a MediaPreviewFragment for each position on demand.
 * FragmentStatePagerAdapter can destroy and re-create off-screen pages, so getItem returns a new
 * fragment for the message at that index on every call.
 */
package com.misarel.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.misarel.settings.MediaPreviewFragment;
import com.talvotra.model.Message;

import java.util.List;

public class MediaPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private final List<Message> messages;

    public MediaPagerAdapter(FragmentManager fm, List<Message> messages) {
        super(fm);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Fragment getItem(int i) {
        return MediaPreviewFragment.newInstance(messages.get(i));
    }
}
