/*
 * Shows mixed search results (user profiles, posts and exercises) in one RecyclerView list that
 * uses a single cell layout. The string search key decides which parts of the cell are visible and
 * how a post is bound. Callers set the activity, select mode and search key, then push items with
 * setItems. Each bind first sets the layout visibility from the key, then fills the cell according
 * to the item's runtime type. A tap either hands the item back to the host activity as a result in
 * select mode, or opens a profile, a post's details screen, or an exercise bottom sheet. The
 * context captured when a cell is created is reused by the binders and click handlers.
 */
package com.melmetra.fittr.search.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.SearchResultPostCellBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.search_module.model.PostDetails
import com.melmetra.fittr.search_module.model.UserDetails
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.add_exercise.AddExerciseBottomSheet
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils

/**
 * Implements the bottom sheet's listener so showExerciseDialog can pass this adapter to the sheet
 * it opens.
 */
class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>(),
    AddExerciseBottomSheet.Listener {

    /**
     * These are the three key values compared against searchKey; any other key, including the
     * empty default, selects the profile-style layout and general post binding.
     */
    companion object {
        private const val RECIPE_TYPE = "recipe"
        private const val ARTICLE_TYPE = "article"
        private const val EXERCISE_TYPE = "exercise"

    }

    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first cell is created;
     * the binders and click handlers read it only after that point.
     */
    private var context: Context? = null
    /**
     * Being lateinit, setActivity must be called before any tap in select mode, because
     * returnResult uses this activity to set the result and finish; reading it unset throws.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * When true, taps on posts and exercises return the item to the activity instead of
     * navigating; a tapped user in select mode does nothing, since returnResult ignores
     * UserDetails.
     */
    private var selectMode: Boolean = false
    /**
     * Matched exactly, with case, against the type constants; the empty default falls to the
     * profile-style branch everywhere it is checked.
     */
    private var searchKey: String = ""

    /**
     * Holds UserDetails, PostDetails and UserExerciseData objects together; an item of any other
     * type still counts toward getItemCount and gets a cell with only its layout visibility set.
     */
    private val feedbackList: ArrayList<Any> = ArrayList()

    /**
     * Appends to the current list, or replaces it when clear is true; with 10 items held, passing
     * 5 with clear false gives 15, and with clear true gives 5. The whole list is redrawn either
     * way.
     */
    fun setItems(feedbackList1: List<Any>, clear: Boolean) {
        if (clear) {
            feedbackList.clear()
        }
        this.feedbackList.addAll(feedbackList1)
        notifyDataSetChanged()
    }

    fun clearItems() {
        feedbackList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the context from the latest onCreateViewHolder, or null before any cell exists.
     */
    fun getContext(): Context? {
        return context
    }

    /**
     * Stores the parent's context so the Glide loads, intents and the bottom sheet below can use
     * it; viewType is ignored and every cell gets the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        context = parent.context
        val binding = SearchResultPostCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchResultViewHolder(binding)
    }

    /**
     * Visibility is reset first because a recycled cell may keep views shown by its previous
     * binding; then only the branch matching the item's type fills text and images.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        updateLayoutVisibility(holder)

        when (val item = feedbackList[position]) {
            is UserDetails -> bindUserDetails(item, holder)
            is PostDetails -> bindPostDetails(item, holder)
            is UserExerciseData -> bindExerciseData(item, holder)
        }

        // At tap time the handler reads the item again from the list at this position, rather than
        // using the item bound above.
        holder.getBinding().container.setOnClickListener {
            // Keeps a tap that arrives after clearItems has emptied the list from indexing into
            // it.
            if (feedbackList.size > 0) {
                val searchResultPost = feedbackList[position]
                if (selectMode) {
                    // In select mode, the item is handed back to the calling activity
                    returnResult(searchResultPost)
                } else if (searchResultPost is UserDetails) {
                    try {
                        // Without a user id no profile can be opened, so a short toast is shown
                        // instead.
                        if (searchResultPost.user_id != null) {
                            AppUtils.hideKeyboardForView(getContext(), it)
                            // Passes the coach and trainer flags, the id and the username as
                            // extras for the profile screen.
                            val intent = Intent(getContext(), ProfileActivity::class.java)
                            intent.putExtra("is_coach", searchResultPost.is_coach)
                            intent.putExtra("is_trainer", searchResultPost.is_trainer)
                            intent.putExtra("profile_id", searchResultPost.user_id)
                            intent.putExtra("profile_name", searchResultPost.username)
                            getContext()?.startActivity(intent)
                        } else {
                            Toast.makeText(
                                getContext(),
                                getContext()!!.getText(R.string.profile_id_error_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (searchResultPost is PostDetails) {
                    try {
                        // A non-empty post_id is needed to build the details intent; a null
                        // post_id throws here and is caught below, so nothing opens.
                        if (searchResultPost.post_id!!.isNotEmpty()) {
                            AppUtils.hideKeyboardForView(getContext(), it)
                            val feedIntent = FeedDetailsActivity.createUserDetailsIntent(
                                getContext(), searchResultPost.post_id, searchResultPost.group_id, true
                            )
                            getContext()?.startActivity(feedIntent)
                        } else {

                            AppUtils.showLongToast(
                                getContext(), ResourceUtils.getString(
                                    R.string.post_id_not_found_str
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (searchResultPost is UserExerciseData) {
                    try {
                        // An exercise_id of 0 counts as no exercise, so the tap does nothing.
                        if (searchResultPost.exercise_id != 0) {
                            AppUtils.hideKeyboardForView(getContext(), it)
                            showExerciseDialog(searchResultPost)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Chooses one of three visibility sets. The exercise key shows the square image with the play
     * icon, recipe and article show the square image without it, and any other key shows the post
     * layout with the profile image. Because cells are recycled, each branch sets the visibility
     * of the views it uses and hides the other layout.
     */
    private fun updateLayoutVisibility(holder: SearchResultViewHolder) {
        when {
            EXERCISE_TYPE == searchKey -> {
                holder.getBinding().squareImageviewPostLayout.visibility = View.VISIBLE
                holder.getBinding().postLayout.visibility = View.GONE
                holder.getBinding().squareImageView.visibility = View.VISIBLE
                holder.getBinding().playImageview.visibility = View.VISIBLE
            }

            RECIPE_TYPE == searchKey || ARTICLE_TYPE == searchKey -> {
                holder.getBinding().squareImageviewPostLayout.visibility = View.VISIBLE
                holder.getBinding().postLayout.visibility = View.GONE
                holder.getBinding().squareImageView.visibility = View.VISIBLE
                holder.getBinding().playImageview.visibility = View.GONE
            }

            else -> {
                holder.getBinding().postLayout.visibility = View.VISIBLE
                holder.getBinding().profileImage.visibility = View.VISIBLE
                holder.getBinding().squareImageviewPostLayout.visibility = View.GONE
                holder.getBinding().squareImageView.visibility = View.GONE
                holder.getBinding().playImageview.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the cell with the name as title, the muscle name as a padded tag-style subtitle, and
     * the thumbnail in the square image.
     */
    private fun bindExerciseData(
        details: UserExerciseData, viewHolder: SearchResultViewHolder
    ) {
        if (details.name !== "") {
            viewHolder.getBinding().postTitle.text = details.name
        }

        // These padding values are in pixels, not dp.
        viewHolder.getBinding().postSubTitle.setPadding(20, 8, 20, 8)
        viewHolder.getBinding().postSubTitle.setBackgroundResource(R.drawable.exercise_type_title_background)

        // The hashtag links are applied to the muscle name set on postSubTitle.
        if (!details.muscleName.equals("", ignoreCase = true)) {
            viewHolder.getBinding().postSubTitle.text = details.muscleName
            AppUtils.linkifyHashtags(context, viewHolder.getBinding().postSubTitle)
        } else {
            viewHolder.getBinding().postSubTitle.text = ""
        }

        // The profile drawable serves as the placeholder while loading and as the image shown on
        // failure.
        Glide.with(context!!).load(details.thumbnail_url).apply(
            RequestOptions().placeholder(R.drawable.profile).centerCrop()
                .error(R.drawable.profile).centerCrop()
        ).into(viewHolder.getBinding().squareImageView)

        // Clears any veg or non-veg icon that a recycled recipe cell left on the title.
        viewHolder.getBinding().postTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

    }

    /**
     * Binds a post in one of three ways chosen by searchKey: recipe, article, or a general post
     * drawn in the profile-style layout.
     */
    private fun bindPostDetails(
        postDetails: PostDetails, viewHolder: SearchResultViewHolder
    ) {
        if (RECIPE_TYPE == searchKey) {
            if (postDetails.title !== "") {
                viewHolder.getBinding().postTitle.text = postDetails.title
            }

            // An empty cuisine shows a fallback string rather than a blank subtitle.
            if (!postDetails.cuisine.equals("", ignoreCase = true)) {
                viewHolder.getBinding().postSubTitle.text = postDetails.cuisine
                AppUtils.linkifyHashtags(context, viewHolder.getBinding().postSubTitle)
            } else {
                viewHolder.getBinding().postSubTitle.text =
                    ResourceUtils.getString(R.string.cuisine_not_found)
            }

            // Only the first image URL is used, and the recipe drawable covers loading and
            // failure.
            var image = ""
            if (postDetails.image_urls.isNotEmpty()) {
                image = postDetails.image_urls[0]!!
            }

            Glide.with(context!!).load(image).apply(
                RequestOptions().placeholder(R.drawable.ic_new_default_recipe).centerCrop()
                    .error(R.drawable.ic_new_default_recipe).centerCrop()
            ).into(viewHolder.getBinding().squareImageView)

            // The match ignores case, so "Veg" or "VEG" also gets the veg icon; any other value
            // gets the non-veg icon.
            if ("veg".equals(postDetails.recipeType, ignoreCase = true)) {
                viewHolder.getBinding().postTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_new_veg_type, 0
                )
            } else {
                viewHolder.getBinding().postTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_new_non_veg_type, 0
                )
            }

        } else if (ARTICLE_TYPE == searchKey) {
            if (postDetails.title !== "") {
                viewHolder.getBinding().postTitle.text = postDetails.title
            }

            // An empty category shows a fallback string instead of a blank subtitle.
            if (!postDetails.category.equals("", ignoreCase = true)) {
                viewHolder.getBinding().postSubTitle.text = postDetails.category
                AppUtils.linkifyHashtags(context, viewHolder.getBinding().postSubTitle)
            } else {
                viewHolder.getBinding().postSubTitle.text =
                    ResourceUtils.getString(R.string.category_not_found)
            }

            var image = ""
            if (postDetails.image_urls.isNotEmpty()) {
                image = postDetails.image_urls[0]!!
            }

            Glide.with(context!!).load(image).apply(
                RequestOptions().placeholder(R.drawable.ic_new_default_article).centerCrop()
                    .error(R.drawable.ic_new_default_article).centerCrop()
            ).into(viewHolder.getBinding().squareImageView)

            // Article cells carry no compound icon, so any icon left by a recipe cell is removed.
            viewHolder.getBinding().postTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )

        } else {
            if (postDetails.name !== "") {
                viewHolder.getBinding().profileName.text = postDetails.name
            }

            // bindUserDetails may have hidden postText on this recycled cell, so it is shown again
            // here.
            viewHolder.getBinding().postText.visibility = View.VISIBLE
            if (!postDetails.description.equals("", ignoreCase = true)) {
                viewHolder.getBinding().postText.text = postDetails.description
                AppUtils.linkifyHashtags(context, viewHolder.getBinding().postText)
            } else {
                viewHolder.getBinding().postText.text =
                    ResourceUtils.getString(R.string.post_description_not_found)
            }

            Glide.with(context!!).load(postDetails.profile_picture).apply(
                RequestOptions().placeholder(R.drawable.profile).centerCrop()
                    .error(R.drawable.profile).centerCrop()
            ).into(viewHolder.getBinding().profileImage)

            // Coach takes precedence: a post with both flags equal to 1 shows the coach banner.
            if (postDetails.is_coach == 1) {
                viewHolder.getBinding().coachBanner.visibility = View.VISIBLE
                viewHolder.getBinding().coachBanner.text =
                    ResourceUtils.getString(R.string.user_type_coach)
                viewHolder.getBinding().coachBanner.setTextColor(Color.WHITE)
                viewHolder.getBinding().coachBanner.setBackgroundResource(R.drawable.background_profile_badge_text)
            } else if (postDetails.is_trainer == 1) {
                viewHolder.getBinding().coachBanner.visibility = View.VISIBLE
                viewHolder.getBinding().coachBanner.text =
                    ResourceUtils.getString(R.string.user_type_trainer)
                // Transparent text leaves only the trainer logo background visible while the
                // string stays set.
                viewHolder.getBinding().coachBanner.setTextColor(Color.TRANSPARENT)
                viewHolder.getBinding().coachBanner.setBackgroundResource(R.drawable.ic_trainerlogo_edited2_01)
            } else {
                viewHolder.getBinding().coachBanner.visibility = View.GONE
            }

            viewHolder.getBinding().postTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
    }

    /**
     * Fills the profile-style cell with the name, picture, a coach or trainer badge, and one line
     * of location or bio.
     */
    private fun bindUserDetails(
        userDetails: UserDetails, viewHolder: SearchResultViewHolder
    ) {
        if (userDetails.name !== "") {
            viewHolder.getBinding().profileName.text = userDetails.name
        }

        Glide.with(context!!).load(userDetails.profile_picture).apply(
            RequestOptions().placeholder(R.drawable.profile).centerCrop()
                .error(R.drawable.profile).centerCrop()
        ).into(viewHolder.getBinding().profileImage)

        // Uses the same badge rules as bindPostDetails: coach wins over trainer, and a user with
        // neither flag set has the banner hidden.
        if (userDetails.is_coach == 1) {
            viewHolder.getBinding().coachBanner.visibility = View.VISIBLE
            viewHolder.getBinding().coachBanner.setTextColor(Color.WHITE)
            viewHolder.getBinding().coachBanner.setBackgroundResource(R.drawable.background_profile_badge_text)
            viewHolder.getBinding().coachBanner.text =
                ResourceUtils.getString(R.string.user_type_coach)
        } else if (userDetails.is_trainer == 1) {
            viewHolder.getBinding().coachBanner.visibility = View.VISIBLE
            viewHolder.getBinding().coachBanner.text =
                ResourceUtils.getString(R.string.user_type_trainer)
            viewHolder.getBinding().coachBanner.setTextColor(Color.TRANSPARENT)
            viewHolder.getBinding().coachBanner.setBackgroundResource(R.drawable.ic_trainerlogo_edited2_01)
        } else {
            viewHolder.getBinding().coachBanner.visibility = View.GONE
        }

        // Show city and state, or the bio when neither is set
        var location = ""
        if (userDetails.city.isNotEmpty()) {
            location = userDetails.city
        }
        if (userDetails.state.isNotEmpty()) {
            // Joins with a comma and a space, so city "A" and state "B" give "A, B"
            // and state "B" alone gives "B".
            location += (if (location.isNotEmpty()) ", " else "") + userDetails.state
        }
        // The bio is used only when it is a non-empty String; the safe cast gives null for any
        // other type, which leaves location empty. With no city or state and a bio of "Runner",
        // the line reads "Runner".
        if (location.isEmpty() && (userDetails.bio as? String)?.isNotEmpty() == true) {
            location = userDetails.bio as String
        }

        // Hides the line entirely instead of showing an empty text view.
        if (location.isEmpty()) {
            viewHolder.getBinding().postText.visibility = View.GONE
        } else {
            viewHolder.getBinding().postText.visibility = View.VISIBLE
            viewHolder.getBinding().postText.text = location
        }
    }

    /**
     * Only PostDetails and UserExerciseData are returned; any other item is ignored and the
     * activity stays open.
     */
    private fun returnResult(result: Any) {
        if (result is PostDetails) {

            // Tags the post with a type number taken from the search key before returning it: 3
            // for recipe, 2 for article, 1 otherwise.
            if (RECIPE_TYPE == searchKey) {
                result.setPostType(3)
            } else if (ARTICLE_TYPE == searchKey) {
                result.setPostType(2)
            } else {
                result.setPostType(1)
            }

            val intent = Intent()
            // Both branches put the item under the "data" extra, so the caller reads the same key
            // whichever type was picked.
            intent.putExtra("data", result)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else if (result is UserExerciseData) {
            val intent = Intent()
            intent.putExtra("data", result)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun getItemCount(): Int {
        return feedbackList.size
    }

    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
    }

    /**
     * Opens the add-exercise bottom sheet for the item with this adapter as its listener; the cast
     * throws if the cells were created in a context that is not an AppCompatActivity.
     */
    fun showExerciseDialog(userExerciseData: UserExerciseData) {
        val bottomSheetDialog: AddExerciseBottomSheet =
            AddExerciseBottomSheet.newInstance(userExerciseData, true, true)
        bottomSheetDialog.setListener(this)
        bottomSheetDialog.show(
            (getContext() as AppCompatActivity).supportFragmentManager, bottomSheetDialog.tag
        )
    }

    override fun onExerciseUpdated(userExerciseData: UserExerciseData, fromSearch: Boolean) {

    }

    /**
     * Wraps the generated binding so the bind and click code reach the cell's views through
     * getBinding.
     */
    class SearchResultViewHolder(private val binding: SearchResultPostCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): SearchResultPostCellBinding = binding
    }

    /**
     * The item id is the position itself, so ids follow positions rather than particular items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the position as the view type, so each position has its own type, though every one
     * inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
