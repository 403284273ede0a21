/*
 * Home list row for one group, never ignored, with the fixed id and view type 27; the constructor
 * reads the group's name and id out once.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class HomeGroupItemModel extends BaseRecyclerListModel {
    private final Group group;
    private final String groupName;
    private final int groupId;

    @Override
    public boolean shouldIgnore() {
        return false;
    }

    @Override
    public long getId() {
        return 27L;
    }

    @Override
    public int getType() {
        return 27;
    }

    public final Group getGroup() {
        return this.group;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public HomeGroupItemModel(Group group) {
        super();
        this.group = group;
        String name = this.group.getGroupName();
        // A group without a name is rejected with a NullPointerException, so getGroupName never
        // returns null.
        if (name == null) {
            throw new NullPointerException();
        }

        this.groupName = name;
        // Captured once; later changes to the group object do not update groupId.
        this.groupId = this.group.getGroupId();
    }
}
