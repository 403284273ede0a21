/*
 * Shows diet statistics as four swipeable DietStatsFragment pages for calories, protein, carbs and
 * fats, each paired by index with a custom-styled tab. onAttach keeps the context, onCreateView
 * inflates the binding, and onActivityCreated reads the initial tab argument before building the
 * pager. Pages report a period through onPeriodSelected into selectedTab, and each page change
 * hands that period to the page now shown and restyles the tabs. The binding exists only between
 * onCreateView and onDestroyView, so all view work has to happen in that window.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.DietLogStatisticsFragmentBinding
import com.melmetra.fittr.diet.viewmodel.DietStatsViewModel
import com.melmetra.fittr.tools.activity.DietLogStatisticsActivity
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils

class DietLogStatisticsTabsFragment : BaseFragment(), DietStatsFragment.OnPeriodSelectedListener {

    companion object {
        /**
         * The initial tab is stored under DietLogStatisticsActivity.companion.clientIdKey, and readArguments
         * reads it back with the same key, so both sides must keep using that key.
         */
        fun newInstance(initialTab: Int): DietLogStatisticsTabsFragment {
            val fragment: DietLogStatisticsTabsFragment = DietLogStatisticsTabsFragment()
            val args = Bundle()
            args.putInt(DietLogStatisticsActivity.companion.clientIdKey, initialTab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions below assume the
     * view currently exists.
     */
    private var binding: DietLogStatisticsFragmentBinding? = null
    private var pagerAdapter: FragmentTitlePagerAdapter? = null
    /**
     * Kept from onAttach; updateTabColors checks it for null before touching colours.
     */
    private var mContext: Context? = null
    /**
     * -1 means no argument was supplied; the value is passed unchanged to every child page.
     */
    private var initialTab = -1
    /**
     * Shared period across all pages; it stays -1 until a child reports one or a page is first
     * selected.
     */
    private var selectedTab = -1

    private fun readArguments() {
        if (arguments != null) {
            // Falls back to -1 when the key is missing.
            initialTab = arguments!!.getInt(DietLogStatisticsActivity.companion.clientIdKey, -1)
        }
    }

    private fun setupTabs(tabs: ArrayList<String>) {
        try {
            // Clears the tabs already present, including those setupWithViewPager built from the
            // adapter's empty titles, so tab i ends up as the custom view for title i.
            binding?.tabLayout?.removeAllTabs()
            for (tab in tabs) {
                val customView: View = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_group, null)
                val rbTabs = customView.findViewById<Button>(R.id.name)
                rbTabs.text = tab
                val tabLayout = binding?.tabLayout
                if (tabLayout != null) {
                    val tabHome = tabLayout.newTab()
                    tabHome.customView = customView
                    tabLayout.addTab(tabHome)
                }
            }
            // Styles tab 0 as selected for now; the posted onPageSelected call later restyles the
            // tabs for the real current page.
            updateTabColors(0)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager() {
        val tabTitles = ArrayList<String>()
        tabTitles.add(ResourceUtils.getString(R.string.calories))
        tabTitles.add(ResourceUtils.getString(R.string.protien))
        tabTitles.add(ResourceUtils.getString(R.string.carbs))
        tabTitles.add(ResourceUtils.getString(R.string.fats))
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = FragmentTitlePagerAdapter(childFragmentManager)

        // The order here must match tabTitles, because page index, tab index and title index are
        // assumed equal.
        val caloriesFragment = DietStatsFragment.newInstance(DietStatsViewModel.caloriesKey, initialTab)
        val proteinFragment = DietStatsFragment.newInstance(DietStatsViewModel.proteinKey, initialTab)
        val carbsFragment = DietStatsFragment.newInstance(DietStatsViewModel.carbsKey, initialTab)
        val fatsFragment = DietStatsFragment.newInstance(DietStatsViewModel.fatsKey, initialTab)
        caloriesFragment.setListener(this@DietLogStatisticsTabsFragment)
        proteinFragment.setListener(this@DietLogStatisticsTabsFragment)
        carbsFragment.setListener(this@DietLogStatisticsTabsFragment)
        fatsFragment.setListener(this@DietLogStatisticsTabsFragment)

        // Titles are empty because the visible text comes from the custom tab views.
        pagerAdapter?.addFragment(caloriesFragment, "")
        pagerAdapter?.addFragment(proteinFragment, "")
        pagerAdapter?.addFragment(carbsFragment, "")
        pagerAdapter?.addFragment(fatsFragment, "")

        binding?.viewPager?.adapter = pagerAdapter
        // Keeps one neighbour on each side alive; pages farther away may be destroyed and
        // recreated.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.setTabTextColors(ContextCompat.getColorStateList(mContext!!, R.color.black_color))
        binding?.viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabLayout))
        val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Until a child page reports a period through onPeriodSelected, the week period is
                // used.
                if (selectedTab == -1) selectedTab = DietStatsViewModel.weekPeriod

                // The cast holds because the adapter receives only the four DietStatsFragment
                // pages added above.
                val fragment: DietStatsFragment = pagerAdapter?.getItem(position) as DietStatsFragment
                // For example, if the calories page reported a period and the user swipes to
                // carbs, the carbs page receives that same period.
                fragment.setSelectedPeriod(selectedTab)
                updateTabColors(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
        // Must run after setupWithViewPager, otherwise the default tabs it creates would replace
        // these custom ones.
        setupTabs(tabTitles)
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)
        // Apply the selection state for the page shown first
        binding?.viewPager?.post { pageChangeListener.onPageSelected(binding?.viewPager?.currentItem!!) }
    }

    override fun onPeriodSelected(periodType: Int) {
        // Only records the period; the page already shown is not updated here, and the new value
        // reaches the next page selected.
        selectedTab = periodType
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first, because setupViewPager passes initialTab to each child; the binding
        // already exists since onCreateView has run.
        readArguments()
        setupViewPager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<DietLogStatisticsFragmentBinding>(inflater, R.layout.diet_log_statistics_fragment, container, false)
        return binding!!.root
    }

    /**
     * Restyles every custom tab. For position 2, tab 2 gets black text, the enabled background and
     * the medium font, while tabs 0, 1 and 3 get the disabled colours and the normal typeface. It
     * returns early when the fragment is detached.
     */
    fun updateTabColors(position: Int) {
        if (mContext == null || !isAdded) return
        try {
            for (i in 0 until binding!!.tabLayout.tabCount) {
                val tab: TabLayout.Tab = binding!!.tabLayout.getTabAt(i)!!
                val v: View? = tab.customView
                if (v != null) {
                    val rbTabs = v.findViewById<Button>(R.id.name)
                    if (position == i) {
                        rbTabs.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_color))
                        rbTabs.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.tab_enalble_background_color))
                        rbTabs.backgroundTintList = ContextCompat.getColorStateList(mContext!!, R.color.tab_selected_state)
                        val tf: Typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_medium)
                        rbTabs.typeface = tf
                    } else {
                        rbTabs.setTextColor(ContextCompat.getColor(mContext!!, R.color.tab_disable_text_color))
                        rbTabs.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.home_quick_link_bg))
                        rbTabs.backgroundTintList = ContextCompat.getColorStateList(mContext!!, R.color.tab_disabled_state)
                        rbTabs.setTypeface(null, Typeface.NORMAL)
                        // The animator is removed only from unselected tabs; the selected tab
                        // keeps its own.
                        rbTabs.stateListAnimator = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding?. calls do nothing and the binding!! in updateTabColors throws
        // an exception that its catch swallows.
        binding = null
    }
}
