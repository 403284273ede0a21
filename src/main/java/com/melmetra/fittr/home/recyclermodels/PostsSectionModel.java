/*
 * Section header item for the home list. The section type given at construction sets the default
 * title resource and whether an arrow shows, and both can be changed afterwards through the
 * setters.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class PostsSectionModel extends BaseRecyclerListModel {
    public static final Companion Companion = new Companion();
    public static final int TYPE_CHALLENGE = 2;
    public static final int TYPE_POSTS = 1;
    private final int sectionType;
    private boolean canShowArrow;
    private int title;

    public PostsSectionModel(int sectionType) {
        this.sectionType = sectionType;
        // TYPE_CHALLENGE (2) gets the challenge title and an arrow; any other value, including
        // TYPE_POSTS (1), gets the posts title and no arrow.
        this.title = sectionType == 2 ? R.string.challenge_toolbar_title : R.string.posts;
        this.canShowArrow = sectionType == 2;
    }

    public final boolean getCanShowArrow() {
        return this.canShowArrow;
    }

    public final int getSectionType() {
        return this.sectionType;
    }

    public final int getTitle() {
        return this.title;
    }

    public final void setCanShowArrow(boolean canShowArrow) {
        this.canShowArrow = canShowArrow;
    }

    public final void setTitle(int title) {
        this.title = title;
    }

    @Override // com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
    public int getType() {
        return 23;
    }

    @Override // com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
    public long getId() {
        // The id is the fixed view type 23, so a posts header and a challenge header report the
        // same id.
        return (long) getType();
    }

    @Override // com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
    public boolean shouldIgnore() {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
