/*
 * Fills a RecyclerView with recipe post cards. onCreateViewHolder inflates one card layout and
 * caches its child views in RecipeViewHolder. onBindViewHolder hands the post at a position to
 * bindRecipeCell, which fills those views and resets the ones a recycled card may still hold. Taps
 * on the card, recipe image, author row or read-more link open the recipe details screen with a
 * shared-image transition, and taps on the author's name or picture open that user's profile. The
 * undo control on a hidden post sends a request, then flips the post's hidden flag and redraws the
 * row it finds in the posts list, which addPosts also grows.
 */
package com.melmetra.fittr.adapters2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.recipe_module.activity.RecipeDetailsActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeFeedAdapter extends RecyclerView.Adapter<RecipeFeedAdapter.RecipeViewHolder> {
    /**
     * Backing list for positions and counts. It is read by onBindViewHolder and getItemCount,
     * grown by addPosts, and searched by the undo callbacks to find a post's current row.
     */
    private List<Post> posts = new ArrayList<>();
    private RecipeActionListener listener;
    /**
     * Used to start the profile and details activities, to load the recipe image with Glide and to
     * read plural strings. openRecipeDetails casts it to AppCompatActivity, so it must be such an
     * activity for those taps to work.
     */
    private final Context context;

    public RecipeFeedAdapter(Context context, List<Post> posts, RecipeFeedAdapter.RecipeActionListener listener) {
        this.posts = posts;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Binds every part of one card from one post. Most views get a value or visibility on each
     * branch, so a recycled holder shows nothing left over from the post it held before.
     */
    private void bindRecipeCell(final Post post, final RecipeViewHolder holder) {

        // Hidden wins over reported. A post that is both shows the placeholder with the undo
        // control, and only a reported-but-visible post shows the placeholder without it.
        if (post.isHidden()) {
            holder.container.setVisibility(View.GONE);
            holder.hiddenPostContainer.setVisibility(View.VISIBLE);
            holder.undoButton.setVisibility(View.VISIBLE);
        } else if (post.isReported()) {
            holder.container.setVisibility(View.GONE);
            holder.hiddenPostContainer.setVisibility(View.VISIBLE);
            holder.undoButton.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.hiddenPostContainer.setVisibility(View.GONE);
        }

        // Author name, picture, badge and profile taps are bound only when a profile is present. A
        // null profile clears them, so nothing from a recycled row remains.
        final UserProfile userProfile = post.getUserProfile();
        if (userProfile != null) {
            holder.userName.setText(userProfile.getName());

            // The profile placeholder shows while the picture loads and replaces it if the load
            // fails.
            Glide.with(holder.itemView.getContext()).load(userProfile.getProfilePicture())
                    .apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop())
                    .into(holder.profileImage);
            // A coach gets the coach badge even if the trainer flag is also 1. The trainer badge
            // is shown only for an exact value of 1, and any other value hides the badge.
            if (userProfile.isCoach()) {
                holder.coachBanner.setVisibility(View.VISIBLE);
                holder.coachBanner.setImageResource(R.drawable.ic_coach);
            } else if (userProfile.getIsTrainer() == 1) {
                holder.coachBanner.setVisibility(View.VISIBLE);
                holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
            } else
                holder.coachBanner.setVisibility(View.GONE);

            // Both the name and the picture start the same profile screen, passing the coach flag,
            // the user id and the user name as extras.
            holder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                    profileIntent.putExtra("is_coach", userProfile.isCoach());
                    profileIntent.putExtra("profile_id", userProfile.getUserId());
                    profileIntent.putExtra("profile_name", userProfile.getUserName());
                    context.startActivity(profileIntent);
                }
            });

            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                    profileIntent.putExtra("is_coach", userProfile.isCoach());
                    profileIntent.putExtra("profile_id", userProfile.getUserId());
                    profileIntent.putExtra("profile_name", userProfile.getUserName());
                    context.startActivity(profileIntent);
                }
            });
        } else {
            holder.userName.setText("");
            // Clearing Glide first cancels any load still running for a previous profile in this
            // recycled view, so it cannot overwrite the default picture set next.
            Glide.with(holder.itemView.getContext()).clear(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.profile);
            holder.coachBanner.setVisibility(View.GONE);
            holder.userName.setOnClickListener(null);
            holder.profileImage.setOnClickListener(null);
        }

        // The created-at value is turned into relative time by AppUtils, which also handles the
        // timezone.
        holder.timestamp.setText(AppUtils.getRelativeTimeWithTimezone(post.getCreatedAt()));


        // Only the exact string "1" shows the private icon. Null, empty or any other value, such
        // as "0" or "2", shows the public icon.
        if (!TextUtils.isEmpty(post.getPostPrivacy()) && post.getPostPrivacy().equals("1"))
            holder.privacyImage.setImageResource(R.drawable.ic_private);
        else
            holder.privacyImage.setImageResource(R.drawable.ic_public);


        holder.recipeDuration.setText(post.getDuration());

        // The cuisine label needs both the recipe description object and its region name. If
        // either is null, the label is hidden instead of showing stale text.
        if (post.getRecipeDescription() != null && post.getRecipeDescription().getRegionName() != null) {
            holder.cuisine.setVisibility(View.VISIBLE);
            holder.cuisine.setText(post.getRecipeDescription().getRegionName());
        } else
            holder.cuisine.setVisibility(View.GONE);

        // With a null type the text and icon are both cleared, so a recycled cell loses the
        // previous post's food type.
        if (post.getRecipeType() != null) {
            String recipeType = post.getRecipeType();
            holder.foodType.setText(post.getRecipeType());
            // Only these four type strings get an icon. Any other value still shows its text, with
            // no drawable.
            switch (recipeType) {
                case "veg":
                    holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_veg, 0, 0);
                    break;
                case "nonveg":
                    holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0);
                    break;
                case "vegan":
                    holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_vegan, 0, 0);
                    break;
                case "eggetarian":
                    holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_eggiterian, 0, 0);
                    break;
                default:
                    holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
        } else {
            holder.foodType.setText("");
            holder.foodType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // An empty or null description hides the text view. In that case the read-more link is
        // hidden too.
        if (!TextUtils.isEmpty(post.getDescription())) {
            holder.recipePostText.setVisibility(View.VISIBLE);
            holder.recipePostText.setText(post.getDescription());
            // The line count is known only after the text has been laid out, so the check waits
            // for the next global layout pass.
            holder.recipePostText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs once per bind and does not
                    // pile up on a view that is bound again and again.
                    holder.recipePostText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // More than four laid-out lines shows the read-more link. For example, 6 lines
                    // shows it, while exactly 4 lines hides it.
                    if (holder.recipePostText.getLineCount() > 4) {
                        holder.readMoreLink.setVisibility(View.VISIBLE);
                    } else
                        holder.readMoreLink.setVisibility(View.GONE);
                }
            });

            holder.readMoreLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.openRecipeDetails(context, post);
                }
            });

        } else {
            holder.recipePostText.setVisibility(View.GONE);
            holder.readMoreLink.setVisibility(View.GONE);
        }

        // The card, the recipe image, the read-more link and the author row all lead to the same
        // details screen for this post.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openRecipeDetails(context,post);
            }
        });

        // Only the first image URL is used. A null or empty list shows the default recipe image
        // directly, without a Glide request.
        if (post.getImageUrls() != null && post.getImageUrls().size() > 0) {
            String imageUrl = post.getImageUrls().get(0);
            Glide.with(context).load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.recipe_default_image)
                            .error(R.drawable.recipe_default_image))
                    .into(holder.recipeBackground);
        } else {
            holder.recipeBackground.setImageResource(R.drawable.recipe_default_image);
        }
        holder.recipeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openRecipeDetails(context, post);
            }
        });

        if (!TextUtils.isEmpty(post.getTitle())) {
            holder.recipeTitle.setVisibility(View.VISIBLE);
            holder.recipeTitle.setText(post.getTitle());
        } else holder.recipeTitle.setVisibility(View.GONE);

        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // "3.14159" becomes "3.14", "12.5" stays "12.5" and "100.0" becomes "100". The same
        // formatter is reused for protein, carbs and fat.
        DecimalFormat formattedCalorie = new DecimalFormat("#.##");
        // Each nutrient arrives as a string and is parsed to a float before formatting. Calories
        // use their own string resource, while the three macros share the recipe_nutrition format.
        String calorieValue = ResourceUtils.getFormattedString(R.string.recipe_calories_value, formattedCalorie.format(Float.parseFloat(post.getCalories())));
        holder.caloriesValue.setText(calorieValue);
        String proteinValue = ResourceUtils.getFormattedString(R.string.recipe_nutrition, formattedCalorie.format(Float.parseFloat(post.getProtien())));
        holder.proteinValue.setText(proteinValue);
        String carbValue = ResourceUtils.getFormattedString(R.string.recipe_nutrition, formattedCalorie.format(Float.parseFloat(post.getCarbs())));
        holder.carbsValue.setText(carbValue);
        String fatsValue =  ResourceUtils.getFormattedString(R.string.recipe_nutrition, formattedCalorie.format(Float.parseFloat(post.getFat())));
        holder.fatsValue.setText(fatsValue);

        // A count of zero hides the label entirely, so no "0 likes" text appears. The comments and
        // views counts below follow the same rule.
        if (post.getLikesCount() == 0)
            holder.likesText.setVisibility(View.GONE);
        else {
            holder.likesText.setVisibility(View.VISIBLE);
            holder.likesText.setText(getLikesText(post));

            holder.likesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        if (post.getCommentsCount() == 0)
            holder.commentsText.setVisibility(View.GONE);
        else {
            holder.commentsText.setVisibility(View.VISIBLE);
            holder.commentsText.setText(getCommentsText(post));

            holder.commentsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        if (post.getViewCount() == 0)
            holder.viewsText.setVisibility(View.GONE);
        else {
            holder.viewsText.setVisibility(View.VISIBLE);
            holder.viewsText.setText(getViewsText(post));

        }

        // The undo listener is attached on every bind, even though the control is visible only for
        // hidden posts.
        holder.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ask the server to unhide the post and reflect the result in the cell
                try {
                    JSONObject hidePostJSON = new JSONObject();
                    // The request body carries only the post id. The outcome is handled in the
                    // listener callbacks, not at this call.
                    hidePostJSON.put("post_id", post.getId());
                    ApiClient.sendJsonRequest(context, 1, 1, "https://api.recipes.example/v8/client/undohidepost", hidePostJSON,
                            new ResponseListener() {
                                @Override
                                public void onArrayResponse(int requestCode, JSONArray jsonArray) {

                                }

                                @Override
                                public void onResponse(int requestCode, JSONObject jsonObject) {
                                    // On success the post is marked visible. The row is then found
                                    // by searching the list again, because its position may have
                                    // changed since this cell was bound.
                                    post.setHidden(false);
                                    // An index of -1 means the post is no longer in the list, so
                                    // nothing is redrawn. Otherwise notifyItemChanged re-runs
                                    // bindRecipeCell, which now takes the visible branch.
                                    int index = RecipeFeedAdapter.this.posts.indexOf(post);
                                    if (index != -1)
                                        RecipeFeedAdapter.this.notifyItemChanged(index);
                                }

                                @Override
                                public void onError2(int requestCode, JSONObject jsonObject) {
                                    // On error the post stays hidden and its row is redrawn, so
                                    // the placeholder and the undo control stay on screen.
                                    post.setHidden(true);
                                    int index = RecipeFeedAdapter.this.posts.indexOf(post);
                                    if (index != -1)
                                        RecipeFeedAdapter.this.notifyItemChanged(index);
                                }
                            }, true);
                } catch (JSONException e) {
                    // If building the JSON body fails, the trace is printed and no request is
                    // sent, so the cell stays as it is.
                    e.printStackTrace();
                }
            }
        });

        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.openRecipeDetails(context,post);
            }
        });
    }

    /**
     * Uses the comments plural resource, so the count picks the plural form and is also formatted
     * into it. For example, 1 gives the singular form and 5 the plural. A null post returns an
     * empty string.
     */
    private String getCommentsText(Post post) {
        String text = "";
        if (post != null) {
            int count = post.getCommentsCount();
            text = context.getResources().getQuantityString(R.plurals.numberOfComments, count, count);
        }
        return text;
    }

    /**
     * Same approach as getCommentsText, but uses the likes count and the likes plural resource.
     */
    private String getLikesText(Post post) {
        String text = "";
        if (post != null) {
            int count = post.getLikesCount();
            text = context.getResources().getQuantityString(R.plurals.numberOfLikes, count, count);
        }
        return text;
    }

    /**
     * Same approach as getCommentsText, but uses the view count and the views plural resource.
     */
    private String getViewsText(Post post) {
        String text = "";
        if (post != null) {
            int count = post.getViewCount();
            text = context.getResources().getQuantityString(R.plurals.numberOfViews, count, count);
        }
        return text;
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder holder, int pos) {
        // The position indexes posts directly, so it must be below getItemCount.
        final Post post = posts.get(pos);
        bindRecipeCell(post, holder);
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the new card unattached, because the RecyclerView
        // adds it to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_cell_new_diet_tool, parent, false);
        RecipeFeedAdapter.RecipeViewHolder recipeViewHolder = new RecipeFeedAdapter.RecipeViewHolder(v);
        return recipeViewHolder;
    }

    /**
     * Adds a page of posts and redraws the whole list, since no item-range notification is sent.
     */
    public void addPosts(List<Post> posts) {
        // When the list is empty, the passed list itself becomes the backing list. Later addPosts
        // calls then append into the caller's list object.
        if (this.posts.size() == 0) {
            this.posts = posts;
        } else
            this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Stored by the constructor. As shown, it declares no methods.
     */
    public interface RecipeActionListener {
    }

    /**
     * Holds the views of one card, looked up once when the holder is created so each bind does not
     * have to search the layout again.
     */
    public static class RecipeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private RelativeLayout hiddenPostContainer;
        private ImageView profileImage, coachBanner;
        private TextView userName, timestamp,
                recipeDuration;


        private ImageView moreOptionsLink;
        private TextView recipeTitle,
                recipePostText, readMoreLink;
        private ImageView recipeBackground, privacyImage;
        private TextView caloriesValue, proteinValue, carbsValue,
                fatsValue;
        private TextView undoButton;
        private LinearLayout userLayout;

        /**
         * Passes the post id to RecipeDetailsActivity in a bundle under "recipe_post_id".
         */
        void openRecipeDetails(Context context,Post post) {
            Intent intent = new Intent(context, RecipeDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("recipe_post_id", post.getId());
            intent.putExtras(bundle);
            // The recipe image and its transition name become the shared element, so the image
            // animates into the details screen. The cast requires the given context to be an
            // AppCompatActivity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context,
                    recipeBackground,
                    ViewCompat.getTransitionName(recipeBackground));
            // The options bundle carries the transition, and it is started from the same context
            // that was cast above.
            context.startActivity(intent, options.toBundle());
        }

        private CardView cardView;
        private TextView likesText;
        private TextView viewsText;
        private TextView commentsText;
        private View likeCommentDivider;

        private ImageView commentProfileImage, commentLike;
        private CustomFittrTextView cuisine;
        private TextView foodType;


        /**
         * Private, so holders are created only by this adapter's onCreateViewHolder. Each lookup
         * uses an id from the inflated recipe card layout.
         */
        private RecipeViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.recipe_container);
            hiddenPostContainer = (RelativeLayout) itemView.findViewById(R.id.hide_post_container);
            profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            coachBanner = (ImageView) itemView.findViewById(R.id.coach_banner);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            recipeDuration = (TextView) itemView.findViewById(R.id.recipe_duration);
            moreOptionsLink = (ImageView) itemView.findViewById(R.id.more_options_link);
            recipeTitle = (TextView) itemView.findViewById(R.id.recipe_title);
            recipePostText = (TextView) itemView.findViewById(R.id.recipe_post_text);
            readMoreLink = (TextView) itemView.findViewById(R.id.read_more_link);
            recipeBackground = (ImageView) itemView.findViewById(R.id.recipe_background);
            caloriesValue = (TextView) itemView.findViewById(R.id.tv_calorie_value);
            proteinValue = (TextView) itemView.findViewById(R.id.tv_protein_value);
            carbsValue = (TextView) itemView.findViewById(R.id.tv_carbs_value);
            fatsValue = (TextView) itemView.findViewById(R.id.tv_fats_value);
            // From here on, lookups use the generic findViewById and need no cast. The type is
            // inferred from the field the result is assigned to.
            privacyImage = itemView.findViewById(R.id.privacy_image);
            undoButton = itemView.findViewById(R.id.undo_btn);
            userLayout = itemView.findViewById(R.id.user_layout);

            // comment layout
            RelativeLayout imageContainer = (RelativeLayout) itemView.findViewById(R.id.image_container);
            LinearLayout userCommentView = (LinearLayout) itemView.findViewById(R.id.user_comment_view);

            commentProfileImage = (ImageView) itemView.findViewById(R.id.comment_user_profile_image);
            TextView commentUserName = (TextView) itemView.findViewById(R.id.comment_user_name);
            TextView commentLikesCount = (TextView) itemView.findViewById(R.id.comment_likes_count);
            TextView commentReply = (TextView) itemView.findViewById(R.id.comment_reply);
            TextView commentTime = (TextView) itemView.findViewById(R.id.comment_time);
            TextView commentText = (TextView) itemView.findViewById(R.id.comment_text);

            commentLike = (ImageView) itemView.findViewById(R.id.comment_like);

            cuisine = itemView.findViewById(R.id.cuisine);
            foodType = itemView.findViewById(R.id.recipe_food_type);

            LinearLayout viewCountLayout = itemView.findViewById(R.id.view_count_layout);
            likesText = itemView.findViewById(R.id.likes_text);
            viewsText = itemView.findViewById(R.id.views_text);
            commentsText = itemView.findViewById(R.id.comments_text);

            LinearLayout commentLayout = itemView.findViewById(R.id.comment_layout);
            likeCommentDivider = itemView.findViewById(R.id.like_comment_divider);
            // The card view is the tap target that bindRecipeCell wires to open the details
            // screen.
            cardView = itemView.findViewById(R.id.recipe_card_view);
        }

    }
}
