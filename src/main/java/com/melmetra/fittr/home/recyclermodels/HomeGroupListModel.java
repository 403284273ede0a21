/*
 * Home list row listing groups, with id and view type 24. It also carries the LiveData of the
 * selected group id, which is the same object the creator passed in, not a copy.
 */
package com.melmetra.fittr.home.recyclermodels;

import androidx.lifecycle.MutableLiveData;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.yuyang.stickyheaders.StickyHeader;

import java.util.ArrayList;

/**
 * StickyHeader marks this row for the sticky-headers library, which can then treat it as a header.
 */
public final class HomeGroupListModel extends BaseRecyclerListModel implements StickyHeader {
    private final ArrayList<Group> groups;
    private final MutableLiveData<Integer> selectedGroupId;

    @Override
    public boolean shouldIgnore() {
        // Needs a non-null list; with no groups the row reports itself as ignored.
        return this.groups.isEmpty();
    }

    @Override
    public long getId() {
        return 24L;
    }

    @Override
    public int getType() {
        return 24;
    }

    public final ArrayList<Group> getGroups() {
        return this.groups;
    }

    public final MutableLiveData<Integer> getSelectedGroupId() {
        return this.selectedGroupId;
    }

    public HomeGroupListModel(ArrayList<Group> groupList, MutableLiveData<Integer> selectedGroupId) {
        super();
        this.selectedGroupId = selectedGroupId;
        this.groups = groupList;
    }
}
