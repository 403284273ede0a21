/*
 * Wraps a coordinator-based screen with a 53-slot view array and two included child bindings, and
 * binds one value: the title string passed to setAspectRatio, which is applied to videoContainer
 * through ViewExtensionsKt. Setting the title marks a dirty bit and requests a rebind.
 * executeBindings then reads and clears the flags under the lock, applies the title when needed
 * and always rebinds both children. invalidateAll, hasPendingBindings and executeBindings each
 * forward to the children, so the nested layouts refresh together with this one. A change reported
 * by either child only marks a flag here.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ViewExtensionsKt;

/**
 * Binds the coach feed detail screen, including two nested layouts, and applies the title to
 * videoContainer.
 */
public class CoachFeedDetailBindingImpl extends FragmentTransformationDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // The included layouts sit inside the view at slot 2 (infoLayout). The layout
        // "user_comment_view" is bound into slot 3 and "new_user_comment_view" into slot 4 of the
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(2, 
            new String[] {"user_comment_view", "new_user_comment_view"},
            new int[] {3, 4},
            new int[] {R.layout.user_comment_view,
                R.layout.new_user_comment_view});
        // Maps view ids to slots 5 to 52, for views that have an id but no binding tag. Slots 0 to
        // 2 come from binding tags, and slots 3 and 4 come from the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_state, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.media_container, 8);
        sViewsWithIds.put(R.id.count_container, 9);
        sViewsWithIds.put(R.id.tv_start_count, 10);
        sViewsWithIds.put(R.id.iv_live_session_play, 11);
        sViewsWithIds.put(R.id.live_button, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.feed_detail_layout, 14);
        sViewsWithIds.put(R.id.coach_details, 15);
        sViewsWithIds.put(R.id.trainer_image_layout, 16);
        sViewsWithIds.put(R.id.coach_image, 17);
        sViewsWithIds.put(R.id.coach_badge, 18);
        sViewsWithIds.put(R.id.coach_name_layout, 19);
        sViewsWithIds.put(R.id.coach_name, 20);
        sViewsWithIds.put(R.id.coach_category, 21);
        sViewsWithIds.put(R.id.coach_rating, 22);
        sViewsWithIds.put(R.id.divider_line, 23);
        sViewsWithIds.put(R.id.user_layout, 24);
        sViewsWithIds.put(R.id.profile_image, 25);
        sViewsWithIds.put(R.id.coach_banner, 26);
        sViewsWithIds.put(R.id.user_name, 27);
        sViewsWithIds.put(R.id.timestamp, 28);
        sViewsWithIds.put(R.id.btn_bookmark, 29);
        sViewsWithIds.put(R.id.more_options_link, 30);
        sViewsWithIds.put(R.id.view_count_layout, 31);
        sViewsWithIds.put(R.id.views_text, 32);
        sViewsWithIds.put(R.id.like_comment_layout, 33);
        sViewsWithIds.put(R.id.likes_text, 34);
        sViewsWithIds.put(R.id.comments_text, 35);
        sViewsWithIds.put(R.id.description, 36);
        sViewsWithIds.put(R.id.like_comment_divider, 37);
        sViewsWithIds.put(R.id.hide_post_container, 38);
        sViewsWithIds.put(R.id.undo_btn, 39);
        sViewsWithIds.put(R.id.bottom_layout, 40);
        sViewsWithIds.put(R.id.add_comment_view, 41);
        sViewsWithIds.put(R.id.like_layout, 42);
        sViewsWithIds.put(R.id.like_button, 43);
        sViewsWithIds.put(R.id.like_count_textView, 44);
        sViewsWithIds.put(R.id.text_comment, 45);
        sViewsWithIds.put(R.id.error_state, 46);
        sViewsWithIds.put(R.id.fail_image, 47);
        sViewsWithIds.put(R.id.fail_title_view, 48);
        sViewsWithIds.put(R.id.empty_message, 49);
        sViewsWithIds.put(R.id.fail_ok_button, 50);
        sViewsWithIds.put(R.id.action_layout, 51);
        sViewsWithIds.put(R.id.like_count, 52);
    }

    public CoachFeedDetailBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 53 is the size of the view array, one more than the highest slot, 52.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    private CoachFeedDetailBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange.
        // Every other argument is a slot of the mapped array, cast to the type of its field.
        super(
                bindingComponent,
                root,
                2,
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[41],
                (com.google.android.material.appbar.AppBarLayout) bindings[6],
                (android.widget.LinearLayout) bindings[40],
                (android.widget.ImageView) bindings[29],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18],
                (android.widget.ImageView) bindings[26],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.ImageView) bindings[17],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[20],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.RatingBar) bindings[22],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[35],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[9],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[36],
                (android.view.View) bindings[23],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[49],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[46],
                (android.widget.ImageView) bindings[47],
                (com.melmetra.fittr.widgets.CustomButton) bindings[50],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[48],
                (androidx.core.widget.NestedScrollView) bindings[14],
                (android.widget.RelativeLayout) bindings[38],
                (android.widget.ImageView) bindings[11],
                (com.melmetra.fittr.widgets.HeartImageView) bindings[43],
                (android.view.View) bindings[37],
                (android.widget.LinearLayout) bindings[33],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[44],
                (android.widget.LinearLayout) bindings[42],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[34],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (android.widget.ImageView) bindings[30],
                (im.ene.toro.widget.Container) bindings[1],
                (com.melmetra.fittr.databinding.ProfileItemBinding) bindings[4],
                (de.hdodenhof.circleimageview.CircleImageView) bindings[25],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[28],
                (androidx.appcompat.widget.Toolbar) bindings[13],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7],
                (android.widget.FrameLayout) bindings[16],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[39],
                (com.melmetra.fittr.databinding.ProfileHeaderBinding9) bindings[3],
                (android.widget.LinearLayout) bindings[24],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[27],
                (android.widget.LinearLayout) bindings[31],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[32]
                , (android.widget.LinearLayout) bindings[51]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[52]
        );
        // Clears the binding tags that mapBindings used to find infoLayout, the root and
        // videoContainer.
        this.infoLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoContainer.setTag(null);
        // Registers both included bindings as children of this one; executeBindings later rebinds
        // them through executeBindingsOn.
        setContainedBinding(this.progressView);
        setContainedBinding(this.videoView);
        setRootTag(root);
        // Sets 0x8 and invalidates both children, so the first pass applies the title and
        // refreshes the nested layouts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any of this binding's own flags is set or when either child
        // reports pending bindings. The children are queried after this lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoView.hasPendingBindings()) {
            return true;
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It replaces the flags rather than ORing into them, so
            // earlier bits are dropped; no update is lost, because 0x8 alone satisfies the title
            // mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        videoView.invalidateAll();
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 observes the ProfileHeaderBinding9 child and slot 1 the ProfileItemBinding child.
        // Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeFeedViewModel((com.melmetra.fittr.databinding.ProfileHeaderBinding9) object, fieldId);
            }
            case 1: {
                return onChangeCommentViewModel((com.melmetra.fittr.databinding.ProfileItemBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeFeedViewModel(com.melmetra.fittr.databinding.ProfileHeaderBinding9 FeedViewModel, int fieldId) {
        // Only a whole-object change (BR._all) counts: it sets 0x1 and returns true so a rebind
        // follows. A specific property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentViewModel(com.melmetra.fittr.databinding.ProfileItemBinding CommentViewModel, int fieldId) {
        // Same rule for the slot-1 child, using bit 0x2. executeBindings tests neither 0x1 nor
        // 0x2, so these changes only cause the rebind that refreshes the children.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAspectRatio(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        // requestRebind schedules executeBindings instead of applying the title at once, so
        // several setter calls before the next frame end in a single update.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // apply sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.title;

        // 0xc is 0x4 (title set) or 0x8 (full refresh). Example: after only setAspectRatio the
        // flags are 0x4, and 0x4 & 0xc is non-zero, so the title is applied. After only a child
        // change the flags are 0x1, and the title is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setAspectRatio(this.videoContainer, Title);
        }
        // Both children are rebound on every pass, whichever bits were set.
        executeBindingsOn(videoView);
        executeBindingsOn(progressView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable can be set by id here; the title is set only through setAspectRatio.
        return false;
    }
}
