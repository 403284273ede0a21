/*
 * Shows the home groups as a horizontal row of custom tabs and reports the tapped group to the
 * FeedActionListener. bind stores the groups list, finds the index of the selected group id and
 * rebuilds every tab through populateTabs, which attaches this holder as the tab listener;
 * onViewRecycled detaches it. onTabSelected indexes groups by tab position, so tabs and groups
 * must share the same order. A non-empty selectedTab from the constructor forces one selection on
 * the first bind and is then cleared.
 */
package com.melmetra.fittr.home.viewholders

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.databinding.HomeGroupsListItemBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.home.recyclermodels.HomeGroupItemModel
import com.melmetra.fittr.home.recyclermodels.HomeGroupListModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.widgets.CustomButton

class GroupTabsViewHolder(private val binding: HomeGroupsListItemBinding, private val listener: FeedActionListener?, private var selectedTab: String) : MediaItemViewHolder(binding.root), TabLayout.OnTabSelectedListener {

    private var groups:List<Group> = mutableListOf()

    /**
     * Matching ignores case; any other name, including "", maps to 0.
     */
    private fun tabIndexFor(tabName: String) = when {
        tabName.equals("recipe", true) -> 3
        tabName.equals("transformation", true) -> 2
        tabName.equals("articles", true) -> 4
        else -> 0
    }

    private fun notifyGroupSelected(group: Group) {
        val bundle = Bundle()
        bundle.putString("group", group.groupName)
        // Wraps the group in a HomeGroupItemModel and passes the holder's current adapter position
        // and root view.
        listener?.onListItemClicked(HomeGroupItemModel(group), adapterPosition, binding.root)
    }

    private fun populateTabs(context: Context, selectedGroupIndex: Int, selectedTabIndex: Int, performSelection: Boolean) {
        try {
            // Tabs are cleared and recreated on every call, one per group in list order, which
            // keeps each tab position equal to its group index.
            binding.groupsLayout.removeAllTabs()
            for (item in groups) {
                val customTabLayout = LayoutInflater.from(context).inflate(R.layout.custom_tab_group, null)
                val customTextView = customTabLayout.findViewById(R.id.name) as CustomButton
                customTextView.setText(item.groupName)
                val tabItem = binding.groupsLayout.newTab()
                tabItem.setCustomView(customTabLayout)
                // Each tab is added with setSelected false, so building the row selects nothing,
                // and the listener is attached only after every tab exists.
                binding.groupsLayout.addTab(tabItem, false)
            }
            // Styling follows the group index, while the optional selection below uses the tab
            // index from tabIndexFor.
            updateTabStyles(selectedGroupIndex, context)
            binding.groupsLayout.addOnTabSelectedListener(this)
            // Select the appropriate tab
            if ((binding.groupsLayout.tabCount >= selectedTabIndex) && performSelection) {
                // The listener is already attached here, so this selection can reach
                // onTabSelected, which notifies the listener and logs analytics.
                binding.groupsLayout.selectTab(binding.groupsLayout.getTabAt(selectedTabIndex))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Pairs with addOnTabSelectedListener in populateTabs, so a recycled holder stops
        // receiving tab events.
        binding.groupsLayout.removeOnTabSelectedListener(this)
    }

    fun updateTabStyles(selectedIndex: Int, mContext: Context) {
        try {
            // Restyles each tab's CustomButton: the selected index gets white text on the
            // onboarding colour, and the rest get the description and deselected colours with the
            // state list animator removed.
            for (i in 0 until binding.groupsLayout.tabCount) {
                val tab = binding.groupsLayout.getTabAt(i)
                tab?.let {
                    val customView = tab.customView
                    customView?.let {
                        val customTextView = customView.findViewById(R.id.name) as CustomButton
                        if (selectedIndex == i) {
                            customTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                            customTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.onboarding_button_color))
                            customTextView.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.onboarding_button_color)
                            val typeface =  FontCache.getRobotoTypeface(mContext, R.integer.roboto_style_regular)!!
                            customTextView.typeface = typeface
                        } else {
                            customTextView.setTextColor(ContextCompat.getColor(mContext, R.color.desc_color))
                            customTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.deselected_button_color))
                            val typeface =  FontCache.getRobotoTypeface(mContext, R.integer.roboto_style_regular)!!
                            customTextView.typeface = typeface
                            customTextView.stateListAnimator = null
                            customTextView.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.deselected_button_color)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast or a null typeface, is printed, and the tabs
            // not yet reached keep their old style.
            e.printStackTrace()
        }
    }

    // listeners for tabs inside groups

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // NOOP
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // NOOP
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position indexes groups directly, which holds while populateTabs has built exactly one
        // tab per group.
        val position = tab.position
        notifyGroupSelected(groups[position])
        updateTabStyles(position, binding.root.context)

        val analyticsBundle = Bundle()
        analyticsBundle.putString("group", groups[position].groupName)
        AppUtils.logAnalyticsEvent(binding.root.context, "social_screen_group_looking", analyticsBundle)
    }

    override fun bind(context: Context?, position: Int, item: Any?) {
        val model = item as? HomeGroupListModel ?: return
        groups = model.groups
        
        // Find index for selected groupId
        var lastSelectedIndex = groups.indexOfFirst { group -> group.groupId == model.selectedGroupId.value }
        lastSelectedIndex = if (lastSelectedIndex < 0) 0 else lastSelectedIndex

        // A non-empty selectedTab forces one tab selection and is then cleared, so later binds
        // rebuild the tabs without selecting one.
        if(selectedTab.equals("", ignoreCase = true).not()){
            populateTabs(context!!, lastSelectedIndex, tabIndexFor(selectedTab), true)
            selectedTab = ""
        } else populateTabs(context!!, lastSelectedIndex, tabIndexFor(selectedTab), false)
    }
}
