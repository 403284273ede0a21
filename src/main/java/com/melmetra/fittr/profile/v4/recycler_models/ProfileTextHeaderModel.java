package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ResourceUtils;

/**
 * A line of text in the profile list; header type 1 is the empty state shown when the profile has
 * no posts or activity.
 */
public final class ProfileTextHeaderModel extends BaseRecyclerListModel {
    private final int headerType;
    private final String title;

    public ProfileTextHeaderModel(int headerType) {
        this.headerType = headerType;
        this.title = headerType == 1 ? ResourceUtils.getString(R.string.no_data_found) : "";
    }

    @Override
    public int getType() {
        return TYPE_TEXT_HEADER;
    }

    @Override
    public long getId() {
        return TYPE_TEXT_HEADER * 100L + headerType;
    }

    @Override
    public boolean shouldIgnore() {
        return title.isEmpty();
    }

    public final String getTitle() {
        return title;
    }
}
