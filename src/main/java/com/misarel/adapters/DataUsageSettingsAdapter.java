package com.misarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.settings.DataUsageSettingsFragment;
import com.misarel.views.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This class is an adapter class which shows the layout of DataUsageSettingsFragment's ExpandableListView.
 */

public class DataUsageSettingsAdapter extends BaseExpandableListAdapter {

    /**
     * Groups which needs to be displayed.
     */
    private final List<String> groups;

    /**
     * Child items which needs to be displayed for each group.
     */
    private final HashMap<String, List<String>> childrenByGroup;

    /**
     * Represents DataUsageSettingsFragment.
     */
    private final DataUsageSettingsFragment settingsFragment;

    /**
     * Represents ImageResource Id which needs to be shown as compound Drawable for a TextView.
     */
    private int selectedIcon;

    /**
     * Holds the position of selected group.
     */
    private int selectedGroup;

    /**
     * Instantiates Data usage settings adapter class.
     */
    public DataUsageSettingsAdapter(Fragment fragment) {
        // The fragment must be a DataUsageSettingsFragment, or this cast throws
        // ClassCastException; its network settings drive every child tick.
        this.settingsFragment = (DataUsageSettingsFragment) fragment;
        // Each entry of the group array becomes one header, in array order; group 0 is treated as
        // the mobile group and any other as Wi-Fi.
        this.groups = new ArrayList<>(Arrays.asList(fragment.getResources().getStringArray(R.array.array_data_usage_settings)));
        this.childrenByGroup = new HashMap<>();
        // Every group gets the same media-type titles, each in its own list. Groups are keyed by
        // title, so two groups with the same title end up sharing one map entry.
        for (String group : groups) {
            List<String> child = new ArrayList<>(Arrays.asList(fragment.getResources().getStringArray(R.array.array_media_types)));
            childrenByGroup.put(group, child);
        }
    }

    /**
     * Defaults to 0, so the first group shows the icon until setSelectedGroup is called.
     */
    private int getSelectedGroup() {
        return selectedGroup;
    }

    /**
     * Defaults to 0, which setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
     */
    private int getSelectedIcon() {
        return selectedIcon;
    }

    /**
     * Represents the photo tick in mobile networks.
     *
     * @param title - TextView in which drawable needs to be set.
     */
    private void updatePhotoTickMobile(CustomTextView title) {
        // Shows the selected tick when photo auto-download is on for mobile data, otherwise the
        // unselected tick.
        if (settingsFragment.getMobileSettings().isShouldAutoDownloadPhotos()) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
        }
    }

    /**
     * Represents photo tick in Wi-Fi networks.
     *
     * @param title - Text view in which drawable needs to be set.
     */
    private void updatePhotoTickWifi(CustomTextView title) {
        // Same as the mobile case, but reads the Wi-Fi settings.
        if (settingsFragment.getWifiSettings().isShouldAutoDownloadPhotos()) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
        }
    }

    /**
     * Represents media ticks in mobile networks.
     *
     * @param title               - Text view in which drawable needs to be set.
     * @param groupChildPosition- Position of the Group child
     */
    private void updateMediaTickMobile(CustomTextView title, int groupChildPosition) {

        // When the mobile settings are null, the row's drawable is left as it was, which may be
        // one from a recycled view.
        if (settingsFragment.getMobileSettings() != null) {
            // Child positions map to media types by index: 0 is photos, 1 is videos, and any other
            // position is documents. The order of the media-type array must match this.
            if (groupChildPosition == 0) {
                updatePhotoTickMobile(title);
            } else if (groupChildPosition == 1) {
                if (settingsFragment.getMobileSettings().isShouldAutoDownloadVideos()) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
                }

            } else {
                if (settingsFragment.getMobileSettings().isShouldAutoDownloadDocuments()) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
                }

            }
        }
    }

    /**
     * Represents media ticks in Wi-Fi networks.
     *
     * @param title               - Text view in which drawable needs to be set.
     * @param groupChildPosition- Position of the Group child
     */
    private void updateMediaTickWifi(CustomTextView title, int groupChildPosition) {

        // Same null rule as the mobile variant: no settings means the tick is not touched.
        if (settingsFragment.getWifiSettings() != null) {
            if (groupChildPosition == 0) {
                updatePhotoTickWifi(title);

            } else if (groupChildPosition == 1) {

                if (settingsFragment.getWifiSettings().isShouldAutoDownloadVideos()) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
                }
            } else {
                if (settingsFragment.getWifiSettings().isShouldAutoDownloadDocuments()) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_tick, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselected_tick, 0);
                }

            }
        }
    }

    /**
     * Sets the position of the group whose header shows the compound Drawable.
     *
     * @param selectedGroup - Group Position.
     */
    public void setSelectedGroup(int selectedGroup) {
        // Takes effect only when group views are next rebuilt; nothing here refreshes the list.
        this.selectedGroup = selectedGroup;
    }

    /**
     * Sets the compound drawable id.
     *
     * @param selectedIcon - Image Drawable resource Id.
     */
    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    /**
     * Returns the specified child of the given group which is to be displayed.
     *
     * @param groupPosition -  Group Position
     * @param childPosition - Child Position of the Groups.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the child list by the group's title, not by its position.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    /**
     * Returns the ChildView.
     *
     * @param groupPosition - Group Position.
     * @param childPosition - Children position of the Group.
     * @param isLastChild   - Whether it is last child or not
     * @param convertView   - Existing view if any.
     * @param parent        - Parent view group.
     * @return - Returns the view of the specified Group's children.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String title = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            LayoutInflater inflater = (LayoutInflater) settingsFragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_data_usage_settings_child_item, null);
        }
        CustomTextView txtListChild = convertView.findViewById(R.id.text_child_view);

        txtListChild.setText(title);

        /*
         * Update Tick for Data usage settings.
         */
        if (groupPosition == 0) {
            updateMediaTickMobile(txtListChild, childPosition);

        } else {
            updateMediaTickWifi(txtListChild, childPosition);
        }
        return convertView;
    }

    /**
     * Returns the size of children with respect to the Groups.
     *
     * @param groupPosition - Group Position.
     * @return - Returns the size of children for the respective Group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group returns the media-type count, because all groups share the same titles.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    /**
     * Returns the Groups which are to be displayed.
     *
     * @param groupPosition - Group Position.
     * @return - Returns the Group needs to be displayed.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * Return the size of the Group.
     *
     * @return - Returns the size of Group.
     */
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    /**
     * Returns the view of a Group.
     *
     * @param groupPosition - Group Position.
     * @param isExpanded    - Whether it is expanded or not.
     * @param convertView   - Existing view if any.
     * @param parent        - Parent view group.
     * @return - Returns the View of the specified Group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) settingsFragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_data_usage_settings_group_item, null);
        }
        CustomTextView txtListHeader = convertView.findViewById(R.id.text_group_view);
        txtListHeader.setText(headerTitle);
        // The selected group's header gets the selected icon; every other header gets the arrow
        // of its own state, so a reused header keeps no stale icon.
        if (getSelectedGroup() == groupPosition) {
            txtListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, getSelectedIcon(), 0);
        } else {
            txtListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    isExpanded ? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow, 0);
        }
        return convertView;
    }

    /**
     * Returns the Child Id of the Groups.
     *
     * @param groupPosition - Group Position.
     * @param childPosition - Child Position of the group.
     * @return - Returns the Child Id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions; with hasStableIds false, the list does not rely on them to keep item
        // identity.
        return childPosition;
    }

    /**
     * Returns the Group Id of the Child.
     *
     * @param groupPosition - Group Position.
     * @return - Returns the Group Id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Returns the Stable Ids for Expandable List View.
     *
     * @return - Returns either stable ids or not.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returns whether the child is selectable.
     *
     * @param groupPosition - Group Position
     * @param childPosition - Child Position
     * @return - Whether the given child position is selectable or not.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
