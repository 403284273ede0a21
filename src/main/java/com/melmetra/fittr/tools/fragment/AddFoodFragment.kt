/*
 * Lets the user pick foods for one meal of a diet-chart day, across four tabbed food lists, and
 * then save or return that meal. Child food pages report picks through the activity-scoped
 * DietSelectionViewModel. The picks are merged into selectedList, which backs an expandable
 * recycler and a count badge. A sticky DoneButtonEvent ends the screen in one of two ways. It
 * either writes the list into the passed DietChartDay and posts a sticky DietChartEvent, or it
 * diffs the list against the savedDiets snapshot and saves through DietChartSaveViewModel. The
 * arguments must be read and the chart loaded before setupViewPager, because every child bundle
 * carries dietChartDay and selectedList.
 */
package com.melmetra.fittr.tools.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.AddFoodFragmentBinding
import com.melmetra.fittr.diet.viewmodel.DietChartSaveViewModel
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.profile.model.FoodType
import com.melmetra.fittr.tools.adapter.AddedFoodRecyclerViewAdapter
import com.melmetra.fittr.tools.adapter.TabFragmentAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.DietTypeTab
import com.melmetra.fittr.tools.model.UpdatedDailyScheduleItems
import com.melmetra.fittr.tools.model.model_diet_tool.DietChart
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.AppResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddFoodFragment : BaseFragment() {

    private lateinit var mContext: Context
    private lateinit var dietTypePagerAdapter: TabFragmentAdapter
    private lateinit var dietChartDay: DietChartDay
    private lateinit var binding: AddFoodFragmentBinding
    /**
     * Set by copySelectedDiets when Done arrives, and read with !! by every save path, so those
     * paths run only after onDoneButton.
     */
    private var selectedDiets: ArrayList<Diet>? = null
    /**
     * Snapshot of the meal's foods as they stood when loaded; submitDietChanges diffs against it
     * to find added, changed and removed items.
     */
    private var savedDiets: ArrayList<Diet> = ArrayList()
    private var mealType: String? = null
    private var isClient = false
    private var isEdit = false
    /**
     * Working set of the foods chosen for this meal, shared by reference with the recycler adapter
     * and with the child page bundles.
     */
    private val selectedList = ArrayList<Diet>()
    private lateinit var viewModel: DietChartSaveViewModel
    private var allFragment: DietFoodFragment? = null
    private var vegFragment: DietFoodFragment? = null
    private var nonVegFragment: DietFoodFragment? = null
    private var favoriteFragment: DietFoodFragment? = null
    private val updateAction = "Update_food"
    /**
     * Pager index of the shown tab; 0 all, 1 veg, 2 non-veg, 3 favourites, matching the order
     * setupViewPager adds pages.
     */
    private var currentPosition = 0

    /**
     * One entry per pager page in the same order, so an index here is also a pager position and a
     * TabLayout tab index.
     */
    private val tabs = ArrayList<DietTypeTab>()

    /**
     * Handles the single save request from submitDietChanges. It unregisters itself first, so only
     * one response is handled. On any status other than SUCCESS it does nothing more and leaves
     * the screen open.
     */
    private val saveObserver = Observer { data: ResponseData<String> ->
        unobserveViewModel()
        when (data.status) {
            ResponseData.DataStatus.SUCCESS -> {
                postUpdateEvent()
                if (activity != null) {
                    requireActivity().onBackPressed()
                }
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Registered here and unregistered in onDetach, so a sticky DoneButtonEvent can be
        // delivered while the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DietChartSaveViewModel::class.java)
        val viewModelSelect = ViewModelProvider(requireActivity()).get(DietSelectionViewModel::class.java)
        viewModelSelect.addedDiet.observe(viewLifecycleOwner, Observer { meal: Diet ->
            var mealType = mealType
            meal.dayType = mealType?.lowercase()
            if (meal.isSelected) {
                // Foods are matched by id. An already chosen food is updated in place, keeping its
                // list position and object, while a new one is appended.
                val savedDiet = selectedList.find { it.id == meal.id }
                if (savedDiet != null) {
                    savedDiet.calories = meal.calories
                    savedDiet.protein = meal.protein.toFloat()
                    savedDiet.carbs = meal.carbs
                    savedDiet.fats = meal.fats
                    savedDiet.fiber = meal.fiber
                    savedDiet.alcohol = meal.alcohol
                    savedDiet.quantity = meal.quantity
                    savedDiet.unit = meal.unit
                    savedDiet.restaurant = meal.restaurant
                    savedDiet.isShow = meal.isShow
                } else {
                    selectedList.add(meal)
                }
            } else {
                // Flagging isDeleted also lets refreshSelectedList's removeAll drop this object if
                // remove did not find an equal entry.
                meal.isDeleted = true
                selectedList.remove(meal)
            }
            refreshSelectedList()
        })
        viewModelSelect.removedDiet.observe(viewLifecycleOwner, Observer { meal: Diet ->
            meal.isSelected = false
            meal.isDeleted = true
            selectedList.remove(meal)
            refreshSelectedList()
        })
        // Reads mealType before loadSelectedFromChart and setupViewPager, because both branch on
        // it or pass it on.
        if (requireArguments().containsKey("type_meal")) {
            mealType = requireArguments().getString("type_meal")
        }
        // dietChartDay is lateinit and read by setupViewPager and refreshSelectedList, so the
        // diet_chart argument must be present.
        if (arguments != null && requireArguments().containsKey("diet_chart")) {
            dietChartDay = requireArguments().getParcelable("diet_chart")!!
            loadSelectedFromChart()
        }
        isClient = requireArguments().getBoolean("is_client")
        isEdit = requireArguments().getBoolean("is_edit")
        setupViewPager()
        refreshSelectedList()
        viewModelSelect.imageView.observe(viewLifecycleOwner, Observer { src: ImageView ->
            var from = src.tag.toString().toFloat()
            val height = 200f
            if (from != 0f) {
                from = height + src.tag.toString().toFloat()
            } else {
                from = height
            }
            val destView = binding.animatedObj
            destView.visibility = View.VISIBLE
            destView.x = 80f
            destView.y = from
            destView.setImageDrawable(src.drawable)
            // A copy of the tapped image flies from x 80 to the expand arrow's x and the
            // added-food bar's y, shrinking from 1.5 to 1.0 scale.
            val objectAnimatorX = ObjectAnimator.ofFloat(
                destView,
                "x",
                binding.ivExpandArrow.x
            )
            val objectAnimatorY = ObjectAnimator.ofFloat(
                destView,
                "y",
                binding.clAddedFood.y
            )
            val objectAnimatorScaleY = ObjectAnimator.ofFloat(
                destView,
                View.SCALE_Y,
                1.5f, 1.0f
            )
            val objectAnimatorScaleX = ObjectAnimator.ofFloat(
                destView,
                View.SCALE_X,
                1.5f, 1.0f
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                objectAnimatorX,
                objectAnimatorScaleX,
                objectAnimatorScaleY,
                objectAnimatorY
            )
            animatorSet.start()
            animatorSet.setDuration(1000).addListener(object : AnimatorListenerAdapter() {
                // When the flight ends the copy is hidden and the count badge's background runs
                // through three colours over 1000 ms.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    binding.animatedObj.visibility = View.GONE
                    super.onAnimationEnd(animation, isReverse)
                    val colorAnim = ObjectAnimator.ofInt(
                        binding.tvItemsAddedCount, "backgroundColor",
                        Color.WHITE,
                        Color.parseColor("#00b4e7"),
                        Color.parseColor("#eef3f4")
                    )
                    colorAnim.duration = 1000
                    colorAnim.setEvaluator(ArgbEvaluator())
                    colorAnim.start()
                }
            })
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_food_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Rebuilds the whole list view on each call. It drops flagged items, marks the rest as
     * selected, and installs a fresh adapter over selectedList. The body is skipped until
     * onCreateView has set binding.
     */
    fun refreshSelectedList() {
        selectedList.removeAll { it.isDeleted }

        for (diet in selectedList) {
            diet.isSelected = true
        }

        if (::binding.isInitialized) {
            binding.recyclerViewSelectedFoods.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            val adapter = AddedFoodRecyclerViewAdapter(
                mContext,
                dietChartDay,
                activity?.supportFragmentManager
            )
            adapter.apply {
                mealType = "all"
                dietList = selectedList
            }
            binding.recyclerViewSelectedFoods.adapter = adapter
            // The count comes from the adapter's itemCount, so it always matches the rows shown,
            // e.g. 3 rows pick the plural form for 3.
            binding.tvItemsAddedCount.text = AppResources.getQuantityString(
                R.plurals.selected_food,
                adapter.itemCount,
                adapter.itemCount
            )
        }
    }

    /**
     * Sticky, so a DoneButtonEvent posted before this fragment registered is still delivered when
     * register runs in onAttach.
     */
    @Subscribe(sticky = true)
    fun onDoneButton(doneButtonClick: DoneButtonEvent) {
        try {
            selectedDiets = copySelectedDiets()
            // Branches are tried in order. Client with items and edit mode rewrites the chart;
            // client with items and no edit does the same through saveMealDiets. Nothing chosen
            // and nothing saved just goes back; otherwise the diff is sent to the server. E.g.
            // non-client, 2 selected and 1 saved goes to submitDietChanges.
            if (isClient && (selectedDiets!!.isNotEmpty() || savedDiets.isNotEmpty()) && isEdit) {
                saveAllMealDiets()
            } else if (isClient && (selectedDiets!!.isNotEmpty() || savedDiets.isNotEmpty())) {
                saveMealDiets()
            } else if (selectedDiets!!.isEmpty() && savedDiets.isEmpty()) {
                if (activity != null) {
                    requireActivity().onBackPressed()
                }
            } else {
                submitDietChanges()
            }
            // Logged only if the chosen branch did not throw, since an exception jumps straight to
            // the catch.
            AppUtils.logAnalyticsEvent(
                mContext,
                "Diet_tool_food_added",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arrow rotation is started before the layout changes so both move together; collapse turns it
     * 180 to 0 and expand turns it 0 to 180.
     */
    private fun toggleExpandLayout() {
        if (binding.expandableLayout.isExpanded()) {
            binding.ivExpandArrow.startAnimation(getExpandAnimation())
            binding.expandableLayout.collapse()
        } else {
            binding.ivExpandArrow.startAnimation(getCollapseAnimation())
            binding.expandableLayout.expand()
        }
    }

    /**
     * Returns selectedList itself after AppUtils.removeDuplicates, not a new list, so
     * selectedDiets and selectedList are the same object.
     */
    private fun copySelectedDiets(): ArrayList<Diet> {
        val list = selectedList
        AppUtils.removeDuplicates(list)
        return list
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun setupViewPager() {
        // Pages use the child manager, so the four DietFoodFragment pages belong to this fragment.
        dietTypePagerAdapter = TabFragmentAdapter(childFragmentManager)

        // Each page gets the chart, its filter key, the meal, the client flag and the chosen list;
        // only veg_type differs between pages.
        var bundle = Bundle()
        bundle.putParcelable("diet_chart", dietChartDay)
        bundle.putString("veg_type", "all")
        bundle.putString("type_meal", mealType)
        bundle.putBoolean("is_client", isClient)
        bundle.putParcelableArrayList("selected_list", selectedList)
        val tab1 = DietTypeTab()
        tab1.tabName = AppResources.getString4(R.string.all)
        tabs.add(tab1)
        allFragment = DietFoodFragment()
        run {
            allFragment!!.setArguments(bundle)
            dietTypePagerAdapter.addFragment(allFragment!!, AppResources.getString4(R.string.all))
        }

        bundle = Bundle()
        val tab2 = DietTypeTab()
        // The tab label uses the enum name while the pager title uses its value; createTabViews
        // later shows tabName in the custom view.
        tab2.tabName = FoodType.veg.name
        tabs.add(tab2)
        bundle.putParcelable("diet_chart", dietChartDay)
        bundle.putString("veg_type", FoodType.veg.value)
        bundle.putString("type_meal", mealType)
        bundle.putBoolean("is_client", isClient)
        bundle.putParcelableArrayList("selected_list", selectedList)
        vegFragment = DietFoodFragment()
        run {
            vegFragment!!.setArguments(bundle)
            dietTypePagerAdapter.addFragment(vegFragment!!, FoodType.veg.value)
        }

        bundle = Bundle()
        val tab3 = DietTypeTab()
        tab3.tabName = FoodType.nonVeg.name
        tabs.add(tab3)
        bundle.putParcelable("diet_chart", dietChartDay)
        bundle.putString("veg_type", FoodType.nonVeg.value)
        bundle.putString("type_meal", mealType)
        bundle.putBoolean("is_client", isClient)
        bundle.putParcelableArrayList("selected_list", selectedList)
        nonVegFragment = DietFoodFragment()
        nonVegFragment!!.setArguments(bundle)
        dietTypePagerAdapter.addFragment(nonVegFragment!!, FoodType.nonVeg.value)

        bundle = Bundle()
        bundle.putParcelable("diet_chart", dietChartDay)
        bundle.putString("veg_type", "favorite")
        bundle.putString("type_meal", mealType)
        bundle.putBoolean("is_client", isClient)
        bundle.putParcelableArrayList("selected_list", selectedList)
        val tab4 = DietTypeTab()
        tab4.tabName = AppResources.getString4(R.string.favourites)
        tabs.add(tab4)
        favoriteFragment = DietFoodFragment()
        run {
            favoriteFragment!!.setArguments(bundle)
            dietTypePagerAdapter.addFragment(
                favoriteFragment!!,
                AppResources.getString4(R.string.favourites)
            )
        }

        // With four pages, a limit of 4 keeps every page alive, so the references kept in the page
        // fields stay the live pages.
        binding.addFoodViewPager.offscreenPageLimit = 4
        binding.addFoodViewPager.adapter = dietTypePagerAdapter
        binding.addFoodTabLayout.setupWithViewPager(binding.addFoodViewPager)
        // The pager is tied to the tabs both by setupWithViewPager and by an extra listener that
        // moves the tab indicator on swipes.
        binding.addFoodViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.addFoodTabLayout))

        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateTabStyles(currentPosition)
                // Each page reloads its foods when shown, so picks made on one tab show up on
                // another.
                when (currentPosition) {
                    0 -> allFragment!!.reloadFoods()
                    1 -> vegFragment!!.reloadFoods()
                    2 -> nonVegFragment!!.reloadFoods()
                    3 -> favoriteFragment!!.reloadFoods()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.addFoodViewPager.addOnPageChangeListener(onPageChangeListener)

        binding.addFoodViewPager.currentItem = currentPosition
        // Posted so it runs after createTabViews has given each tab its custom view. Calling it
        // directly, before that, would have updateTabStyles hit a null customView. It also loads
        // the first page, because adding a listener does not fire for the current item.
        binding.addFoodViewPager.post { onPageChangeListener.onPageSelected(binding.addFoodViewPager.currentItem) }

        // Must follow setupWithViewPager, because the tabs it styles are created there.
        createTabViews(0)

        binding.tvAddFood.text = AppResources.getFormattedString(
                R.string.add_food_into,
            AppUtils.capitalizeFirst(mealType)
        )
        binding.tvAddFood.setOnClickListener(AddFoodClickListener())

        binding.ivExpandArrow.setOnClickListener {
            toggleExpandLayout()
        }


        binding.tvItemsAddedCount.setOnClickListener {
            toggleExpandLayout()
        }
    }

    private fun unobserveViewModel() {
        // Removes every observer this fragment put on the save response, which is only
        // saveObserver.
        viewModel.response.removeObservers(this)
    }

    private fun getExpandAnimation(): RotateAnimation {
        val rotateAnimation = RotateAnimation(
                180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        rotateAnimation.duration = 300
        // fillAfter keeps the arrow at its end angle; without it the arrow would snap back after
        // 300 ms.
        rotateAnimation.fillAfter = true
        return rotateAnimation
    }

    private fun getCollapseAnimation(): RotateAnimation {
        val rotateAnimation = RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = true
        return rotateAnimation
    }

    /**
     * Copies selectedDiets into a new list and puts it in the slot matching mealType, ignoring
     * case. An unknown mealType leaves the chart as it was but still posts it.
     */
    private fun saveAllMealDiets() {
        val dietToSave = ArrayList<Diet>()
        for (diet in selectedDiets!!) {
            dietToSave.add(diet)
        }
        if (mealType.equals("BREAKFAST", ignoreCase = true)) {
            dietChartDay.dietChart.breakfast = dietToSave
        } else if (mealType.equals("DINNER", ignoreCase = true)) {
            dietChartDay.dietChart.dinner = dietToSave
        } else if (mealType.equals("SNACKS", ignoreCase = true)) {
            dietChartDay.dietChart.snacks = dietToSave
        } else if (mealType.equals("LUNCH", ignoreCase = true)) {
            dietChartDay.dietChart.lunch = dietToSave
        }
        if (activity != null) {
            val chartEvent = DietChartEvent()
            dietChartDay.macros = dietChartDay.macros
            chartEvent.chart = dietChartDay
            // Sticky, so a listener that registers after this screen closes still gets the updated
            // day.
            EventBus.getDefault().postSticky(chartEvent)
            requireActivity().onBackPressed()
        }
    }

    /**
     * Same steps as saveAllMealDiets; onDoneButton uses it for clients outside edit mode.
     */
    private fun saveMealDiets() {
        val dietToSave = ArrayList<Diet>()
        for (diet in selectedDiets!!) {
            dietToSave.add(diet)
        }
        if (mealType.equals("BREAKFAST", ignoreCase = true)) {
            dietChartDay.dietChart.breakfast = dietToSave
        } else if (mealType.equals("DINNER", ignoreCase = true)) {
            dietChartDay.dietChart.dinner = dietToSave
        } else if (mealType.equals("SNACKS", ignoreCase = true)) {
            dietChartDay.dietChart.snacks = dietToSave
        } else if (mealType.equals("LUNCH", ignoreCase = true)) {
            dietChartDay.dietChart.lunch = dietToSave
        }
        if (activity != null) {
            val chartEvent = DietChartEvent()
            dietChartDay.macros = dietChartDay.macros
            chartEvent.chart = dietChartDay
            EventBus.getDefault().postSticky(chartEvent)
            requireActivity().onBackPressed()
        }
    }

    /**
     * A plain post, unlike the sticky chart events, so only listeners registered at this moment
     * receive it.
     */
    private fun postUpdateEvent() {
        val bundle = Bundle()
        val items = UpdatedDailyScheduleItems()
        bundle.putString("action", updateAction)
        items.bundle = bundle
        EventBus.getDefault().post(items)
    }

    /**
     * Builds a change set from Diet.equals and isIdentical. New or changed foods are sent as they
     * are, and saved foods no longer chosen are sent with isDeleted. E.g. saved [A, B] and chosen
     * [A changed, C] give [A changed, C, B deleted].
     */
    private fun submitDietChanges() {
        val submitDiets = ArrayList<Diet>()
        for (diet in selectedDiets!!) {
            val index = savedDiets.indexOf(diet)
            if (index == -1) {
                submitDiets.add(diet)
            } else {
                if (!diet.isIdentical(savedDiets[index])) {
                    submitDiets.add(diet)
                }
            }
        }
        for (diet in savedDiets) {
            if (!selectedDiets!!.contains(diet)) {
                diet.isDeleted = true
                submitDiets.add(diet)
            }
        }
        // The other meals get empty lists, so the request carries changes for this meal only.
        val dietChart = DietChart()
        dietChart.breakfast = ArrayList()
        dietChart.dinner = ArrayList()
        dietChart.snacks = ArrayList()
        dietChart.lunch = ArrayList()
        when {
            mealType.equals("BREAKFAST", ignoreCase = true) -> {
                dietChart.breakfast = submitDiets
            }
            mealType.equals("DINNER", ignoreCase = true) -> {
                dietChart.dinner = submitDiets
            }
            mealType.equals("SNACKS", ignoreCase = true) -> {
                dietChart.snacks = submitDiets
            }
            mealType.equals("LUNCH", ignoreCase = true) -> {
                dietChart.lunch = submitDiets
            }
        }
        // A new day object is sent. It holds only the date as epoch seconds, the device time zone
        // and the change set, not the loaded chart.
        val dietChartDay = DietChartDay()
        dietChartDay.date = AppUtils.getEpochSecondsForDate(this.dietChartDay.date).toString()
        dietChartDay.timezone = AppUtils.getTimeZoneId()
        dietChartDay.dietChart = dietChart
        viewModel.saveDietChart(dietChartDay)
        observeSaveResult()
    }

    /**
     * Fills selectedList from the chart slot named by mealType, ignoring case. A null entry makes
     * !! throw, which is caught, and savedDiets then stays empty.
     */
    fun loadSelectedFromChart() {
        try {
            if (mealType.equals("Breakfast", ignoreCase = true)) {
                for (diet in dietChartDay.dietChart.breakfast) {
                    selectedList.add(diet!!)
                }
            }
            if (mealType.equals("Lunch", ignoreCase = true)) {
                for (diet in dietChartDay.dietChart.lunch) {
                    selectedList.add(diet!!)
                }
            }
            if (mealType.equals("Snacks", ignoreCase = true)) {
                for (diet in dietChartDay.dietChart.snacks) {
                    selectedList.add(diet!!)
                }
            }
            if (mealType.equals("Dinner", ignoreCase = true)) {
                for (diet in dietChartDay.dietChart.dinner) {
                    selectedList.add(diet!!)
                }
            }
            val gson = GsonBuilder().create()
            val listType = object : TypeToken<ArrayList<Diet?>?>() {}.type
            // The Gson round trip gives savedDiets separate objects. In-place edits to
            // selectedList entries, as in the addedDiet observer, therefore do not change the
            // baseline that isIdentical checks against.
            savedDiets = gson.fromJson(gson.toJson(selectedList), listType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun observeSaveResult() {
        // Uses the fragment itself as owner, matching the removeObservers call in
        // unobserveViewModel.
        viewModel.response.observe(this, saveObserver)
    }

    /**
     * Restyles the tab views made by createTabViews: the chosen tab gets dark text, the enabled
     * background and medium font, and the rest get the disabled look. A tab without a custom view
     * makes !! throw, and the catch ends the loop silently.
     */
    fun updateTabStyles(selectedIndex: Int) {
        try {
            for (i in tabs.indices) {
                val tabName = tabs[i].tabName
                if (selectedIndex == i) {
                    val tab = binding.addFoodTabLayout.getTabAt(i)
                    val tabView = tab!!.customView
                    val tabNameTextView = tabView!!.findViewById<Button>(R.id.tab_name)
                    tabNameTextView.text = tabName
                    tabNameTextView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black_color
                        )
                    )
                    tabNameTextView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tab_enalble_background_color
                        )
                    )
                    tabNameTextView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext,
                        R.color.tab_selected_state
                    )
                    tabNameTextView.typeface = FontCache.getFontByWeight(
                        context, R.integer.roboto_style_medium
                    )
                } else {
                    val tab = binding.addFoodTabLayout.getTabAt(i)
                    val tabView = tab!!.customView
                    val tabNameTextView = tabView!!.findViewById<Button>(R.id.tab_name)
                    tabNameTextView.text = tabName
                    tabNameTextView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tab_disable_text_color
                        )
                    )
                    tabNameTextView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.home_quick_link_bg
                        )
                    )
                    tabNameTextView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext,
                        R.color.tab_disabled_state
                    )
                    tabNameTextView.setTypeface(null, Typeface.NORMAL)
                    // Clears the press animator only on unselected tabs; the selected tab keeps
                    // whatever animator it has.
                    tabNameTextView.stateListAnimator = null
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    private class AddFoodClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Title taps are consumed without further action
        }
    }

    class DoneButtonEvent {
        /**
         * No-op; the event is used only as a signal to onDoneButton.
         */
        fun setChecked(checked: Boolean) {}
    }

    class DietChartEvent {
        /**
         * Starts as an empty day and is replaced with the edited day before posting.
         */
        var chart = DietChartDay()
    }

    /**
     * Inflates one custom view per tab, with no parent, and styles it as selected or not. The view
     * is then installed on the TabLayout tab at the same index, which setupWithViewPager must
     * already have created.
     */
    fun createTabViews(selectedIndex: Int) {
        try {
            for (i in tabs.indices) {
                val tabName = tabs[i].tabName
                val tabView = LayoutInflater.from(mContext).inflate(
                        R.layout.add_food_custom_tab_layout,
                    null
                )
                val tabNameTextView = tabView.findViewById<Button>(R.id.tab_name)
                if (selectedIndex == i) {
                    tabNameTextView.text = tabName
                    tabNameTextView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black_color
                        )
                    )
                    tabNameTextView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tab_enalble_background_color
                        )
                    )
                    tabNameTextView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext,
                        R.color.tab_selected_state
                    )
                    tabNameTextView.typeface = FontCache.getFontByWeight(
                            context, R.integer.roboto_style_medium
                    )
                } else {
                    tabNameTextView.text = tabName
                    tabNameTextView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tab_disable_text_color
                        )
                    )
                    tabNameTextView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.home_quick_link_bg
                        )
                    )
                    tabNameTextView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext,
                        R.color.tab_disabled_state
                    )
                    tabNameTextView.setTypeface(null, Typeface.NORMAL)
                    tabNameTextView.stateListAnimator = null
                }
                val tab = binding.addFoodTabLayout.getTabAt(i)
                tab!!.setCustomView(tabView)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
