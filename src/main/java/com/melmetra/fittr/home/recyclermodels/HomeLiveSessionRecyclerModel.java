/*
 * Home list row holding a list of live sessions, with the fixed id and view type 36.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.home.model.HomeLiveSessionModel;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.ArrayList;

public final class HomeLiveSessionRecyclerModel extends BaseRecyclerListModel {
    private final ArrayList<HomeLiveSessionModel> sessions;

    @Override
    public boolean shouldIgnore() {
        ArrayList<HomeLiveSessionModel> sessionList = this.sessions;
        // Unlike the author or chef rows, this row accepts a null list and treats it as ignored,
        // just like an empty one.
        return sessionList == null || sessionList.isEmpty();
    }

    @Override
    public long getId() {
        return 36L;
    }

    @Override
    public int getType() {
        return 36;
    }

    public HomeLiveSessionRecyclerModel(ArrayList<HomeLiveSessionModel> sessions) {
        // The list is kept by reference, not copied.
        this.sessions = sessions;
    }

    public final ArrayList<HomeLiveSessionModel> getSessions() {
        return this.sessions;
    }
}
