/*
 * Shows coach categories as swipeable pages with a custom tab strip, and opens on the category
 * passed in. onViewCreated reads the arguments and wires the pager, and then onActivityCreated
 * gets the view model, observes its category response and asks it to load. Each response adds a
 * fixed nutrition-and-training page at position 0, then one page per category, with a parallel
 * list of icon URLs used to build the tabs. After a short delay the strip scrolls to the tab whose
 * category id matches the request. Each page change repaints the tab highlights through
 * updateTabSelection.
 */
package com.melmetra.fittr.enrolment.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.CoachListBaseFragmentBinding
import com.melmetra.fittr.adapter.TitledFragmentPagerAdapter
import com.melmetra.fittr.charts.viewmodel.OrderHistoryViewModel
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.time_slot.model.CategoryModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomFittrTextView

class CoachCategoryFragment : BaseFragment(), View.OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Set in onAttach and later dereferenced with !!, so the tab-building code must run while the
     * fragment is attached.
     */
    private var hostContext: Context? = null
    private var binding: CoachListBaseFragmentBinding? = null
    private var pagerAdapter: TitledFragmentPagerAdapter? = null
    /**
     * Category id asked for by the caller; when it is empty it matches no item, so the default
     * page stays selected.
     */
    private var category: String = ""
    /**
     * Pager position to open on. Page 0 is the default page, so a match at list position k gives k
     * + 1.
     */
    private var selectedIndex= 0
    private var coachListFragment: CoachListFragment? = null

    lateinit var viewModel: OrderHistoryViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(OrderHistoryViewModel::class.java)

        // Runs after onViewCreated, so setupViewPager has already created the pagerAdapter that
        // the observer fills.
        observeCategories()
        viewModel.loadCategories(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.coach_list_base_fragment,
            container,
            false
        )

        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null && requireArguments().containsKey("category")) {
            category = arguments!!.getString("category") ?: ""
        }

        setupViewPager()
    }

    /**
     * Built from string resources rather than server data, and added before the server categories
     * so that it becomes page 0.
     */
    private fun addDefaultCategory() {
        val categoryInfo = Category(
            getString(R.string.nutrition_and_training_title),
            getString(R.string.enrol_for_consultation),
            "",
            -1,
            "",
            getString(R.string.eat_healthy_and_stay_fit)
        )
        pagerAdapter!!.addFragment(
            CoachListFragment.newInstance(categoryInfo),
            categoryInfo.category
        )
    }

    /**
     * Creates the adapter that later receives the pages and links the tabs to the pager.
     * TabLayoutOnPageChangeListener moves the tab indicator on swipes, and the second listener
     * repaints the custom tab views. The adapter is given to the pager only once categories
     * arrive.
     */
    private fun setupViewPager() {
        pagerAdapter =
            TitledFragmentPagerAdapter(childFragmentManager)
        // Keeps up to two pages on each side of the current one alive, so neighbouring category
        // lists are not recreated on every swipe.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.setTabTextColors(
            ContextCompat.getColorStateList(
                hostContext!!,
                R.color.black_color
            )
        )
        binding?.viewPager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding?.tabLayout
            )
        )
        val onPageChangeListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateTabSelection(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        binding?.viewPager?.addOnPageChangeListener(onPageChangeListener)
    }

    /**
     * Runs 100 ms later on the current thread's looper. setCurrentItem fires onPageSelected, and
     * so updateTabSelection, unless the pager is already on that page; populateTabs covers that
     * case by highlighting tab 0.
     */
    private fun scrollToTab(tabPosition: Int) {
        Handler().postDelayed({
            binding?.tabLayout?.setScrollPosition(tabPosition, 0f, true)
            binding?.viewPager?.setCurrentItem(tabPosition)
        }, 100)
    }

    private fun observeCategories() {
        viewModel.categoryResponse.observe(viewLifecycleOwner, object: Observer<CategoryModel?> {
            override fun onChanged(response: CategoryModel?)
            {
                // Icon URLs indexed by page position; the empty first entry belongs to the default
                // page and gives it the local drawable.
                val tabImages =
                    ArrayList<String>()
                tabImages.add("")

                addDefaultCategory()

                if (response?.category_list != null) {
                    // Incremented before the comparison so indices start at 1, leaving room for
                    // the default page. For example, if the third item's id equals category,
                    // selectedIndex becomes 3, which is the fourth page.
                    var i = 0
                    for (item in response.category_list!!) {
                        i++
                        if (category.equals(
                                item.id.toString(),
                                ignoreCase = true
                            )
                        ) selectedIndex =
                            i
                        addCategoryFragment(item)
                        tabImages.add(item.icon)
                    }
                }
                binding?.viewPager?.adapter = pagerAdapter
                populateTabs(tabImages)
                scrollToTab(selectedIndex)
            }
        })
    }

    /**
     * Rebuilds the strip with one inflated coach_type_item view per adapter page, titled from
     * getPageTitle and showing the icon at the same index. categoryImages must therefore be at
     * least as long as the page count. Any failure is logged, and the tabs built up to that point
     * remain.
     */
    private fun populateTabs(categoryImages: ArrayList<String>) {
        try {
            // Clears the tabs already present so that each page ends up with exactly one custom
            // tab.
            binding?.tabLayout?.removeAllTabs()
            val count = pagerAdapter?.count
            for (i in 0 until count!!) {
                val tabTitle = pagerAdapter?.getPageTitle(i)
                val customView: View = LayoutInflater.from(hostContext).inflate(
                    R.layout.coach_type_item,
                    null
                )
                val textView = customView.findViewById<CustomFittrTextView>(R.id.title)
                val imageView = customView.findViewById<ImageView>(R.id.image)
                textView.text = tabTitle
                // An empty URL skips Glide and uses the local fitness drawable, which also serves
                // as placeholder and error image for remote icons.
                if (categoryImages[i].isNotEmpty()) {
                    Glide.with(hostContext!!).load(categoryImages[i])
                        .apply(
                            RequestOptions().placeholder(R.drawable.ic_fitness_nutrition).centerCrop()
                                .error(R.drawable.ic_fitness_nutrition).centerCrop()
                        )
                        .into(imageView)
                } else {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            hostContext!!,
                            R.drawable.ic_fitness_nutrition
                        )
                    )
                }
                val tabLayout = binding?.tabLayout
                if (tabLayout != null) {
                    val tab = tabLayout.newTab()
                    tab.customView = customView
                    tabLayout.addTab(tab)
                }
            }
            // Highlights the first tab; scrollToTab later moves the highlight to selectedIndex.
            updateTabSelection(0)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    private fun addCategoryFragment(categoryInfo: Category) {
        pagerAdapter!!.addFragment(
            ExtraSkillCoachListFragment.newInstance(categoryInfo),
            categoryInfo.category
        )
    }

    override fun onClick(v: View) {
        if (v.id == R.id.back_button_layout) {
            val activity = hostContext as Activity
            activity.onBackPressed()
        }
    }

    override fun isBackHandled(): Boolean {
        return true
    }

    /**
     * Paints the tab at selectedIndex with black text and the selected background, and every other
     * tab with the module text colour and the unselected background. Tabs without a custom view
     * are skipped. Nothing happens while the fragment is detached, because pager callbacks can
     * arrive then. The parameter shadows the field of the same name.
     */
    fun updateTabSelection(selectedIndex: Int) {
        if (hostContext != null && isAdded) {
            try {
                val count = binding?.tabLayout?.tabCount
                var i = 0
                while (i < count!!) {
                    val tab = binding?.tabLayout?.getTabAt(i)
                    val customView = tab!!.customView
                    if (customView != null) {
                        val textView = customView.findViewById<CustomFittrTextView>(R.id.title)
                        val mainlayout = customView.findViewById<LinearLayout>(R.id.container)
                        if (selectedIndex == i) {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    hostContext!!,
                                    R.color.black_color
                                )
                            )
                            mainlayout.setBackgroundResource(R.drawable.rect_round_light_green_selected)
                        } else {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    hostContext!!,
                                    R.color.module_text_color
                                )
                            )
                            mainlayout.setBackgroundResource(R.drawable.unselected_tab_rounded_background)
                        }
                    }
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning false lets SearchView go on with its default submit handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        coachListFragment?.searchCoaches(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        coachListFragment?.searchCoaches(newText)
        return false
    }

    /**
     * Returning false lets SearchView run its default close behaviour.
     */
    override fun onClose(): Boolean {
        coachListFragment?.closeSearch()
        return false
    }

    companion object {
        /**
         * Stores category under the key that onViewCreated reads; a null value ends up as an empty
         * category.
         */
        fun newInstance(context: Context, category: String?): CoachCategoryFragment {
            val fragment = CoachCategoryFragment()
            val bundle = Bundle()
            bundle.putString("category", category)
            fragment.arguments = bundle
            return fragment
        }
    }
}
