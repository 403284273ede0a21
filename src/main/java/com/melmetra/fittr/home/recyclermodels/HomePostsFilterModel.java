/*
 * Builds the filter bar row, with id and view type 25, and decides from the selected group and the
 * post type which controls appear. The constructor reads the selected group id from its LiveData
 * only once, so the flags describe that moment. postType is kept as LiveData and is read fresh by
 * getPosttypeTitle. A null group id turns every flag off.
 */
package com.melmetra.fittr.home.recyclermodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class HomePostsFilterModel extends BaseRecyclerListModel {
    private final boolean showFilter;
    private final Integer selectedGroupId;
    private final String filterLabelText;
    private final LiveData<Integer> postType;
    private final boolean showPostSelector;
    private final boolean showFilterText;

    @Override
    public boolean shouldIgnore() {
        // The row is ignored for the GENERAL and TRANSFORMATIONS groups; a null group id is not
        // ignored.
        Integer groupId = this.selectedGroupId;
        int groupValue = GroupEnum.GENERAL.getValue();
        if (groupId != null && groupValue == groupId) {
            return true;
        } else {
            groupId = this.selectedGroupId;
            groupValue = GroupEnum.TRANSFORMATIONS.getValue();
            return groupId != null && groupValue == groupId;
        }
    }

    @Override
    public long getId() {
        return 25L;
    }

    @Override
    public int getType() {
        return 25;
    }

    public final Integer getSelectedGroupId() {
        return this.selectedGroupId;
    }

    public final String getFilterLabelText() {
        return this.filterLabelText;
    }

    public final boolean getShowFilter() {
        return this.showFilter;
    }

    public final boolean getShowPostSelector() {
        return this.showPostSelector;
    }

    public final boolean getShowFilterText() {
        return this.showFilterText;
    }

    public final LiveData<Integer> getPostType() {
        return this.postType;
    }

    public final int getPosttypeTitle() {
        // A post type of 1 picks the most-recent title; null or any other value picks
        // most-relevant.
        Integer selectedPostType = this.postType.getValue();
        boolean isRecent;
        if (selectedPostType != null && 1 == selectedPostType.intValue()) {
            isRecent = true;
        } else {
            isRecent = false;
        }

        return isRecent ? R.string.most_recent : R.string.most_relevant;
    }

    public HomePostsFilterModel(LiveData<Integer> postType, MutableLiveData<Integer> selectedGroup, boolean canFilterPostType) {
        super();
        this.postType = postType;
        this.selectedGroupId = selectedGroup.getValue();
        boolean filterVisible;
        int groupValue = GroupEnum.ARTICLES.getValue();

        // showFilter is true for ARTICLES and RECIPE, true for TIMELINE only while the post type
        // is 1, and false otherwise. Each null check comes before its comparison because the
        // Integer is unboxed there.
        if (this.selectedGroupId == null || groupValue != this.selectedGroupId) {
            groupValue = GroupEnum.RECIPE.getValue();

            if (this.selectedGroupId == null || groupValue != this.selectedGroupId) {
                groupValue = GroupEnum.TIMELINE.getValue();

                if (this.selectedGroupId != null && groupValue == this.selectedGroupId) {
                    Integer selectedPostType = postType.getValue();
                    filterVisible = selectedPostType != null && 1 == selectedPostType;
                } else {
                    filterVisible = false;
                }
            } else {
                filterVisible = true;
            }
        } else {
            filterVisible = true;
        }

        this.showFilter = filterVisible;
        groupValue = GroupEnum.TIMELINE.getValue();

        // Example: TIMELINE selected, post type 1 and canFilterPostType false give showFilter
        // true, showPostSelector false and showFilterText false.
        this.showPostSelector = this.selectedGroupId != null && groupValue == this.selectedGroupId && canFilterPostType;
        boolean filterTextVisible = false;
        groupValue = GroupEnum.ARTICLES.getValue();

        // showFilterText is true only for ARTICLES and RECIPE, so unlike showFilter it ignores the
        // post type.
        if (this.selectedGroupId == null || groupValue != this.selectedGroupId) {
            groupValue = GroupEnum.RECIPE.getValue();

            if (this.selectedGroupId != null && groupValue == this.selectedGroupId) {
                filterTextVisible = true;
            }
        } else {
            filterTextVisible = true;
        }

        this.showFilterText = filterTextVisible;
        // The label is a fixed string, not a string resource.
        this.filterLabelText = "Filter";
    }
}
