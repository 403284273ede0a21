/*
 * Binds a feed-post detail layout whose only expression of its own sizes the video container from
 * mTitle through ViewExtensionsKt.setAspectRatio. All other views are only mapped into the
 * FeedPostBinding fields. It also owns an included new_user_comment_view binding, held as
 * videoView, and links it as a child. hasPendingBindings, invalidateAll and executeBindings each
 * forward to videoView, so the child is checked, invalidated and rebound together with this
 * binding. setTitle and the change callback set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and applies only what they select.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public class FeedDetailBinding extends FeedPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mainLayout;
    @Nullable
    private final LinearLayout contentLayout;
    // 0x1: comment include, 0x2: title, 0x4: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // Layout slot 1, contentLayout, includes new_user_comment_view. Its binding goes to slot 3
        // of the bindings array and is passed to the base class as a ProfileItemBinding.
        sIncludes.setIncludes(
                1, new String[]{"new_user_comment_view"},
                new int[]{3}, new int[]{R.layout.new_user_comment_view});
        // Slots 4 to 44 are found by id. Slots 0 to 3 are the root, contentLayout, the video
        // container and the include, which are found without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.user_image_layout, 5);
        sViewsWithIds.put(R.id.user_image, 6);
        sViewsWithIds.put(R.id.coach_banner, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.timestamp, 9);
        sViewsWithIds.put(R.id.privacy_image, 10);
        sViewsWithIds.put(R.id.layout_group_name, 11);
        sViewsWithIds.put(R.id.group_name, 12);
        sViewsWithIds.put(R.id.user_more_actions_link, 13);
        sViewsWithIds.put(R.id.follow_btn, 14);
        sViewsWithIds.put(R.id.description, 15);
        sViewsWithIds.put(R.id.pager_bullet_container, 16);
        sViewsWithIds.put(R.id.count_container, 17);
        sViewsWithIds.put(R.id.tv_start_count, 18);
        sViewsWithIds.put(R.id.iv_live_session_play, 19);
        sViewsWithIds.put(R.id.live_button, 20);
        sViewsWithIds.put(R.id.shared_link_container, 21);
        sViewsWithIds.put(R.id.shared_link_image, 22);
        sViewsWithIds.put(R.id.shared_link_title, 23);
        sViewsWithIds.put(R.id.shared_link_desc, 24);
        sViewsWithIds.put(R.id.feed_detail_layout, 25);
        sViewsWithIds.put(R.id.view_count_layout, 26);
        sViewsWithIds.put(R.id.views_text, 27);
        sViewsWithIds.put(R.id.like_comment_layout, 28);
        sViewsWithIds.put(R.id.likes_text, 29);
        sViewsWithIds.put(R.id.comments_text, 30);
        sViewsWithIds.put(R.id.like_comment_divider, 31);
        sViewsWithIds.put(R.id.likes_layout, 32);
        sViewsWithIds.put(R.id.btn_like, 33);
        sViewsWithIds.put(R.id.text_like, 34);
        sViewsWithIds.put(R.id.comment_layout, 35);
        sViewsWithIds.put(R.id.btn_comment, 36);
        sViewsWithIds.put(R.id.text_comment, 37);
        sViewsWithIds.put(R.id.btn_bookmark, 38);
        sViewsWithIds.put(R.id.empty_state, 39);
        sViewsWithIds.put(R.id.error_state, 40);
        sViewsWithIds.put(R.id.fail_image, 41);
        sViewsWithIds.put(R.id.fail_title_view, 42);
        sViewsWithIds.put(R.id.empty_message, 43);
        sViewsWithIds.put(R.id.fail_ok_button, 44);
    }

    public FeedDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 slots, indices 0 to 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds
        ));
    }

    private FeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, slot 0, handled by onFieldChange. The arguments must keep the base
        // class constructor's order, and each slot must hold its cast type, or inflation fails
        // with a ClassCastException.
        super(bindingComponent, root, 1
                , (ImageView) bindings[38]
                , (ImageView) bindings[36]
                , (HeartImageView) bindings[33]
                , (CustomFittrTextView) bindings[7]
                , (LinearLayout) bindings[35]
                , (CustomFittrTextView) bindings[30]
                , (RelativeLayout) bindings[17]
                , (CustomFittrTextView) bindings[15]
                , (CustomFittrTextView) bindings[43]
                , (RelativeLayout) bindings[39]
                , (RelativeLayout) bindings[40]
                , (ImageView) bindings[41]
                , (CustomButton) bindings[44]
                , (CustomFittrTextView) bindings[42]
                , (LinearLayout) bindings[25]
                , (CustomFittrTextView) bindings[14]
                , (CustomFittrTextView) bindings[12]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[11]
                , (View) bindings[31]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[32]
                , (CustomFittrTextView) bindings[29]
                , (CustomFittrTextView) bindings[20]
                , (Container) bindings[2]
                , (ProfileItemBinding) bindings[3]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[10]
                , (NestedScrollView) bindings[4]
                , (RelativeLayout) bindings[21]
                , (CustomFittrTextView) bindings[24]
                , (ImageView) bindings[22]
                , (CustomFittrTextView) bindings[23]
                , (CustomFittrTextView) bindings[37]
                , (CustomFittrTextView) bindings[34]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[18]
                , (CircleImageView) bindings[6]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[13]
                , (CustomFittrTextView) bindings[8]
                , (LinearLayout) bindings[26]
                , (CustomFittrTextView) bindings[27]
        );
        mainLayout = (LinearLayout) bindings[0];
        mainLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        videoContainer.setTag(null);
        // Registers videoView as a binding contained by this one.
        setContainedBinding(videoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this binding reports clean only
        // when both are clean.
        if (videoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, the full-rebind bit, which lies inside the 0x6 mask tested in
            // executeBindings.
            mDirtyFlags = 4;
        }
        // Invalidates the child too, so its views are rebound in the same pass.
        videoView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeComment(ProfileItemBinding Comment, int localeFieldId) {
        switch (localeFieldId) {
            case 0: {
                synchronized (this) {
                    // executeBindings does not test bit 0x1. Setting it only makes the pending
                    // pass run, and that pass rebinds videoView.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localeFieldId, Object object, int localFieldId) {
        // Slot 0 is the only observed field. Any other slot returns false and schedules no rebind.
        switch (localeFieldId) {
            case 0:
                return onChangeComment((ProfileItemBinding) object, localFieldId);
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Example: the title is stored and bit 0x2 is set; 0x2 & 0x6 = 0x2, so the next pass hands
        // the new title, null included, to setAspectRatio.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a title set during the pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        // 0x6 means the title changed or a full rebind. A pass caused only by the child (0x1)
        // skips the aspect ratio.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.setAspectRatio(this.videoContainer, title);
        }
        // Runs the child's pending bindings on every pass, whatever bits were set.
        executeBindingsOn(videoView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id. The title reaches this binding only through setTitle.
        return false;
    }
}
