/*
 * Shows a two-column grid of recipes loaded page by page from a filter endpoint, plus a bottom
 * sheet where the user picks carb and diet categories, a food type and a cuisine. The sheet's
 * choices are saved as JSON in FittrPreferences and read back into the sheet's views whenever it
 * is built; applying them rebuilds the filter model, clears the grid and reloads from page 1.
 * Cuisines come from a separate request whose reply arrives in onResponse and fills listData
 * before the cuisine dropdown is built, while recipe pages arrive in onArrayResponse and are
 * appended to the adapter. EventBus events for deleted posts and bookmark counts patch the adapter
 * in place, with registration held from onAttach to onDetach. The sheet's view fields stay null
 * until showFilterSheet has run once, so apply, reset and restore all depend on that order.
 */
package com.melmetra.fittr.chefdetails

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.recipe.Cuisine
import com.melmetra.fittr.createpost.model.recipe.RecipeRegionResp
import com.melmetra.fittr.databinding.RecipeGridLayoutBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.feeds.models.FeedsFilterModel
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel
import com.melmetra.fittr.listing.adapter.RecipeListAdapter
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.profile.model.profilefeeds.Posts
import com.melmetra.fittr.recipe_module.activity.RecipeGridActivity
import com.melmetra.fittr.recipe_module.model.RecipeCellModel
import com.melmetra.fittr.recipe_module.model.RecipeFilterReq
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.FitterTextChecked
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import com.melmetra.fittr.base.BaseFragment

/**
 * Arguments may carry "category_name", which is sent as the filter query value, and a parcelable
 * FeedsRecipeFilterModel, which becomes the body of the first request; both are read in
 * onActivityCreated.
 */
class RecipeFilterFragment : BaseFragment() {

  /**
   * Set in onCreateView and used with !! afterwards, so anything touching the grid must run after
   * the view is created.
   */
  private var recipeGridLayoutBinding: RecipeGridLayoutBinding? = null
  /**
   * Holds only the page parsed most recently; the adapter is what accumulates pages.
   */
  private var recipeCells = ArrayList<RecipeCellModel>()

  private lateinit var recipeListUrl: String
  private var categoryName: String? = null
  private var filterDialog: BottomSheetDialog? = null
  /**
   * Captured in onAttach and used for preferences, network calls and adapters.
   */
  private var fragmentContext: Context? = null
  private var scrollListener: EndlessScrollListener? = null
  private val recipeAdapter = RecipeListAdapter()
  /**
   * Rebuilt from the saved feeds sort info each time the sheet opens.
   */
  private var filterPosts = Posts()


  companion object {
    fun newInstance(bundle: Bundle): RecipeFilterFragment {
      val recipeFilterFragment = RecipeFilterFragment()
      recipeFilterFragment.arguments = bundle
      return recipeFilterFragment
    }
  }

  /**
   * Reads the saved feeds sort info into filterPosts, then inflates the sheet into the dialog
   * created in onActivityCreated, wires its views and opens it. Any exception along the way is
   * printed and the sheet is not shown.
   */
  private fun showFilterSheet() {
    try {
      val items = ArrayList<Posts>()

      val feedsFilterModel = GsonBuilder().setFieldNamingPolicy(
        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
      ).create().fromJson(FittrPreferences.getFeedsSortInfo(fragmentContext), FeedsFilterModel::class.java)
      filterPosts.setFilterFollowPost(feedsFilterModel.filterFollowPost)
      // Group id 1 always comes first, followed by the saved group posts
      val groupPostList = ArrayList<Int>()
      groupPostList.add(1)
      groupPostList.addAll(feedsFilterModel.filterGroupPosts)
      filterPosts.setFilterGroupPosts(groupPostList)
      val sheetView = layoutInflater.inflate(R.layout.recipe_filter_bottom_sheet, null)
      filterDialog!!.setContentView(sheetView)
      setupFilterViews(sheetView)

      // The content view's parent is the sheet container the behavior attaches to. Skipping the
      // collapsed state makes the sheet open fully and hide directly when dragged down.
      val viewParent = sheetView.parent as View
      bottomSheetBehavior = BottomSheetBehavior.from(viewParent)
      bottomSheetBehavior!!.setSkipCollapsed(true)
      bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
      filterDialog!!.show()


    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * Adds the same offset to every side of each item. Together with the RecyclerView padding of the
   * same size, gaps come out even: with spacing 15px, each outer edge gets 15 padding plus 15
   * offset, giving 30, and two neighbours give 15 plus 15, also 30.
   */
  class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      outRect.set(spacing, spacing, spacing, spacing)
    }
  }

  /**
   * Request body for recipe pages; while null, requests go out without a body. Set from the
   * arguments or by applyFilters.
   */
  private var filterModel: FeedsRecipeFilterModel? = null


  /**
   * Assigned in setupFilterViews and null until the sheet has been built once.
   */
  private var lowCarbView: FitterTextChecked? = null
  private var moderateCarbView: FitterTextChecked? = null
  private var highCarbView: FitterTextChecked? = null
  private var ketoView: FitterTextChecked? = null
  private var highProteinView: FitterTextChecked? = null
  private var bottomSheetBehavior: BottomSheetBehavior<View>? = null


  private var tvCuisine: AutoCompleteTextView? = null
  private var foodTypeInput: AutoCompleteTextView? = null


  /**
   * Records whether the last tap opened the popup, so a second tap closes it instead of reopening
   * it.
   */
  private var cuisineDropdownOpen = false

  private var cuisineAdapter: ArrayAdapter<String>? = null
  private var foodTypeAdapter: ArrayAdapter<String>? = null

  /**
   * Updated on item clicks; applyFilters reads the text fields rather than these indices.
   */
  private var selectedCuisineIndex = 0
  private var selectedFoodTypeIndex = 0

  /**
   * Starts empty so the first sheet setup triggers a cuisine fetch; parseCuisines replaces it with
   * the server list.
   */
  private var listData: List<Cuisine>? = ArrayList<Cuisine>()


  private var selectedFoodType = ""

  /**
   * These codes tell the shared network callbacks which request a reply belongs to.
   */
  private val recipeRequestCode = 1
  private val cuisineRequestCode = 2

  /**
   * Posts an empty JSON object. The reply comes back through onResponse with cuisineRequestCode
   * and is handed to parseCuisines.
   */
  private fun fetchCuisines() {
    var emptyParams = HashMap<String, Any>()
    val paramsJSON: JSONObject = JSONObject(emptyParams)
    ApiClient.sendJsonRequest(
      fragmentContext, cuisineRequestCode,
      0, "https://api.example/v8/client/getcuisineslist",
      paramsJSON, this, false
    )

  }


  /**
   * Builds the cuisine dropdown now if cuisines are already loaded, or after the fetch otherwise.
   * It then builds the food type dropdown and wires the buttons and chips. A null listData also
   * takes the else branch.
   */
  private fun setupFilterViews(view: View) {
    val reset = view.findViewById<CustomFittrTextView>(R.id.tv_reset_btn)
    val apply = view.findViewById<CustomFittrTextView>(R.id.tv_apply_btn)

    tvCuisine = view.findViewById(R.id.tv_cuisine)
    foodTypeInput = view.findViewById(R.id.tv_foodtype)

    if (listData != null && listData!!.isEmpty()) {
      fetchCuisines()
    } else {
      setupCuisineDropdown()
    }

    setupFoodTypeDropdown()

    // The filter is built and saved before the dialog is dismissed, so closing the sheet never
    // drops the selection.
    apply.setOnClickListener {
      applyFilters()
      filterDialog!!.dismiss()
    }
    reset.setOnClickListener {
      resetFilters()
    }

    // Each chip only flips its own checked state on tap; the state is read when Apply is pressed.
    lowCarbView = view.findViewById<View>(R.id.low_carb) as FitterTextChecked
    lowCarbView!!.setOnClickListener {
      lowCarbView!!.setChecked(!lowCarbView!!.isChecked())
    }

    moderateCarbView = view.findViewById<View>(R.id.moderate_carb) as FitterTextChecked
    moderateCarbView!!.setOnClickListener {
      moderateCarbView!!.setChecked(!moderateCarbView!!.isChecked())
    }

    highCarbView = view.findViewById<View>(R.id.high_carb) as FitterTextChecked
    highCarbView!!.setOnClickListener {
      highCarbView!!.setChecked(!highCarbView!!.isChecked())
    }


    highProteinView = view.findViewById<View>(R.id.high_protein) as FitterTextChecked
    highProteinView!!.setOnClickListener {
      highProteinView!!.setChecked(!highProteinView!!.isChecked())
    }

    ketoView = view.findViewById<View>(R.id.keto) as FitterTextChecked
    ketoView!!.setOnClickListener {
      ketoView!!.setChecked(!ketoView!!.isChecked())
    }

    // Must come after the chips are assigned, because the branch for no saved filter dereferences
    // them with !!.
    restoreSavedFilters()


  }

  /**
   * Sends the page number in the path and recipeName as the filter query value. When filterModel
   * is set, the body is the Gson JSON of a RecipeFilterReq wrapping it. The reply array arrives in
   * onArrayResponse under recipeRequestCode.
   */
  private fun requestRecipes(
    recipeName: String?,
    page: Int
  ) {

    var emptyParams: JSONObject? = null
    if (filterModel != null) {
      val recipeFilterReq = RecipeFilterReq("filter", filterModel!!)
      emptyParams = JSONObject(Gson().toJson(recipeFilterReq))
    }
    recipeListUrl =
      "https://api.example/v8/client/recipebyfilter/$page?filter=$recipeName"
    ApiClient.sendJsonRequest(
      fragmentContext,
      recipeRequestCode,
      1,
      recipeListUrl,
      emptyParams,
      this,
      false
    )

  }

  /**
   * Collects checked chips in a fixed order: high carb, low carb, moderate carb, keto, high
   * protein. For example, with keto and low carb checked the list is ["low_carb","keto"]. The food
   * type is taken from the field text. The cuisine id comes from the listData entry whose name
   * equals the cuisine field text; text that matches no entry stores null.
   */
  private fun applyFilters() {

    try {
      val filterModel = FeedsRecipeFilterModel()
      val foodCategories = ArrayList<String>()
      highCarbView!!.let {
        if (it.isChecked) {
          foodCategories.add("high_carb")
          it.toString()
        }
      }
      lowCarbView!!.let {
        if (it.isChecked) {
          foodCategories.add("low_carb")
          it.toString()
        }
      }
      moderateCarbView!!.let {
        if (it.isChecked) {
          foodCategories.add("moderate_carb")
          it.toString()
        }
      }

      ketoView!!.let {
        if (it.isChecked) {
          foodCategories.add("keto")
          it.toString()
        }
      }


      highProteinView!!.let {
        if (it.isChecked) {
          foodCategories.add("high_protein")
          it.toString()
        }
      }
      filterModel.foodCategories = foodCategories


      if (selectedFoodType != null) {
        val foodtype = foodTypeInput!!.text.toString()
        filterModel.foodType = foodtype
      }
      val cuisinename = tvCuisine!!.text.toString()
      val pos = listData!!.indexOfFirst { it.name == cuisinename }
      if (pos >= 0) {
        val cuisine = listData!!.get(pos)
        filterModel.cuisine = cuisine.id
      } else {
        filterModel.cuisine = null
      }

      // Saved before reloading so that reopening the sheet restores this selection.
      FittrPreferences.setRecipeFilter(fragmentContext, Gson().toJson(filterModel))
      this.filterModel = filterModel
      // Clearing first keeps page 1 of the new filter from being appended to the old results.
      // Clearing the last-page flag and resetting the scroll listener let endless paging start
      // over.
      recipeAdapter.clearRecipes();
      requestRecipes(categoryName, 1)
      recipeAdapter.setLastPage(false);
      scrollListener?.reset()


    } catch (e: Exception) {
      e.printStackTrace()
    }


  }

  /**
   * Clears the saved filter, so restoreSavedFilters takes its no-filter branch and puts every
   * control back to its default. The grid keeps its current results until Apply is tapped.
   */
  fun resetFilters() {
    try {

      FittrPreferences.setRecipeFilter(fragmentContext, null)
      restoreSavedFilters()
    } catch (e: Exception) {
      e.printStackTrace()
    }


  }

  /**
   * A stored value that fails to parse is wiped so the next read starts clean. With no saved
   * filter, the controls fall back to defaults: the first food type, every chip unchecked and the
   * cuisine set to "All".
   */
  private fun restoreSavedFilters() {
    val gson: Gson =
      GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    var filterModel: FeedsRecipeFilterModel? = null
    try {
      filterModel =
        gson.fromJson(FittrPreferences.getRecipeFilter(fragmentContext), FeedsRecipeFilterModel::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      FittrPreferences.setRecipeFilter(fragmentContext, null)
    }

    if (filterModel != null) {

      val categories = filterModel!!.getFoodCategories()

      highCarbView?.setChecked(categories.contains("high_carb"))



      lowCarbView?.setChecked(categories.contains("low_carb"))

      moderateCarbView?.setChecked(categories.contains("moderate_carb"))


      ketoView?.setChecked(categories.contains("keto"))



      highProteinView?.setChecked(categories.contains("high_protein"))


      if (filterModel!!.cuisine != null && !listData!!.isEmpty()) {
        var index = -1
        index = listData!!.indexOfFirst { it.name == filterModel!!.cuisine }
        if (index >= 0) {
          tvCuisine!!.setText(tvCuisine!!.adapter.getItem(index).toString())
          cuisineAdapter!!.getFilter().filter(null)
          tvCuisine!!.setFocusable(false)
        }
      }

    } else {

      selectedFoodType = ""
      // Index 0 of the food type adapter is "veg", the first value added in setupFoodTypeDropdown.
      foodTypeInput!!.setText(foodTypeInput!!.adapter.getItem(0).toString())


      highCarbView!!.setChecked(false)

      lowCarbView!!.setChecked(false)

      moderateCarbView!!.setChecked(false)

      ketoView!!.setChecked(false)


      highProteinView!!.setChecked(false)

      if (tvCuisine!!.getAdapter() != null) {
        if (tvCuisine!!.getAdapter().count > 0) {
          // "All" is the entry that setupCuisineDropdown appends after the server cuisines.
          val index = cuisineAdapter!!.getPosition("All")
          tvCuisine!!.setText(tvCuisine!!.adapter.getItem(index).toString())
          // Setting text on an AutoCompleteTextView filters its adapter by that text. Filtering
          // with null restores the full list, and turning focus off keeps the keyboard from
          // opening.
          cuisineAdapter!!.getFilter().filter(null)
          tvCuisine!!.setFocusable(false)
        }
      }

    }
  }


  /**
   * Replaces listData with the data list from the reply and then builds the dropdown. Runs only
   * from onResponse.
   */
  private fun parseCuisines(response: JSONObject) {
    val gson: Gson =
      GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    val recipeRegionResp: RecipeRegionResp = gson.fromJson(response.toString(), RecipeRegionResp::class.java)
    listData = recipeRegionResp.data
    setupCuisineDropdown()
  }

  /**
   * Lists the cuisine names in listData order and appends "All". For example, [Indian, Thai] gives
   * ["Indian","Thai","All"], with "All" at index 2. Afterwards it shows the saved cuisine, or
   * "All" when none is saved.
   */
  private fun setupCuisineDropdown() {


    // Set adapters; "All" is always offered as the last entry
    val cuisineList = ArrayList<String>()
    listData?.forEach {
      cuisineList.add(it.name)
    }
    cuisineList.add("All")
    if (cuisineList.isEmpty()) {
      return
    }
    cuisineAdapter = ArrayAdapter(fragmentContext!!, R.layout.free_tools_spinner_text, cuisineList)


    tvCuisine!!.setAdapter(cuisineAdapter)

    tvCuisine!!.setOnItemClickListener { _, _, position, _ ->
      selectedCuisineIndex = position
      cuisineDropdownOpen = false
    }

    // Taps toggle the popup. Focus is enabled just before showing it because the field is
    // otherwise kept non-focusable.
    tvCuisine!!.setOnClickListener {
      if (cuisineDropdownOpen && tvCuisine!!.isPopupShowing) {
        tvCuisine!!.dismissDropDown()
        cuisineDropdownOpen = false
      } else {
        tvCuisine!!.setFocusable(true)
        tvCuisine!!.setFocusableInTouchMode(true)
        tvCuisine!!.requestFocus()
        tvCuisine!!.showDropDown()
        cuisineDropdownOpen = true
      }
    }
    val gson: Gson =
      GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    var filterModel: FeedsRecipeFilterModel? = null
    try {
      filterModel =
        gson.fromJson(FittrPreferences.getRecipeFilter(fragmentContext), FeedsRecipeFilterModel::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      FittrPreferences.setRecipeFilter(fragmentContext, null)
    }


    // The saved filter stores the cuisine id; look up its display name
    var cuisineName = ""
    // The saved filter holds a cuisine id, which is mapped back to its name here. For example, a
    // saved id matching Thai's id sets cuisineName to "Thai"; no match leaves it empty, and the
    // text falls back to "All".
    if (!listData!!.isEmpty()) {
      for (iCount in 0 until listData!!.size) {
        if (filterModel != null && filterModel.cuisine != null) {
          if (filterModel.cuisine == listData!!.get(iCount).id) {
            cuisineName = listData!!.get(iCount).name
            break
          }
        }
      }
    }
    val index: Int
    if (cuisineName.isNotEmpty()) {
      index = cuisineAdapter!!.getPosition(cuisineName)
    } else {
      index = cuisineAdapter!!.getPosition("All")
    }
    tvCuisine!!.setText(tvCuisine!!.adapter.getItem(index).toString())
    cuisineAdapter!!.getFilter().filter(null)
    tvCuisine!!.setFocusable(false)

  }

  /**
   * Offers four fixed food types. The field stays non-focusable except while its popup is open,
   * and the dismiss listener drops focus again so no keyboard appears. It then shows the saved
   * food type.
   */
  private fun setupFoodTypeDropdown() {
    val foodTypeList = ArrayList<String>()
    foodTypeList.add("veg")
    foodTypeList.add("nonveg")
    foodTypeList.add("vegan")
    foodTypeList.add("eggetarian")

    foodTypeAdapter = ArrayAdapter(fragmentContext!!, R.layout.free_tools_spinner_text, foodTypeList)
    foodTypeInput!!.setAdapter(foodTypeAdapter)
    foodTypeAdapter!!.getFilter().filter(null)
    foodTypeInput!!.setFocusable(false)
    foodTypeInput!!.setFocusableInTouchMode(false)

    foodTypeInput!!.setOnItemClickListener { _, _, position, _ ->
      foodTypeAdapter!!.getFilter().filter(null)
      selectedFoodTypeIndex = position

    }

    foodTypeInput!!.setOnClickListener {
      foodTypeAdapter!!.getFilter().filter(null)
      foodTypeInput!!.setFocusable(true)
      foodTypeInput!!.setFocusableInTouchMode(true)
      foodTypeInput!!.requestFocus()
      foodTypeInput!!.showDropDown()
    }

    foodTypeInput!!.setOnDismissListener {

      foodTypeInput!!.setFocusable(false)
      foodTypeInput!!.setFocusableInTouchMode(false)
      foodTypeInput!!.clearFocus()
    }

    val gson: Gson =
      GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    var filter: FeedsRecipeFilterModel? = null
    try {
      filter =
        gson.fromJson(FittrPreferences.getRecipeFilter(fragmentContext), FeedsRecipeFilterModel::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      FittrPreferences.setRecipeFilter(fragmentContext, null)
    }

    var foodtype = "veg"

    if (filter != null && !filter.foodType.isEmpty()) {
      foodtype = filter.foodType
    }

    // getPosition returns -1 for a value missing from the list, such as an unknown saved type, so
    // the field falls back to index 0, "veg". A blank saved type already defaulted to "veg" above.
    var index = foodTypeAdapter!!.getPosition(foodtype)
    if (index == -1) {
      index = 0
    }
    foodTypeInput!!.setText(foodTypeInput!!.adapter.getItem(index).toString())
    foodTypeAdapter!!.getFilter().filter(null)
    foodTypeInput!!.setFocusable(false)


  }


  /**
   * Handles only cuisine replies. A parse failure is printed, and the cuisine dropdown is left as
   * it was.
   */
  override fun onResponse(requestCode: Int, response: JSONObject?) {
    super.onResponse(requestCode, response)
    if (requestCode == cuisineRequestCode && response != null) {
      try {
        parseCuisines(response)
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
    }


  }

  /**
   * The filter menu item opens the sheet; any other item returns false.
   */
  override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_recipe_filter) {
      showFilterSheet()
      return true
    }
    return false
  }


  /**
   * Reads the arguments, creates the bottom sheet dialog and sets up the grid with matching
   * padding and item offsets. It also attaches an endless scroll listener that requests the next
   * page, and then loads page 1.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    if (arguments != null) {
      if (arguments!!.containsKey("category_name")) {
        categoryName = arguments!!.getString("category_name")
      }
      if (arguments!!.containsKey(RecipeGridActivity.KEY_FILTER_MODEL)) {
        filterModel = arguments!!.getParcelable<Parcelable>(RecipeGridActivity.KEY_FILTER_MODEL) as FeedsRecipeFilterModel
      }
    }
    filterDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)

    recipeGridLayoutBinding!!.setListHandler(recipeAdapter)

    recipeAdapter.setFullWidthFlag(true)
    val layoutManager = GridLayoutManager(context, 2)
    recipeGridLayoutBinding!!.popularRecipeRecyclerView.layoutManager = layoutManager
    // Half of fifteen_dp goes both to the padding and to each item offset, so edges and gaps come
    // out equal.
    val spacing = resources.getDimensionPixelSize(R.dimen.fifteen_dp) / 2
    recipeGridLayoutBinding!!.popularRecipeRecyclerView.setPadding(spacing, spacing, spacing, spacing)
    recipeGridLayoutBinding!!.popularRecipeRecyclerView.setClipToPadding(false);
    recipeGridLayoutBinding!!.popularRecipeRecyclerView.setClipChildren(false);
    recipeGridLayoutBinding!!.popularRecipeRecyclerView.addItemDecoration(
      ItemSpacingDecoration(spacing)
    )
    scrollListener = object : EndlessScrollListener(layoutManager) {
      override fun onLoadMore(start: Int, end: Int, view: RecyclerView) {
        requestRecipes(categoryName, start + 1)
      }
    }
    scrollListener?.let {
      recipeGridLayoutBinding!!.popularRecipeRecyclerView.addOnScrollListener(it)
    }
    requestRecipes(categoryName, 1)
  }

  /**
   * Registering here and unregistering in onDetach ties EventBus delivery to the fragment's
   * attachment.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    fragmentContext = context
    EventBus.getDefault().register(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    recipeGridLayoutBinding =
      DataBindingUtil.inflate(inflater, R.layout.recipe_grid_layout, container, false)
    return recipeGridLayoutBinding!!.root
  }


  override fun onDetach() {
    super.onDetach()
    EventBus.getDefault().unregister(this)
  }

  override fun getMenuResId() = R.menu.menu_recipe_filter

  override fun onDestroyView() {
    super.onDestroyView()
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
  fun onEvent(event: RecipeDetailsFragment.PostDeletedEvent) {
    recipeAdapter.removeRecipe(event.postId)
  }


  /**
   * Each recipe page is parsed and appended. The empty view is shown only when the adapter as a
   * whole has no items, not just when the latest page is empty.
   */
  override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
    super.onArrayResponse(requestCode, response)
    if (requestCode == recipeRequestCode) {
      val res: Gson =
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
      val recipeCellListType = object : TypeToken<ArrayList<RecipeCellModel>>() {}.type
      recipeCells = res.fromJson(response.toString(), recipeCellListType) as ArrayList<RecipeCellModel>

      recipeAdapter.addRecipes(recipeCells)
      if (recipeAdapter.itemCount > 0) {
        recipeGridLayoutBinding!!.popularRecipeRecyclerView.visibility = View.VISIBLE
        recipeGridLayoutBinding!!.emptyView.visibility = View.GONE
      } else {
        recipeGridLayoutBinding!!.popularRecipeRecyclerView.visibility = View.GONE
        recipeGridLayoutBinding!!.emptyView.visibility = View.VISIBLE
        recipeGridLayoutBinding!!.emptyView.addView(
          AppUtils.showEmptyView(
            fragmentContext!!,
            recipeGridLayoutBinding!!.emptyView,
            ContextCompat.getDrawable(fragmentContext!!, R.drawable.ic_no_data),
            ResourceUtils.getString(R.string.no_recipe_post_available),
            null,
            false
          )
        )
      }
    }


  }

  /**
   * Being sticky, the last posted NameCount is also delivered right after registration. The
   * event's name is used as the post id whose bookmark count the adapter updates.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEvent(event: NameCount) {

    val postId = event.name
    val count = event.count
    recipeAdapter.updateBookmark(postId, count)

  }


}
