/*
 * Turns one CleverTap display unit into a home banner row with id and view type 38, holding one
 * HomeBannerPostModel per content item of the unit.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HomeBannerRecyclerModel extends BaseRecyclerListModel {
    private final List<HomeBannerPostModel> contents;
    private final String bannerId;

    @Override
    public boolean shouldIgnore() {
        // A null unit, or a unit without contents, leaves the list null, so both null and empty
        // make the row ignored.
        Collection<HomeBannerPostModel> contentCollection = this.contents;
        return contentCollection == null || contentCollection.isEmpty();
    }

    @Override
    public long getId() {
        return 38L;
    }

    @Override
    public int getType() {
        return 38;
    }

    public HomeBannerRecyclerModel(CleverTapDisplayUnit unit) {
        List<HomeBannerPostModel> contentList;
        Iterable<CleverTapDisplayUnitContent> unitContents;
        if (unit != null && (unitContents = unit.getContents()) != null) {
            // collectionSizeOrDefault sizes the list to the content count when the iterable is a
            // Collection, and to 10 otherwise.
            ArrayList<HomeBannerPostModel> mappedContents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unitContents, 10));

            for (CleverTapDisplayUnitContent content : unitContents) {
                // The same unit is passed for every item, so each post carries the unit's id and
                // background color.
                mappedContents.add(new HomeBannerPostModel(content, unit));
            }

            contentList = mappedContents;
        } else {
            contentList = null;
        }

        this.contents = contentList;
        // Null when no unit was given, matching the null-contents case.
        this.bannerId = unit != null ? unit.getUnitID() : null;
    }

    public final List<HomeBannerPostModel> getContents() {
        return this.contents;
    }

    public final String getBannerId() {
        return this.bannerId;
    }
}
