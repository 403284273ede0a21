/*
 * Shows each group as a row with its name, an icon picked by numeric id, and a checkbox. The
 * selection is kept in the Group objects themselves (filterSelected 1 or 0), so getGroups() hands
 * the caller the same list with the current selection. Checking a box that was not already
 * selected logs an analytics event with the group name.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;

/**
 * Simple Adapter to show Group List filter
 * Maintains the state of Filter Selection
 */
public class GroupFilterAdapter extends RecyclerView.Adapter<GroupFilterAdapter.GroupFilterViewHolder> {

    /**
     * The caller's list, stored by reference, so selection changes made here are visible to
     * whoever supplied it.
     */
    private List<Group> groups;
    private Context context;

    public GroupFilterAdapter(Context mContext, List<Group> allGroups) {
        context = mContext;
        groups = allGroups;
    }

    /**
     * Sets every group to unselected and rebinds, which unchecks all boxes.
     */
    public void clearFilters() {
        // default selection of groups is set to off, 0 means off
        for (Group group: groups) {
            group.setFilterSelected(0);
            notifyDataSetChanged();
        }
    }

    public List<Group> getGroups() {
        return groups;
    }

    @Override
    public void onBindViewHolder(GroupFilterViewHolder groupFilterViewHolder, int position) {

        final Group group = groups.get(position);

        // Stores the bound position on the checkbox.
        groupFilterViewHolder.filterCheckBox.setTag(position);
        String groupName = group.getGroupName();
        groupFilterViewHolder.groupName.setText(groupName);
        // Ids are stored as strings; an id that is not numeric makes parseInt throw
        // NumberFormatException.
        final int groupIcon = getGroupIconResId(Integer.parseInt(group.getId()));
        // Unknown ids give -1 and clear the icon.
        if (groupIcon != -1)
            groupFilterViewHolder.groupIcon.setImageResource(groupIcon);
        else
            groupFilterViewHolder.groupIcon.setImageDrawable(null);

        // The listener is attached before setChecked below, so restoring the state triggers it
        // too; replacing it on each bind stops a recycled row from changing its previous group.
        groupFilterViewHolder.filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // This early return stops the analytics event from firing again when a bind
                    // re-checks a group that is already selected.
                    if (group.getFilterSelected() == 1) return;
                    group.setFilterSelected(1);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Type",  group.getGroupName());
                    AnalyticsTracker.logEventWithParams(context, "Home_Recipe_Filter", "T_Filter_Select", map);

                } else {
                    group.setFilterSelected(0);
                }
            }
        });

        if (group.getFilterSelected() == 1) {
            groupFilterViewHolder.filterCheckBox.setChecked(true);
        } else {
            groupFilterViewHolder.filterCheckBox.setChecked(false);
        }
    }

    @Override
    public GroupFilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.feeds_filter_cell, viewGroup, false);
        return new GroupFilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Maps ids 1 to 9 to drawables, with ids 5 and 8 sharing the article icon; any other id
     * returns -1.
     */
    private int getGroupIconResId(int groupId) {

        int groupIconId = -1;

        switch (groupId) {

            case 1:
                groupIconId = R.drawable.ic_post_update_fab;
                break;
            case 2:
                groupIconId = R.drawable.ic_challenge_fab;
                break;

            case 3:
                groupIconId = R.drawable.ic_recipe_fab;
                break;

            case 4:
                groupIconId = R.drawable.ic_event_fab;
                break;

            case 5:
                groupIconId = R.drawable.ic_article_fab;
                break;

            case 6:
                groupIconId = R.drawable.ic_ask_a_query_fab;
                break;

            case 7:
                groupIconId = R.drawable.ic_group_progress;
                break;

            case 8:
                groupIconId = R.drawable.ic_article_fab;
                break;

            case 9:
                groupIconId = R.drawable.ic_transformation_fab;
                break;

        }

        return groupIconId;
    }

    /**
     * Holds the icon, name and checkbox views found once in the row layout.
     */
    class GroupFilterViewHolder extends RecyclerView.ViewHolder {

        private ImageView groupIcon;
        private TextView groupName;
        private CheckBox filterCheckBox;

        GroupFilterViewHolder(View itemView) {
            super(itemView);
            groupIcon = itemView.findViewById(R.id.group_icon);
            groupName = itemView.findViewById(R.id.group_name);
            filterCheckBox = (CheckBox) itemView.findViewById(R.id.filter_selected);
        }
    }
}
