/*
 * Pager adapter that creates one SelectedMediaFragment per page, either from a quick-share
 * SharedFile list or from a MultipleImages list. The constructor used fixes the mode, and the
 * activity swaps lists in through the setters and then calls notifyDataSetChanged.
 */
package com.misarel.mediagallery;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.misarel.quickshare.model.SharedFile;
import com.talvotra.models.MultipleImages;

import java.util.List;

class SelectedMediaAdapter extends FragmentStatePagerAdapter {
    private List<MultipleImages> mediaList;
    private List<Boolean> selectedFlags;
    private Uri uri;
    private boolean isImage;
    /* Quick Share objects */
    private List<SharedFile> quickShareFiles;
    boolean quickShareMode;
    /**
     * Set when a new quick-share list arrives; getCount clears it and notifies once.
     */
    boolean dirty = false;

    public void setQuickShareFiles(List<SharedFile> sharedFiles) {
        dirty = true;
        this.quickShareFiles = sharedFiles;
    }

    public void setMediaList(List<MultipleImages> mediaList) {
        this.mediaList = mediaList;
    }

    public SelectedMediaAdapter(final FragmentManager fm,
                                List<MultipleImages> mediaPath,
                                boolean isImage, Uri value) {
        super(fm);
        this.mediaList = mediaPath;
        this.isImage = isImage;
        this.uri = value;
    }

    @Override
    public int getCount() {
        if (quickShareMode) {
            if (dirty) {
                dirty = false;
                notifyDataSetChanged();
            }
            return quickShareFiles.size();
        } else {
            return mediaList.size();
        }
    }

    @Override
    public Fragment getItem(final int position) {
        if (quickShareMode) {
            return SelectedMediaFragment.newQuickShareInstance(quickShareFiles.get(position), position, quickShareFiles.size());
        } else {
            // Without selectedFlags every page uses the shared isImage flag and Uri given to the
            // constructor.
            return selectedFlags != null
                    ? SelectedMediaFragment.newInstance(mediaList.get(position),
                    selectedFlags.get(position), null, position, mediaList.size())
                    : SelectedMediaFragment.newInstance(mediaList.get(position), isImage, uri, position, mediaList.size());
        }
    }

    /**
     * Quick-share constructor; it is the only place quickShareMode is set to true.
     */
    public SelectedMediaAdapter(FragmentManager fragmentManager, List<SharedFile> sharedFiles) {
        super(fragmentManager);
        this.quickShareFiles = sharedFiles;
        quickShareMode = true;
    }
}
