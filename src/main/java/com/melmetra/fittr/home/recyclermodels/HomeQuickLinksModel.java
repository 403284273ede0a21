/*
 * Home list row holding the quick links list, with the fixed id and view type 20.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.home.model.HomeQuickLink;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.List;

public final class HomeQuickLinksModel extends BaseRecyclerListModel {
    private final List<HomeQuickLink> quickLinks;

    @Override
    public boolean shouldIgnore() {
        // Never ignored, even when the list is empty or null.
        return false;
    }

    @Override
    public long getId() {
        return 20L;
    }

    @Override
    public int getType() {
        return 20;
    }

    public final List<HomeQuickLink> getQuickLinks() {
        return this.quickLinks;
    }

    public HomeQuickLinksModel(List<HomeQuickLink> quickLinks) {
        super();
        // Stored by reference; the list is not copied.
        this.quickLinks = quickLinks;
    }
}
