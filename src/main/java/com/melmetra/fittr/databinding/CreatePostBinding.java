/*
 * Wraps the views of a post-creation screen and sends clicks on four of them to a
 * MediaActionListener. The constructor collects views through mapBindings and passes them to the
 * superclass. It then creates four PositionClickListener objects, each with its own id, and calls
 * invalidateAll. The rebind that follows runs executeBindings, which attaches those listeners to
 * their views. After that, each click comes back into onItemClick, which picks a handler method by
 * id. Setters, invalidateAll and executeBindings share the state in mDirtyFlags and touch it only
 * under the object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.listeners.MediaActionListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Acts as its own click callback, so the listeners it creates report back to this instance's
 * onItemClick.
 */
public class CreatePostBinding extends FragmentCreatePostNewBinding implements PositionClickListener.OnItemClickCallback {

    private final NestedScrollView rootLayout4;
    /**
     * Each listener is created once, in the constructor, and attached to a single view in
     * executeBindings.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Views not listed here (slots 0 to 4)
     * are found by mapBindings through the binding tags placed on them in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.community_guideline_link, 7);
        sViewsWithIds.put(R.id.description_layout, 8);
        sViewsWithIds.put(R.id.edittext_post_data, 9);
        sViewsWithIds.put(R.id.shared_link_container, 10);
        sViewsWithIds.put(R.id.shared_link_image, 11);
        sViewsWithIds.put(R.id.shared_link_title, 12);
        sViewsWithIds.put(R.id.shared_link_desc, 13);
        sViewsWithIds.put(R.id.image_preview_recycler, 14);
        sViewsWithIds.put(R.id.location_layout, 15);
        sViewsWithIds.put(R.id.tag_user_layout, 16);
        sViewsWithIds.put(R.id.initial_add_tag_people_view, 17);
        sViewsWithIds.put(R.id.tag_user_recycler_view_layout, 18);
        sViewsWithIds.put(R.id.tagged_users_recycler_view, 19);
        sViewsWithIds.put(R.id.tag_people_divider_view, 20);
        sViewsWithIds.put(R.id.community_guideline_text, 21);
        sViewsWithIds.put(R.id.default_layout, 22);
        sViewsWithIds.put(R.id.location, 23);
        sViewsWithIds.put(R.id.shared_link_description, 24);
        sViewsWithIds.put(R.id.shared_link_layout, 25);
        sViewsWithIds.put(R.id.tagged_divider, 26);
        sViewsWithIds.put(R.id.tagged_people_layout, 27);
        sViewsWithIds.put(R.id.tagged_people_list, 28);
    }

    public CreatePostBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array: slots 0 to 28, where 28 is the highest slot used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private CreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. A layout view
        // whose type differs from its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (CustomFittrTextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (MentionsEditText) bindings[9]
                , (RecyclerView) bindings[14]
                , (LinearLayout) bindings[17]
                , (CustomEditText) bindings[1]
                , (LinearLayout) bindings[15]
                , (Guideline) bindings[5]
                , (RelativeLayout) bindings[10]
                , (CustomFittrTextView) bindings[13]
                , (ImageView) bindings[11]
                , (CustomFittrTextView) bindings[12]
                , (View) bindings[20]
                , (CustomFittrTextView) bindings[2]
                , (LinearLayout) bindings[16]
                , (NestedScrollView) bindings[18]
                , (MentionsEditText) bindings[3]
                , (RecyclerView) bindings[19]
                , (CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[24]
                , (android.widget.LinearLayout) bindings[25]
                , (android.view.View) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[28]
        );
        // Clears the binding tags that located these views, now that mapBindings has placed them
        // in the array.
        this.titleText.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout4 = (NestedScrollView) bindings[0];
        this.rootLayout4.setTag(null);
        this.commentInput.setTag(null);
        this.secondMentionsInput.setTag(null);
        setRootTag(root);
        // These ids are what onItemClick switches on. clickListener3 carries 4 and clickListener4
        // carries 3, so titleText reaches onUpload and secondMentionsInput reaches onCropped.
        // bottomLayout (id 1) reaches onClose and commentInput (id 2) reaches onRemove.
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener3 = new PositionClickListener(this, 4);
        this.clickListener4 = new PositionClickListener(this, 3);
        // Must come after the listeners are assigned, because the rebind it requests attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x4 rather than OR-ing it in. This is the only bit
            // executeBindings acts on, so the listeners are reattached only after an
            // invalidateAll.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the handler object never trigger a
        // rebind.
        return false;
    }

    /**
     * Starts with all bits set, which counts as pending until invalidateAll replaces it during
     * construction.
     */
    private long mDirtyFlags = -1L;

    // Dispatches a click by the id its listener was created with
    @Override
    public final void onItemClick(int position, View view) {
        // Each branch reads viewModel at click time. A handler set after the listeners were
        // attached therefore still gets clicks. With no handler, a click does nothing, and an id
        // outside 1 to 4 matches no case.
        switch (position) {
            case 2: {
                MediaActionListener viewModel = this.viewModel;
                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {
                    viewModel.onRemove();
                }
                break;
            }
            case 1: {
                MediaActionListener viewModel = this.viewModel;
                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {
                    viewModel.onClose();
                }
                break;
            }
            case 4: {
                MediaActionListener viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUpload();
                }
                break;
            }
            case 3: {
                MediaActionListener viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCropped();
                }
                break;
            }
        }
    }

    @Override
    public void setHandler(MediaActionListener viewModel) {
        // The listeners do not need rebinding to reach the new handler, because onItemClick reads
        // this field on every click.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the handler as changed. executeBindings clears it without acting on
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a bit that a setter sets after this point;
            // it survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 is set only by invalidateAll, so this runs on the first pass after construction
        // and after any later invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(clickListener3);
            this.bottomLayout.setOnClickListener(clickListener1);
            this.commentInput.setOnClickListener(clickListener2);
            this.secondMentionsInput.setOnClickListener(clickListener4);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the handler can be set only through setHandler.
        return false;
    }
}
