package com.melmetra.fittr.feeds.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.activity.MapsActivity
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.feeds.models.UserProfile
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Locale

class FeedsRecyclerViewAdapter : RecyclerView.Adapter<MediaItemViewHolder>, j.a.a.a {

        private val _pageSize: Int
        private var currentUserId: String? = null
        private val currentResource: Int
        private val autoPlayEnabled: Boolean
        private var isLoading = false
        private var reportType: ReportTypes? = null
        private var dialog: AlertDialog? = null
        private var progressDialog: AlertDialog? = null
        private var context: Context? = null
        private var posts: java.util.ArrayList<Post>


        /**
         * Receives the post id when the tagged "others" text is tapped.
         */
        interface FeedActionListener {
            fun onAction(postId: String)
        }

        /**
         * Any failure, including a null context, is logged and the activity is not started.
         */
        private fun openAwardFitcoin(post: Post) {
            try {
                val i = Intent(context, AwardFitcoinActivity::class.java)
                i.putExtra("post", post)
                context!!.startActivity(i)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }

        /**
         * Turns a "yyyy-MM-dd hh:mm:ss" string into "MMM dd, yyyy" with English month names. If
         * parsing fails, including a null result from parse, the error is logged and an empty
         * string is returned instead.
         */
        private fun formatDate(dateString: String): String {
            val fDate = ""
            try {
                // "hh" is the 12-hour field, and there is no AM/PM marker in the pattern.
                @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat(
                    "yyyy-MM-dd hh:mm:ss", Locale.ENGLISH
                )

                val oldDate = dateFormat.parse(dateString)!!

                val newFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                val newDate: String = newFormat.format(oldDate.time)
                return newDate

            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

            return fDate
        }

        class RecipeViewHolder(
            val binding: FeedsRecipeCellBinding
        ) : MediaItemViewHolder(binding.root) {

            /**
             * Only the position is recorded, and objectToShow is ignored.
             */
            override fun bind(context: Context, position: Int, objectToShow: Any) {
                setPosition(position)
            }
        }

    private fun bindProfileName(post: Post, holder: FeedViewHolder) {
        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {
            // The picture is read here but not displayed
            userProfile.profilePicture

            // The avatar and the name become tappable only when autoPlayEnabled is set. Without it
            // the name is plain text.
            if (this.autoPlayEnabled) {
                holder.binding.ivProfileAvatar.setOnClickListener(object: android.view.View.OnClickListener {
                    public override fun onClick(v: View) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.isCoach)
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
            }
            // Throws if context is still null, so the adapter needs a context before any row is
            // bound.
            val userNameAndLocationTextColor: Int = context!!.getColor(R.color.user_name_color)
            val userNameSpannable = SpannableStringBuilder()
            var userName = userProfile.name
            // A null or empty name falls back to the unknown string. The span arithmetic below
            // relies on userName being exactly what was appended.
            if (TextUtils.isEmpty(userName)) {
                userName = ResourceUtils.getString(R.string.unknown_str)
            }
            userNameSpannable.append(userName)
            if (this.autoPlayEnabled) {
                var postOwnerName = object: ClickableSpan() {
                    public override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameAndLocationTextColor)
                        textPaint.setUnderlineText(false)
                        textPaint.setTypeface(
                            FontCache.getFontByWeight(
                                getContext(),
                                R.integer.roboto_style_bold
                            )
                        )
                    }
                    public override fun onClick(widget: View) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.isCoach)
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                }
                // The buffer holds only the name at this point, so start is 0. For a five-letter
                // name the spans cover 0..5.
                val start = userNameSpannable.length - userName.length
                userNameSpannable.setSpan(
                    postOwnerName,
                    start,
                    userNameSpannable.length,
                    0
                )
                // Adding bold
                val bss = StyleSpan(android.graphics.Typeface.BOLD)
                // Every span in this method is placed relative to the current end of the buffer.
                // Each setSpan therefore has to run right after its own append and before the next
                // append, or it will cover the wrong text.
                userNameSpannable.setSpan(
                    bss,
                    userNameSpannable.length - userName.length,
                    userNameSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // The "is with" clause is attempted only when the list is non-empty and
            // taggedUserCount is positive. The list size and the count are checked separately.
            if (post.taggedUsers != null && post.taggedUsers.size > 0) {
                val taggedUserCount = post.taggedUserCount
                if (taggedUserCount > 0) {
                    val taggedUsers: List<Person?> = post.taggedUsers
                    // A null first entry throws here.
                    val taggedUser0 = taggedUsers[0]!!
                    // The first tagged person is named only when their name is non-empty.
                    if (!TextUtils.isEmpty(taggedUser0.name)) {
                        userNameSpannable.append(" is with ")
                        val taggedUserName = taggedUser0.name
                        userNameSpannable.append(taggedUserName)
                        val taggedUserNameSpan = object: ClickableSpan() {
                            public override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.setColor(userNameAndLocationTextColor)
                                textPaint.setUnderlineText(false)
                                textPaint.setTypeface(
                                    FontCache.getFontByWeight(
                                        getContext(),
                                        R.integer.roboto_style_bold
                                    )
                                )
                            }
                            public override fun onClick(widget: View) {
                                val intent = Intent(getContext(), ProfileActivity::class.java)
                                intent.putExtra("is_coach", taggedUser0.isCoach)
                                intent.putExtra("profile_id", taggedUser0.userId)
                                intent.putExtra("profile_name", taggedUser0.userName)
                                getContext()!!.startActivity(intent)
                            }
                        }
                        userNameSpannable.setSpan(
                            taggedUserNameSpan,
                            userNameSpannable.length - taggedUserName.length,
                            userNameSpannable.length,
                            0
                        )
                        // Adding bold
                        val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                        userNameSpannable.setSpan(
                            styleSpan1,
                            userNameSpannable.length - taggedUserName.length,
                            userNameSpannable.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    // The second part needs a count above 1 and a non-null second entry. With a
                    // count of exactly 2, the second person is named. Otherwise the remainder is
                    // summarised as count - 1 others.
                    if (taggedUserCount > 1 && taggedUsers.get(1) != null) {
                        val taggedUser1 = taggedUsers.get(1)
                        if (!TextUtils.isEmpty(taggedUser0.name)) {
                            userNameSpannable.append(" and ")
                            if (taggedUserCount == 2) {
                                val taggedUserName = taggedUser1!!.name
                                userNameSpannable.append(taggedUserName)
                                val taggedUserNameSpan = object: ClickableSpan() {
                                    public override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.setColor(userNameAndLocationTextColor)
                                        textPaint.setUnderlineText(false)
                                        textPaint.setTypeface(
                                            FontCache.getFontByWeight(
                                                getContext(),
                                                R.integer.roboto_style_bold
                                            )
                                        )
                                    }
                                    public override fun onClick(widget: View) {
                                        val intent = Intent(getContext(), ProfileActivity::class.java)
                                        intent.putExtra(
                                            "is_coach",
                                            taggedUser1.isCoach
                                        )
                                        intent.putExtra(
                                            "profile_id",
                                            taggedUser1.userId
                                        )
                                        intent.putExtra(
                                            "profile_name",
                                            taggedUser1.userName
                                        )
                                        getContext()!!.startActivity(intent)
                                    }
                                }

                                userNameSpannable.setSpan(
                                    taggedUserNameSpan,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    0
                                )
                                // Adding bold
                                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                                userNameSpannable.setSpan(
                                    styleSpan1,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else {
                                // For example, a count of 4 shows the first person and then
                                // "others" formatted with 3.
                                val taggedOtherCount = taggedUserCount - 1
                                val taggedUserName =
                                    ResourceUtils.getFormattedString(
                                        R.string.tagged_users_others,
                                        taggedOtherCount
                                    )
                                userNameSpannable.append(taggedUserName)
                                val taggedOtherSpan = object: ClickableSpan() {
                                    public override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.setColor(userNameAndLocationTextColor)
                                        textPaint.setUnderlineText(false)
                                        textPaint.setTypeface(
                                            FontCache.getFontByWeight(
                                                getContext(),
                                                R.integer.roboto_style_bold
                                            )
                                        )
                                    }
                                    // Tapping the "others" text hands the post id to
                                    // feedActionListener, and does nothing if no listener is set.
                                    public override fun onClick(widget: View) {
                                        if (feedActionListener != null) {
                                            feedActionListener!!.onAction(post.id)
                                        }
                                    }
                                }

                                userNameSpannable.setSpan(
                                    taggedOtherSpan,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    0
                                )
                                // Adding bold
                                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                                userNameSpannable.setSpan(
                                    styleSpan1,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
            // The place clause uses " at " whenever taggedUsers is non-empty, and " is at "
            // otherwise.
            if (!TextUtils.isEmpty(post.placeName)) {
                if (post.taggedUsers != null && post.taggedUsers.size > 0) {
                    userNameSpannable.append(" at ")
                } else {
                    userNameSpannable.append(" is at ")
                }
                val placeName = post.placeName
                userNameSpannable.append(placeName)
                val locationSpan: ClickableSpan = object: ClickableSpan() {
                    public override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameAndLocationTextColor)
                        textPaint.setUnderlineText(false)
                        textPaint.setTypeface(
                            FontCache.getFontByWeight(
                                getContext(),
                                R.integer.roboto_style_bold
                            )
                        )
                    }
                    // Opens the map with the post's coordinates, place name and location.
                    public override fun onClick(widget: View) {
                        val intent = MapsActivity.newIntent(
                            getContext(),
                            post.latitude,
                            post.longitude,
                            post.placeName,
                            post.location
                        )
                        getContext()!!.startActivity(intent)
                    }
                }
                userNameSpannable.setSpan(
                    locationSpan,
                    userNameSpannable.length - placeName.length,
                    userNameSpannable.length,
                    0
                )
                // Normal style for the place name
                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.NORMAL)
                // A NORMAL StyleSpan adds no bold of its own, unlike the name spans above.
                userNameSpannable.setSpan(
                    styleSpan1,
                    userNameSpannable.length - placeName.length,
                    userNameSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Without LinkMovementMethod, taps never reach the ClickableSpans.
            holder.binding.profileName.setMovementMethod(LinkMovementMethod.getInstance())
            // SPANNABLE keeps the spans attached to the text that is shown.
            holder.binding.profileName.setText(userNameSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * A shared, stateless listener: choosing No runs nothing.
     */
    private object AlertNoListener : AlertDialogHelper.NegativeListener {
        public override fun onAction() {
        }
    }

    /**
     * A shared, stateless listener: choosing OK runs nothing.
     */
    private object AlertOkListener : AlertDialogHelper.PositiveListener {
        public override fun onAction() {
        }
    }

    /**
     * Shows a message with a single OK button whose listener does nothing.
     */
    private fun showAlert(message: String) {
        val dialogHelper = AlertDialogHelper(context)
        dialogHelper.setDescription(message)
        dialogHelper.setPositiveButton(
            ResourceUtils.getString(R.string.action_Ok),
            AlertOkListener
        )
        dialogHelper.show()
    }

    /**
     * joinEvent runs only after Yes is chosen. The title depends on whether this is a join or a
     * leave.
     */
    private fun confirmEventJoin(post: Post, isJoin: Boolean, holder: EventViewHolder) {
        val dialogHelper = AlertDialogHelper(context)
        if (isJoin) {
            dialogHelper.setTitle(ResourceUtils.getString(R.string.event_join_confirmation_msg))
        } else {
            dialogHelper.setTitle(ResourceUtils.getString(R.string.event_leave_confirmation_msg))
        }
        dialogHelper.setPositiveButton(
            ResourceUtils.getString(R.string.prompt_yes),
            object : AlertDialogHelper.PositiveListener {
            public override fun onAction() {
                joinEvent(post, isJoin, holder)
            }
        })
        dialogHelper.setNegativeButton(
            ResourceUtils.getString(R.string.prompt_no),
            AlertNoListener
        )
        dialogHelper.show()
    }
}
