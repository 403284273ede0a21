/*
 * Binds a scrolling post form that holds one variable, a DismissListener stored as
 * mMentionAdapter, which is used only when bodyInput is tapped. The constructor wraps this binding
 * in a PositionClickListener, and invalidateAll sets bit 4; the executeBindings that follows
 * attaches that listener to bodyInput. setMentionAdapter stores the listener and sets bit 2
 * without attaching anything new, because the click handler reads the field at tap time.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.listeners.DismissListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binds the create-post screen. A tap on bodyInput (slot 1) goes through a PositionClickListener with
 * source id 1 to onItemClick, which passes it on to the current mentionAdapter.
 */
public class MentionsCommentBindingImpl extends MentionsCommentBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Created once in the constructor and reused on every rebind, so reattaching it after an
     * invalidation installs the same object.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Bit 2 marks a new mentionAdapter and bit 4 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views with an id but no binding expression. Slot 0 (root) and slot 1 (bodyInput) are
        // found by tag, so the ids start at slot 2. The array size of 11 in mapBindings must
        // exceed the highest slot, 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.community_guideline_link, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.article_title, 6);
        sViewsWithIds.put(R.id.category_layout, 7);
        sViewsWithIds.put(R.id.image_preview_recycler, 8);
        sViewsWithIds.put(R.id.description_layout, 9);
        sViewsWithIds.put(R.id.edittext_post_data, 10);
        sViewsWithIds.put(R.id.article_category, 11);
    }

    @Override // com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback
    public final void onItemClick(int sourceId, @Nullable View view) {
        // sourceId and view are not consulted. The field is read at tap time, so a listener set
        // after binding is still reached; with none set, the tap does nothing.
        DismissListener listener = this.mMentionAdapter;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public MentionsCommentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Twelve slots, numbered 0 to 11; slots 2 to 11 come from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private MentionsCommentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CustomEditText) bindings[1], (CustomEditText) bindings[6], (LinearLayout) bindings[7], (CustomFittrTextView) bindings[4], (LinearLayout) bindings[9], (MentionsEditText) bindings[10], (RecyclerView) bindings[8], (Guideline) bindings[2], (CustomFittrTextView) bindings[3], (LinearLayout) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
        );
        this.mDirtyFlags = -1;
        this.bodyInput.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Built before invalidateAll, so the listener exists when the scheduled bind attaches it.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // com.melmetra.fittr.databinding.MentionsCommentBinding
    public void setMentionAdapter(@Nullable DismissListener dismissListener) {
        this.mMentionAdapter = dismissListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 4 reattaches the listener; a change of mentionAdapter alone (bit 2) needs no
        // view update.
        if ((dirtyFlags & 4) != 0) {
            this.bodyInput.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
