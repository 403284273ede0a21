/*
 * Previews a single attached search result, picking one of several card layouts from the held
 * object's runtime type. setAttachment replaces the held object and refreshes the list.
 * getItemViewType then maps the object to a view type: 5 for an exercise, 4 for a diet, 6 for
 * media, or a post's own postType. onCreateViewHolder inflates the matching binding and records
 * the parent's context, and onBindViewHolder hands the holder to the bind method for that type.
 * Every bind method reads the object at index 0 rather than the bound position. getAttachmentId
 * and getAttachmentType expose the held object's id and ContentType value to callers.
 */
package com.melmetra.fittr.search.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.attachment.ContentType
import com.melmetra.fittr.databinding.DietListCellBinding
import com.melmetra.fittr.databinding.GifAttachmentCellBinding
import com.melmetra.fittr.databinding.SearchResultPostCellBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.profile.fragment.FoodItemDetailsSheet
import com.melmetra.fittr.profile.model.FoodType
import com.melmetra.fittr.profile.model.MediaAttachment
import com.melmetra.fittr.search_module.model.PostDetails
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.add_exercise.AddExerciseBottomSheet
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import java.text.DecimalFormat
import java.util.ArrayList

class SearchAttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent view in onCreateViewHolder, so it is null until the first holder is
     * created. The bind methods force-unwrap it, which works because RecyclerView creates a holder
     * before binding it.
     */
    private var context: Context? = null
    /**
     * Holds zero or one item: setAttachment clears before adding and clearAttachments empties it,
     * so getItemCount is only ever 0 or 1.
     */
    private val attachments = ArrayList<Any?>()

    /**
     * Used for view type 2, a post with postType 2. It shows the square-image layout without the
     * play icon, the category as a hashtag-linked subtitle (or a not-found string when empty), and
     * the first image URL.
     */
    private fun bindSquareImagePost(holder: PostViewHolder) {
        holder.binding.squareImageviewPostLayout.visibility = View.VISIBLE
        holder.binding.postLayout.visibility = View.GONE
        holder.binding.squareImageView.visibility = View.VISIBLE
        holder.binding.playImageview.visibility = View.GONE
        val post: PostDetails = attachments[0] as PostDetails
        if (post.title !== "") {
            holder.binding.postTitle.text = AppUtils.capitalizeFirst(post.title)
        }
        if (!post.category.equals("", ignoreCase = true)) {
            holder.binding.postSubTitle.text = post.category
            AppUtils.linkifyHashtags(context, holder.binding.postSubTitle)
        } else {
            holder.binding.postSubTitle.text = ResourceUtils.getString(R.string.category_not_found)
        }
        // url stays empty when the post has no image URLs, and the first entry is asserted
        // non-null when one exists.
        var url = ""
        if (!post.image_urls.isEmpty()) {
            url = post.image_urls[0]!!
        }
        Glide.with(context!!).load(url).apply(
            RequestOptions().placeholder(R.drawable.ic_new_default_article).centerCrop()
                .error(R.drawable.ic_new_default_article)
                .centerCrop()
        )
            .into(holder.binding.squareImageView)
        holder.binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        // Opens the post's details screen from its post and group ids; getContext() is read only
        // when the click happens.
        holder.binding.container.setOnClickListener {
            val intent =
                FeedDetailsActivity.createUserDetailsIntent(
                    getContext(),
                    post.post_id,
                    post.group_id,
                    true
                )
            getContext()?.startActivity(intent)
        }
    }

    /**
     * Used for view type 5, a UserExerciseData. It uses the same square layout as the article
     * binder but shows the play icon, and puts the muscle name in a padded subtitle with a
     * background.
     */
    private fun bindExercisePost(holder: PostViewHolder) {
        holder.binding.squareImageviewPostLayout.visibility = View.VISIBLE
        holder.binding.postLayout.visibility = View.GONE
        holder.binding.squareImageView.visibility = View.VISIBLE
        holder.binding.playImageview.visibility = View.VISIBLE
        val exercise: UserExerciseData = attachments[0] as UserExerciseData
        if (exercise.name !== "") {
            holder.binding.postTitle.text =
                AppUtils.capitalizeFirst(exercise.name)
        }
        // These padding values are raw pixels, not dp, so their on-screen size changes with
        // display density.
        holder.binding.postSubTitle.setPadding(20, 8, 20, 8)
        holder.binding.postSubTitle.setBackgroundResource(R.drawable.exercise_type_title_background)
        if (!exercise.muscleName.equals("", ignoreCase = true)) {
            holder.binding.postSubTitle.text = exercise.muscleName
            AppUtils.linkifyHashtags(context, holder.binding.postSubTitle)
        } else {
            holder.binding.postSubTitle.text = ""
        }
        Glide.with(context!!).load(exercise.thumbnail_url).apply(
            RequestOptions().placeholder(R.drawable.profile).centerCrop()
                .error(R.drawable.profile)
                .centerCrop()
        )
            .into(holder.binding.squareImageView)
        holder.binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        // Opens AddExerciseBottomSheet for this exercise. The cast requires the stored context to
        // be an AppCompatActivity, otherwise it throws ClassCastException.
        holder.binding.container.setOnClickListener {
            val newInstance =
                AddExerciseBottomSheet.newInstance(exercise, true, true)
            newInstance.show(
                (getContext() as AppCompatActivity).supportFragmentManager,
                newInstance.getTag()
            )
        }
    }

    /**
     * Used for view type 1, a post with postType 1. It shows the profile-style layout with the
     * author's name, picture and description, and hides the square image and play icon.
     */
    private fun bindProfilePost(holder: PostViewHolder) {
        holder.binding.postLayout.visibility = View.VISIBLE
        holder.binding.profileImage.visibility = View.VISIBLE
        holder.binding.squareImageviewPostLayout.visibility = View.GONE
        holder.binding.squareImageView.visibility = View.GONE
        holder.binding.playImageview.visibility = View.GONE
        val post = attachments[0] as PostDetails
        if (post.name !== "") {
            holder.binding.profileName.text = AppUtils.capitalizeFirst(post.name)
        }
        if (!post.description.equals("", ignoreCase = true)) {
            holder.binding.postText.text = post.description
            AppUtils.linkifyHashtags(context, holder.binding.postText)
        } else {
            holder.binding.postText.text = ResourceUtils.getString(R.string.post_description_not_found)
        }
        Glide.with(context!!)
            .load(post.profile_picture)
            .apply(
                RequestOptions().placeholder(R.drawable.profile).centerCrop()
                    .error(R.drawable.profile)
                    .centerCrop()
            )
            .into(holder.binding.profileImage)
        // Coach takes precedence: a post with both is_coach and is_trainer equal to 1 gets the
        // coach banner, and a post with neither has the banner hidden.
        if (post.is_coach == 1) {
            holder.binding.coachBanner.visibility = View.VISIBLE
            holder.binding.coachBanner.text = ResourceUtils.getString(R.string.user_type_coach)
            holder.binding.coachBanner.setTextColor(Color.WHITE)
            holder.binding.coachBanner.background =
                ContextCompat.getDrawable(context!!, R.drawable.background_profile_badge_text)
        } else if (post.is_trainer == 1) {
            holder.binding.coachBanner.visibility = View.VISIBLE
            holder.binding.coachBanner.text = ResourceUtils.getString(R.string.user_type_trainer)
            holder.binding.coachBanner.setTextColor(0)
            holder.binding.coachBanner.background =
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_trainerlogo_edited2_01
                )
        } else {
            holder.binding.coachBanner.visibility = View.GONE
        }
        holder.binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        holder.binding.container.setOnClickListener {
            val intent =
                FeedDetailsActivity.createUserDetailsIntent(
                    getContext(),
                    post.post_id,
                    post.group_id,
                    true
                )
            getContext()?.startActivity(intent)
        }
    }

    /**
     * Used for view type 3, a post with postType 3. It shows the square layout with the cuisine as
     * the subtitle (or a not-found string) and the first recipe image.
     */
    private fun bindRecipePost(holder: PostViewHolder) {
        holder.binding.squareImageviewPostLayout.visibility = View.VISIBLE
        holder.binding.postLayout.visibility = View.GONE
        holder.binding.squareImageView.visibility = View.VISIBLE
        holder.binding.playImageview.visibility = View.GONE
        val post: PostDetails = attachments[0] as PostDetails
        if (post.title !== "") {
            holder.binding.postTitle.text = AppUtils.capitalizeFirst(post.title)
        }
        if (!post.cuisine.equals("", ignoreCase = true)) {
            holder.binding.postSubTitle.text = post.cuisine
            AppUtils.linkifyHashtags(context, holder.binding.postSubTitle)
        } else {
            holder.binding.postSubTitle.text = ResourceUtils.getString(R.string.cuisine_not_found)
        }
        var url = ""
        if (!post.image_urls.isEmpty()) {
            url = post.image_urls[0]!!
        }
        Glide.with(context!!)
            .load(url).apply(
                RequestOptions().placeholder(R.drawable.ic_new_default_recipe).centerCrop()
                    .error(R.drawable.ic_new_default_recipe).centerCrop()
            )
            .into(holder.binding.squareImageView)
        // Any recipeType other than "veg" (ignoring case), including null or empty, gets the
        // non-veg icon at the title's end.
        if ("veg".equals(post.recipeType, ignoreCase = true)) {
            holder.binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_new_veg_type,
                0
            )
        } else {
            holder.binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_new_non_veg_type,
                0
            )
        }
        holder.binding.container.setOnClickListener {
            val intent =
                FeedDetailsActivity.createUserDetailsIntent(
                    getContext(),
                    post.post_id,
                    post.group_id,
                    true
                )
            getContext()?.startActivity(intent)
        }
    }

    /**
     * Always leaves exactly one item, so a new attachment replaces the previous one instead of
     * adding to it. notifyDataSetChanged then re-runs getItemViewType and binding for it.
     */
    fun setAttachment(attachment: Any) {
        if (attachments.size > 0) attachments.clear()
        attachments.add(0, attachment)
        notifyDataSetChanged()
    }

    /**
     * Used for view type 4, a Diet. The swipe layout is closed first, so the cell is shown in its
     * unswiped position.
     */
    fun bindDiet(holder: DietViewHolder) {
        val diet: Diet = attachments[0] as Diet
        holder.binding.swipeLayout.close(true)
        holder.binding.dietName.text = diet.name
        // The pattern keeps at most one decimal place: 123.46 calories shows as 123.5, and 120.0
        // shows as 120.
        val decimalFormat = DecimalFormat("##.#")
        if (diet.unit.equals("Scoop", ignoreCase = true)) {
            holder.binding.calories.text =
                "Quantity: " + diet.quantity + " " + diet.unit + "  Calories: " + decimalFormat.format(
                    diet.calories.toFloat()
                )
        } else {
            holder.binding.calories.text =
                "Quantity: " + diet.quantity + " " + diet.unit + "  Calories: " + decimalFormat.format(
                    diet.calories.toFloat()
                )
        }
        Glide.with(context!!).load(diet.image).apply(
            RequestOptions().placeholder(R.drawable.ic_new_default_recipe).centerCrop()
                .error(R.drawable.ic_new_default_recipe)
                .centerCrop()
        )
            .into(holder.binding.shareIcon)
        // Only a foodType equal to FoodType.nonVeg's value (ignoring case) gets the non-veg icon;
        // every other value gets the veg icon.
        if (diet.foodType.equals(FoodType.nonVeg.value, ignoreCase = true)) {
            holder.binding.dietName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.non_veg,
                0
            )
        } else {
            holder.binding.dietName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.veg_type,
                0
            )
        }
        // The favourite and select controls of the diet cell are hidden in this preview.
        holder.binding.favouriteLayout.visibility = View.GONE
        holder.binding.selectViewLayout.visibility = View.GONE
        // Tapping the image frame opens FoodItemDetailsSheet. As with the exercise sheet, the
        // stored context must be an AppCompatActivity.
        holder.binding.imageFrame.setOnClickListener {
            val newInstance = FoodItemDetailsSheet.newInstance(diet)
            val s: String = "FRG " + newInstance
            newInstance.show((getContext() as AppCompatActivity).supportFragmentManager, "")
        }
    }

    /**
     * Sizes the media cell to a fixed 150dp width while keeping the attachment's aspect ratio.
     * Both source sides are converted with the same density, so that factor cancels out. Example:
     * a 300x200 attachment at density 2 gives width 600, height 400 and setWidth 300 px, so the
     * height becomes 400*300/600 = 200 px, which is 100dp.
     */
    fun bindMedia(holder: MediaViewHolder) {
        val mediaAttachment = attachments[0] as MediaAttachment
        val attachmentLayoutParams = holder.binding.image.layoutParams
        val res: Resources = context!!.resources
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            mediaAttachment.width.toFloat(), res.displayMetrics
        )
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            mediaAttachment.height.toFloat(), res.displayMetrics
        )
        val setWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f, res.displayMetrics
        )
        attachmentLayoutParams.width = setWidth.toInt()
        attachmentLayoutParams.height = (height * setWidth / width).toInt()
        Glide.with(context!!).load(mediaAttachment.url).apply(
            RequestOptions()
                .placeholder(R.drawable.feed_default_image)
                .centerCrop()
                .error(R.drawable.feed_default_image)
                .centerCrop()
        )
            .into(holder.binding.image)
    }

    /**
     * After this, getItemCount is 0, so RecyclerView shows nothing and binds nothing.
     */
    fun clearAttachments() {
        attachments.clear()
        notifyDataSetChanged()
    }

    /**
     * Needs an attachment to be set, because reading index 0 of an empty list throws
     * IndexOutOfBoundsException. Exercises and diets return their numeric id as a string, posts
     * return post_id (throwing if it is null), media returns the fixed string "1", and anything
     * else returns an empty string.
     */
    fun getAttachmentId(): String {
        val any = attachments[0]
        if (any is UserExerciseData) {
            return (any as UserExerciseData).exercise_id.toString()
        }
        if (any is Diet) {
            return (any as Diet).id.toString()
        }
        if (any is PostDetails) {
            return (any as PostDetails).post_id!!
        }
        return if (any is MediaAttachment) {
            "1"
        } else ""
    }

    /**
     * Maps the held object to a ContentType value. For posts, postType 1, 2 and 3 become QUERY,
     * ARTICLE and RECIPE, which line up with the profile, square-image and recipe layouts that
     * getItemViewType picks for the same numbers. Any other postType, or any unknown object, gives
     * NONE. Like getAttachmentId, it needs a non-empty list.
     */
    fun getAttachmentType(): Int {
        val any: Any? = attachments.get(0)
        if (any is UserExerciseData) {
            return ContentType.EXERCISE.value
        }
        if (any is Diet) {
            return ContentType.FOOD.value
        }
        if (any is MediaAttachment) {
            return ContentType.MEDIA.value
        }
        if (any is PostDetails) {
            val postType: Int = (any as PostDetails?)!!.postType
            if (postType == 1) {
                return ContentType.QUERY.value
            }
            if (postType == 2) {
                return ContentType.ARTICLE.value
            }
            return if (postType == 3) {
                ContentType.RECIPE.value
            } else ContentType.NONE.value
        }
        return ContentType.NONE.value
    }

    /**
     * Returns null until onCreateViewHolder has run at least once.
     */
    fun getContext(): Context? {
        return context
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * Diet, exercise and media use the fixed types 4, 5 and 6, while posts reuse their postType as
     * the view type. RecyclerView does not call this on an empty list because getItemCount is then
     * 0.
     */
    override fun getItemViewType(i: Int): Int {
        if (attachments.size == 0) {
            return -1
        }
        val any: Any? = attachments[0]
        if (any is UserExerciseData) {
            return 5
        }
        if (any is Diet) {
            return 4
        }
        if (any is MediaAttachment) {
            return 6
        }
        return if (any is PostDetails) {
            any.postType
        } else -1
    }

    /**
     * A view type with no case here, such as -1, leaves the holder exactly as it was inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> bindProfilePost(holder as PostViewHolder)
            2 -> bindSquareImagePost(holder as PostViewHolder)
            3 -> bindRecipePost(holder as PostViewHolder)
            4 -> bindDiet(holder as DietViewHolder)
            5 -> bindExercisePost(holder as PostViewHolder)
            6 -> bindMedia(holder as MediaViewHolder)
        }
    }

    /**
     * Records the parent's context for the bind methods and click handlers. Type 4 gets the diet
     * cell, type 6 the GIF cell, and every other type, including -1, gets the post cell shared by
     * the profile, square-image, recipe and exercise binders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        context = parent.context
        if (i == 4) {
            return DietViewHolder(
                DietListCellBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return if (i == 6) {
            val inflate: GifAttachmentCellBinding = GifAttachmentCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MediaViewHolder(inflate)
        } else PostViewHolder(
            SearchResultPostCellBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class DietViewHolder(val binding: DietListCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MediaViewHolder(val binding: GifAttachmentCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This one binding serves four bind methods, each of which switches which of its layouts and
     * views are visible.
     */
    class PostViewHolder(val binding: SearchResultPostCellBinding) :
        RecyclerView.ViewHolder(binding.root)
}
