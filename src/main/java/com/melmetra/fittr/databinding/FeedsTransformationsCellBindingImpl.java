/*
 * Binds a transformation feed card whose own views carry no binding expressions. Its
 * executeBindings only clears mDirtyFlags and runs the two bindings included in commentsLayout:
 * user_comment_view in slot 2, typed ProfileHeaderBinding9, and new_user_comment_view in slot 3,
 * typed ProfileItemBinding. The base class holds these as progressView and newUserCommentView, and
 * they are linked as children. Pending checks, invalidation and rebinding therefore reach both of
 * them through this card. Change callbacks for the two observed slots set bits whose only effect
 * is to let the scheduled pass run.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public class FeedsTransformationsCellBindingImpl extends FeedsTransformationsCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final MaterialCardView cardView;
    // 0x1: user comment include, 0x2: new user comment include, 0x4: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // Layout slot 1, commentsLayout, holds two includes. The three arrays pair each layout
        // name with its bindings slot and resource in order: user_comment_view to slot 2 and
        // new_user_comment_view to slot 3.
        sIncludes.setIncludes(
                1, new String[]{"user_comment_view", "new_user_comment_view"},
                new int[]{2, 3}, new int[]{R.layout.user_comment_view, R.layout.new_user_comment_view});
        // Slots 4 to 45 are found by id. Slots 0 to 3 are the card root, commentsLayout and the
        // two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_layout, 4);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.coach_banner, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.timestamp, 8);
        sViewsWithIds.put(R.id.privacy_image, 9);
        sViewsWithIds.put(R.id.layout_group_name, 10);
        sViewsWithIds.put(R.id.group_name, 11);
        sViewsWithIds.put(R.id.company_name, 12);
        sViewsWithIds.put(R.id.more_options_link, 13);
        sViewsWithIds.put(R.id.description_text, 14);
        sViewsWithIds.put(R.id.nested_video_list, 15);
        sViewsWithIds.put(R.id.coach_details, 16);
        sViewsWithIds.put(R.id.trainer_image_layout, 17);
        sViewsWithIds.put(R.id.coach_image, 18);
        sViewsWithIds.put(R.id.coach_badge, 19);
        sViewsWithIds.put(R.id.coach_name_layout, 20);
        sViewsWithIds.put(R.id.coach_name, 21);
        sViewsWithIds.put(R.id.coach_category, 22);
        sViewsWithIds.put(R.id.coach_rating, 23);
        sViewsWithIds.put(R.id.description, 24);
        sViewsWithIds.put(R.id.read_more_link, 25);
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
        sViewsWithIds.put(R.id.hide_post_container, 39);
        sViewsWithIds.put(R.id.undo_btn, 40);
        sViewsWithIds.put(R.id.container, 41);
        sViewsWithIds.put(R.id.coach_picture, 42);
        sViewsWithIds.put(R.id.coach_info_layout, 43);
        sViewsWithIds.put(R.id.share_button, 44);
        sViewsWithIds.put(R.id.comment_button, 45);
    }

    public FeedsTransformationsCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots, indices 0 to 45, matching the highest slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds
        ));
    }

    private FeedsTransformationsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, dispatched in onFieldChange as slot 0 and slot 1.
        // The arguments must follow the base class constructor's order, and each slot must hold
        // its cast type, or inflation fails with a ClassCastException.
        super(bindingComponent, root, 2
                , (ImageView) bindings[38]
                , (ImageView) bindings[36]
                , (HeartImageView) bindings[33]
                , (CustomFittrTextView) bindings[19]
                , (ImageView) bindings[6]
                , (CustomButton) bindings[22]
                , (RelativeLayout) bindings[16]
                , (ImageView) bindings[18]
                , (CustomFittrTextView) bindings[21]
                , (LinearLayout) bindings[20]
                , (RatingBar) bindings[23]
                , (LinearLayout) bindings[35]
                , (CustomFittrTextView) bindings[30]
                , (CustomFittrTextView) bindings[12]
                , (LinearLayout) bindings[1]
                , (CustomFittrTextView) bindings[24]
                , (TextView) bindings[14]
                , (CustomFittrTextView) bindings[11]
                , (RelativeLayout) bindings[39]
                , (LinearLayout) bindings[10]
                , (View) bindings[31]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[32]
                , (CustomFittrTextView) bindings[29]
                , (ImageView) bindings[13]
                , (Container) bindings[15]
                , (ProfileItemBinding) bindings[3]
                , (ImageView) bindings[9]
                , (CircleImageView) bindings[5]
                , (CustomFittrTextView) bindings[25]
                , (CustomFittrTextView) bindings[37]
                , (CustomFittrTextView) bindings[34]
                , (CustomFittrTextView) bindings[8]
                , (FrameLayout) bindings[17]
                , (CustomFittrTextView) bindings[40]
                , (ProfileHeaderBinding9) bindings[2]
                , (LinearLayout) bindings[4]
                , (CustomFittrTextView) bindings[7]
                , (LinearLayout) bindings[26]
                , (CustomFittrTextView) bindings[27]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[45]
        );
        // commentsLayout was tagged for lookup; clearing its tag, like the card's below, leaves it
        // without a binding tag after mapping.
        commentsLayout.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        // Both included bindings are registered as contained by this card.
        setContainedBinding(progressView);
        setContainedBinding(newUserCommentView);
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
        // Pending work in either child makes the card pending, so the card is clean only when both
        // children are.
        if (newUserCommentView.hasPendingBindings()) {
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
            // Assigns the full-rebind bit 4. No expression of this card tests it; it only makes
            // the scheduled pass run.
            mDirtyFlags = 4;
        }
        // Both children are invalidated too, so they rebind fully in that same pass.
        newUserCommentView.invalidateAll();
        progressView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeViewModel(ProfileHeaderBinding9 ViewModel, int localeFieldId) {
        switch (localeFieldId) {
            case 0: {
                // Bit 0x1 is not read in executeBindings. It only marks the card pending until the
                // next pass.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeComment(ProfileItemBinding Comment, int localeFieldId) {
        switch (localeFieldId) {
            case 0: {
                synchronized (this) {
                    // Like bit 0x1, bit 0x2 only marks the card pending.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localeFieldId, Object object, int localFieldId) {
        // Slot 0 carries the ProfileHeaderBinding9 include and slot 1 the ProfileItemBinding
        // include. The third argument is the change id, and only 0 sets a bit.
        switch (localeFieldId) {
            case 0:
                return onChangeViewModel((ProfileHeaderBinding9) object, localFieldId);
            case 1:
                return onChangeComment((ProfileItemBinding) object, localFieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every bit is discarded without being read. With no expressions of its own, the flags
            // decide only whether a pass happens.
            mDirtyFlags = 0;
        }
        // Runs newUserCommentView, then progressView, on every pass.
        executeBindingsOn(newUserCommentView);
        executeBindingsOn(progressView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the card accepts no variable.
        return false;
    }
}
