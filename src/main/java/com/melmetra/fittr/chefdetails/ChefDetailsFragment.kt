/*
 * Shows one chef's profile header (name, rating, recipe and review counts, avatar) above a
 * two-column grid of that chef's recipes, which loads page by page. The chef comes from the
 * arguments set in newInstance. onActivityCreated reads it, wires the listeners and the grid,
 * requests page 1 and then binds the header. Each JSON response reaches onArrayResponse, which
 * parses it and appends it to the one shared adapter, and scrolling to the bottom requests the
 * next page. EventBus stays registered from onAttach to onDetach, so delete and bookmark events
 * can update that adapter.
 */
package com.melmetra.fittr.chefdetails

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.RatingReviewBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.recipe_module.model.ChefModel
import com.melmetra.fittr.recipe_module.model.RecipeCellModel
import com.melmetra.fittr.listing.adapter.RecipeListAdapter
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class ChefDetailsFragment : BaseFragment() {
    /**
     * Set in onAttach and null before it; requests, resources and Glide all use it.
     */
    var appContext: Context? = null
        private set
    private var requestUrl: String? = null
    private var recipes = ArrayList<RecipeCellModel>()
    private var binding: RatingReviewBinding? = null
    var chefModel: ChefModel? = null
        private set
    private var post: Post? = null
    private val requestType = 1
    /**
     * Starts at 1 to match the first loadRecipes(1) call; the scroll listener raises it before
     * each further request, so it holds the page last asked for.
     */
    var page: Int? = 1
    /**
     * One instance lives for the fragment's lifetime, so rows from every page pile up in it and
     * the event handlers can reach them.
     */
    private val recipeAdapter = RecipeListAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appContext = context
        // Pairs with the unregister in onDetach, so both onEvent handlers run only while the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

        /**
         * Not sticky, so only deletions posted while the fragment is registered remove rows.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        fun onEvent(event: RecipeDetailsFragment.PostDeletedEvent) {
            recipeAdapter.removeRecipe(event.postId)
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<RatingReviewBinding>(
            inflater,
            R.layout.chef_details_layout,
            container,
            false
        )
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        arguments?.let {
            // The cast is non-nullable, so the fragment must be built through newInstance or it
            // fails when this extra is missing.
            chefModel = it.getParcelable<Parcelable>("EXTRA_CHEF_DETAILS") as ChefModel
        }
        var hasTag = false
        if (post?.userProfile?.corporateTag != null && post!!.userProfile!!.corporateTag!!.isNotEmpty()) {
            binding!!.imageViewIcon.visibility = View.VISIBLE
            binding!!.imageViewIcon.setImageResource(R.drawable.ic_coporate_tag)
            hasTag = true
        }

        // The icon stays visible only when the corporate tag branch above showed it.
        if (!hasTag)
            binding!!.imageViewIcon.visibility = View.GONE

        // Opens the chef's profile, passing the chef id and name as extras.
        binding!!.avatarImage.setOnClickListener {
            startActivity(
                Intent(appContext, ProfileActivity::class.java).apply {
                    putExtra(
                        "profile_id",
                        chefModel!!.chefId
                    )
                    putExtra("profile_name", chefModel!!.chefName)
                }
            )
        }

        // timeText shows the review count, and tapping it opens the review sheet.
        binding!!.timeText.setOnClickListener { showChefReviews() }

        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        // Loads the next page once the scroll reaches the bottom and the grid shows its last items
        binding!!.scrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (v.getChildAt(v.childCount - 1) != null) {
                val nested_content = v.getChildAt(v.childCount - 1)
                // Example: with content 3000 px tall and the view 1000 px tall, this fires once
                // scrollY is at least 2000 and the user is scrolling down, not up.
                if ((scrollY >= (nested_content.measuredHeight - v.measuredHeight)) &&
                    scrollY > oldScrollY
                ) {
                    val visibleItemCount = gridLayoutManager.childCount
                    val totalItemCount = gridLayoutManager.itemCount
                    val pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()
                    // Example: 4 visible children, first visible at position 6 and 10 items in
                    // total give 10 >= 10, so the next page loads.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                        page = page?.plus(1)
                        loadRecipes(page)
                    }
                }
            }
        }
        binding!!.reviewsRecycler.layoutManager  = gridLayoutManager
        binding!!.reviewsRecycler.setHasFixedSize(false)

        // Half the dimension goes on the recycler's padding and half on each item's offsets, so
        // the edge gaps (padding + offset) and the gaps between items (offset + offset) both equal
        // 2 × spacing.
        val spacing = resources.getDimensionPixelSize(R.dimen.fifteen_dp) / 2
        binding!!.reviewsRecycler.setPadding(spacing, spacing, spacing, spacing)
        // Lets items draw into the padded area while scrolling instead of being cut off at it.
        binding!!.reviewsRecycler.clipToPadding = false
        binding!!.reviewsRecycler.clipChildren = false
        binding!!.reviewsRecycler.addItemDecoration(ItemSpacingDecoration(spacing))

        // The first page is requested before the header is bound; its result arrives later in
        // onArrayResponse.
        loadRecipes(1)
        super.onActivityCreated(savedInstanceState)
        bindChefDetails()
    }

    private fun loadRecipes(page: Int?) {
        val chefId = chefModel!!.chefId
        // The page number goes in the path and the chef id in the query string.
        requestUrl = "https://api.service.example/v8/client/recipebyfilter/$page?filter=chef_recipes&keyword=&chef_id=$chefId"
        // Passing this as the listener sends the parsed array back to onArrayResponse.
        ApiClient.sendJsonRequest(appContext, requestType, 1, requestUrl, null, this,false)
    }

    private fun bindChefDetails() {
        binding!!.apply {
            titleText.text = chefModel!!.name
            ratingBar.rating = chefModel!!.chefRating
            val recipeCount = chefModel!!.recipeCount?.toInt()
            val recipesStr =
                appContext!!.resources.getQuantityString(R.plurals.numberOfRecipes, recipeCount!!, recipeCount)
            nameText.text = recipesStr
            val reviewsCount = chefModel!!.reviewsCount
            val reviewsStr =
                appContext!!.resources.getQuantityString(R.plurals.numberOfReviews, reviewsCount, reviewsCount)
            timeText.text = reviewsStr

            // The same profile drawable shows while the image loads and if it fails.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.profile)
                .centerCrop()
                .error(R.drawable.profile)
                .centerCrop()
            Glide.with(appContext!!).load(chefModel!!.chefProfilePic).apply(requestOptions).into(avatarImage)
        }
    }

    override fun onArrayResponse(requestId: Int, response: JSONArray?) {
        super.onArrayResponse(requestId, response)

        // Snake-case naming maps JSON keys such as chef_id onto camel-case fields such as chefId.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        recipes = gson.fromJson(
            response.toString(),
            object : TypeToken<ArrayList<RecipeCellModel?>?>() {}.type
        )

        // Only non-empty pages are appended, so an empty later page leaves the grid as it is.
        if (recipes.isNotEmpty())
            recipeAdapter.addRecipes(recipes)

        // The item count stays 0 only until some page adds rows, so the empty-state view shows
        // only when nothing has loaded.
        if (recipeAdapter.itemCount == 0) {
            binding!!.reviewsRecycler.visibility = View.GONE
            binding!!.layoutReviews.visibility = View.VISIBLE
            binding!!.layoutReviews.addView(
                AppUtils.showNewEmptyView(
                    appContext,
                    binding!!.layoutReviews,
                    R.drawable.ic_no_data,
                    ResourceUtils.getString(R.string.no_recipe_str),
                    ResourceUtils.getString(R.string.no_recipe_post_available_for_this_chef),
                    null,
                    false
                )
            )

        } else {
            binding!!.reviewsRecycler.visibility = View.VISIBLE
            binding!!.layoutReviews.visibility = View.GONE

            // Runs after every non-empty response, binding the same shared adapter each time.
            binding!!.adapter = recipeAdapter
            recipeAdapter.setFullWidth(true)
        }
    }

    private fun showChefReviews() {
        try {
            // With no chef id there is nothing to show reviews for, so it returns early.
            if (chefModel?.chefId == null) return
            val reviewSheet = RecipeReviewSheet.newInstance(chefModel?.chefId!!, true)
            if (activity != null) {
                reviewSheet.show(this.activity!!.supportFragmentManager, "")
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * Sticky, so registering delivers the last NameCount posted, and a bookmark change made before
     * attach still applies. The event's name is treated as the post id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NameCount) {
        val postId = event.name
        recipeAdapter.updateBookmark(postId, event.count)
    }

    /**
     * Sets the same offset on all four sides of every item; the grid padding set up in
     * onActivityCreated adds to it.
     */
    private class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    companion object {
        fun newInstance(chefModel: ChefModel): ChefDetailsFragment {
            val fragment = ChefDetailsFragment()
            val bundle = Bundle()
            // The key must match the one read in onActivityCreated.
            bundle.putParcelable("EXTRA_CHEF_DETAILS", chefModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
