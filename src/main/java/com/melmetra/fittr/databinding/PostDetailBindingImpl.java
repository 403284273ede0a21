/*
 * Turns the inflated post detail layout into PostDetailBinding fields and keeps two bindings live:
 * the viewModel adapter on both commentsList and repliesList, and the post's first image URL
 * loaded into recipeImage. mDirtyFlags holds the pending work: setPost ORs in 0x2 and
 * invalidateAll sets 0x4. executeBindings takes and zeroes the flags under the instance lock, then
 * runs only the blocks whose masks match. The constructor ends with invalidateAll, so the first
 * pass handles both blocks.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Recipe detail screen. Only the header image and the two recycler views carry expressions. Every
 * other view is reached through its field alone.
 */
public class PostDetailBindingImpl extends PostDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null and looks only at ids and
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 3 are absent because those
     * views are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 4 to 62 are views that have ids only. Index 0 is the root, 1 the header image, 2
        // ingredients and 3 directions.
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        // empty_state (5) and error_state (58) are cast to RelativeLayout, while error_layout
        // (65), loading_layout (66) and post_content_layout (67) are cast to LinearLayout.
        sViewsWithIds.put(R.id.empty_state, 5);
        sViewsWithIds.put(R.id.profile_empty_text_view, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.view_count, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.nested_scroll_view, 11);
        // Slot 12 is cast to Guideline, so the view with this id has to stay a Guideline in the
        // layout.
        sViewsWithIds.put(R.id.imageView_bottom_guideline, 12);
        sViewsWithIds.put(R.id.recipe_title_layout, 13);
        sViewsWithIds.put(R.id.recipe_title, 14);
        sViewsWithIds.put(R.id.ll_bookmark_share, 15);
        sViewsWithIds.put(R.id.iv_share, 16);
        sViewsWithIds.put(R.id.recipe_bookmark_option, 17);
        sViewsWithIds.put(R.id.user_details_layout, 18);
        sViewsWithIds.put(R.id.user_profile_image_layout, 19);
        // user_profile_image_layout (19) is cast to FrameLayout and user_profile_image (20) to
        // CircleImageView.
        sViewsWithIds.put(R.id.user_profile_image, 20);
        sViewsWithIds.put(R.id.coach_banner, 21);
        sViewsWithIds.put(R.id.user_name, 22);
        sViewsWithIds.put(R.id.timestamp, 23);
        sViewsWithIds.put(R.id.avg_rating_layout, 24);
        sViewsWithIds.put(R.id.recipe_rating, 25);
        sViewsWithIds.put(R.id.iv_star, 26);
        sViewsWithIds.put(R.id.more_options_link, 27);
        sViewsWithIds.put(R.id.links_layout, 28);
        sViewsWithIds.put(R.id.likes_count_link, 29);
        sViewsWithIds.put(R.id.comment_count_link, 30);
        sViewsWithIds.put(R.id.rating_count_link, 31);
        sViewsWithIds.put(R.id.recipe_content_value_details_layout, 32);
        sViewsWithIds.put(R.id.card_view, 33);
        // Slots 34 to 43 cover the calorie, protein, fat and carbs counts and their labels, and
        // every one is cast to CustomFittrTextView.
        sViewsWithIds.put(R.id.calories_count, 34);
        sViewsWithIds.put(R.id.calories_label, 35);
        sViewsWithIds.put(R.id.kcal_label, 36);
        sViewsWithIds.put(R.id.protein, 37);
        sViewsWithIds.put(R.id.protein_label, 38);
        sViewsWithIds.put(R.id.gm_label, 39);
        sViewsWithIds.put(R.id.fat_count, 40);
        sViewsWithIds.put(R.id.fat_label, 41);
        sViewsWithIds.put(R.id.carbs_count, 42);
        sViewsWithIds.put(R.id.carbs_label, 43);
        sViewsWithIds.put(R.id.recipe_category_details_layout, 44);
        sViewsWithIds.put(R.id.cuisine_type, 45);
        sViewsWithIds.put(R.id.food_preference, 46);
        sViewsWithIds.put(R.id.duration, 47);
        sViewsWithIds.put(R.id.recipe_post_text, 48);
        sViewsWithIds.put(R.id.ingredients_container, 49);
        sViewsWithIds.put(R.id.directions_container, 50);
        sViewsWithIds.put(R.id.bottom_layout, 51);
        sViewsWithIds.put(R.id.add_comment_view, 52);
        sViewsWithIds.put(R.id.like_layout, 53);
        // like_button (54) is cast to HeartImageView, not a plain ImageView.
        sViewsWithIds.put(R.id.like_button, 54);
        sViewsWithIds.put(R.id.like_count_textView, 55);
        sViewsWithIds.put(R.id.comment_view, 56);
        sViewsWithIds.put(R.id.rating_view, 57);
        sViewsWithIds.put(R.id.error_state, 58);
        sViewsWithIds.put(R.id.fail_image, 59);
        sViewsWithIds.put(R.id.fail_title_view, 60);
        sViewsWithIds.put(R.id.empty_message, 61);
        sViewsWithIds.put(R.id.fail_ok_button, 62);
        // directions_recycler_view (63) and ingredients_recycler_view (64) are RecyclerViews
        // separate from slots 2 and 3, and they get no adapter here. Index 67 is the highest in
        // the map and sets the array size.
        sViewsWithIds.put(R.id.directions_recycler_view, 63);
        sViewsWithIds.put(R.id.ingredients_recycler_view, 64);
        sViewsWithIds.put(R.id.error_layout, 65);
        sViewsWithIds.put(R.id.loading_layout, 66);
        sViewsWithIds.put(R.id.post_content_layout, 67);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    /**
     * The array size 68 is one more than index 67. mapBindings puts the root in slot 0, the tagged
     * views in slots 1 to 3 and the id-only views in slots 4 to 67.
     */
    public PostDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 slots: the root plus 62 views. The count must be one more than the highest index used
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is not passed to the superclass; it is kept in rootLayout after the call.
     */
    private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not index order. Each cast must match the
        // view type at that index, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[52]
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[51]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[34]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[35]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[42]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[43]
                , (android.widget.LinearLayout) bindings[33]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[30]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[56]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45]
                , (android.widget.LinearLayout) bindings[50]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[47]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[61]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[58]
                , (android.widget.ImageView) bindings[59]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[62]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[60]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[40]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[41]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[46]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[39]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.LinearLayout) bindings[49]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[26]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[36]
                , (com.melmetra.fittr.widgets.HeartImageView) bindings[54]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[55]
                , (android.widget.LinearLayout) bindings[53]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[29]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageView) bindings[27]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[37]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[38]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[57]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[32]
                , (com.melmetra.fittr.widgets.AspectRatioImageView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[48]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[25]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[18]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[22]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
                , (android.widget.FrameLayout) bindings[19]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[63]
                , (androidx.recyclerview.widget.RecyclerView) bindings[64]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[66]
                , (android.widget.LinearLayout) bindings[67]
        );
        // Only the views driven by expressions had binding tags to clear.
        this.commentsList.setTag(null);
        // repliesList and commentsList are the two views that receive the adapter in
        // executeBindings.
        this.repliesList.setTag(null);
        // The root is cast to ConstraintLayout, so a different root type in the layout would fail
        // this cast.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recipeImage.setTag(null);
        // setRootTag records this binding on the root view after the binding tags have been
        // cleared.
        setRootTag(root);
        // Schedules the first pass, where flag 0x4 attaches the adapter and loads the header
        // image.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1. The check shares the lock that
            // executeBindings uses to zero the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so any 0x2 already pending is dropped. Nothing is lost
        // because 0x4 alone matches both masks.
        synchronized (this) {
            // 0x4 is the "all" bit. 0x1 is viewModel and 0x2 is post, and masks 0x5 and 0x6 each
            // include 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void setPost(@Nullable com.melmetra.fittr.feeds.models.Post Post) {
        // A null post is accepted. The image block then passes a null list to getFromList, which
        // returns null, so loadImage gets a null URL alongside the default drawable.
        this.mPost = Post;
        synchronized (this) {
            // Bit 0x2 reaches only the header image, not the recycler views.
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified first; the bind is only scheduled, not run inside this call.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setPost that arrives during the pass sets
        // its bit afresh and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This class never sets bit 0x1. The adapter is therefore attached only on a full rebind
        // through invalidateAll.
        com.melmetra.fittr.listing.adapter.DirectionsAdapter viewModel = this.viewModel;
        // Fields are read once into locals so both blocks work on the same references even if
        // setPost runs meanwhile.
        com.melmetra.fittr.feeds.models.Post post = this.mPost;
        java.util.List<java.lang.String> postGetImageUrlsImageUrl = null;
        java.lang.String postGetImageUrlsImageUrl0 = null;

        // For example, after only setPost, 0x2 & 0x5 is 0, so the adapters are left alone. After
        // invalidateAll, 0x4 & 0x5 is 0x4, so both adapters are set.
        if ((dirtyFlags & 0x5L) != 0) {
                // One adapter instance is attached to both recycler views.
                this.commentsList.setAdapter(viewModel);

                this.repliesList.setAdapter(viewModel);
        }
        // 0x6 matches setPost (0x2) or invalidateAll (0x4); with only 0x1 set, this block would be
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null post leaves the list null, and a null or empty list yields null from
                // getFromList for index 0 instead of throwing.
                if (post != null) {
                    // read post.imageUrls
                    postGetImageUrlsImageUrl = post.getImageUrls();
                }


                // read post.imageUrls.get(0)
                postGetImageUrlsImageUrl0 = ViewDataBinding.getFromList(postGetImageUrlsImageUrl, 0);


                // read @drawable/recipe_default_image
                android.graphics.drawable.Drawable recipeDefaultImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(recipeImage.getContext(), R.drawable.recipe_default_image);

                // The default drawable is resolved from recipeImage's context on every pass
                // through this block.
                com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.recipeImage, postGetImageUrlsImageUrl0, recipeDefaultImage, null, true, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is rejected, so post can be set only through setPost, and viewModel cannot be
        // set from this class at all.
        return false;
    }
}
