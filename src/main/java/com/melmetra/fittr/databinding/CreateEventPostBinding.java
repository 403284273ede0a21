/*
 * Binds a form layout into MentionsFormBinding and attaches five click listeners that forward taps
 * to the current PostActionListener model. Each listener is a PositionClickListener built with
 * this binding as its callback and a number from 1 to 5; onItemClick switches on that number and
 * calls the matching model method. The listeners are attached only on a pass that sees bit 0x4,
 * which only invalidateAll sets. setModel just stores the model, because onItemClick reads mModel
 * when a click arrives. With no model set, the five actions do nothing.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;

public class CreateEventPostBinding extends MentionsFormBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 6 to 20. Slots 1 to 5 and the root in slot 0 are not listed by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.community_guideline_link, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.event_title, 10);
        sViewsWithIds.put(R.id.start_date_time_layout, 11);
        sViewsWithIds.put(R.id.start_date_layout, 12);
        sViewsWithIds.put(R.id.start_time_layout, 13);
        sViewsWithIds.put(R.id.end_date_time_layout, 14);
        sViewsWithIds.put(R.id.end_date_layout, 15);
        sViewsWithIds.put(R.id.end_time_layout, 16);
        sViewsWithIds.put(R.id.image_preview_recycler, 17);
        sViewsWithIds.put(R.id.location_layout, 18);
        sViewsWithIds.put(R.id.description_layout, 19);
        sViewsWithIds.put(R.id.edittext_post_data, 20);
    }
    // views
    private final androidx.core.widget.NestedScrollView rootLayout;
    // listeners
    private final android.view.View.OnClickListener retryListener;
    private final android.view.View.OnClickListener cancelListener;
    private final android.view.View.OnClickListener refreshListener;
    private final android.view.View.OnClickListener itemClickListener;
    private final android.view.View.OnClickListener openPostListener;

    public CreateEventPostBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the highest id index, 20, plus one. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private CreateEventPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (LinearLayout) bindings[19]
            , (MentionsEditText) bindings[20]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[4]
            , (LinearLayout) bindings[16]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[10]
            , (RecyclerView) bindings[17]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[5]
            , (LinearLayout) bindings[18]
            , (Guideline) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
            , (LinearLayout) bindings[13]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (LinearLayout) bindings[9]
            );
        // These five views receive the click listeners in executeBindings. Their mapping tags are
        // cleared once they are held.
        this.textA.setTag(null);
        this.textB.setTag(null);
        this.textD.setTag(null);
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.textE.setTag(null);
        this.textF.setTag(null);
        setRootTag(root);
        // listeners
        this.retryListener = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        this.cancelListener = new com.melmetra.fittr.feed.PositionClickListener(this, 5);
        this.refreshListener = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        this.itemClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        this.openPostListener = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        // Comes last so that all five listener fields are assigned before any binding pass can
        // read them.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x4, so the listeners are reattached after an invalidation
                // and never after setModel alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(com.melmetra.fittr.listeners.PostActionListener Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 triggers a pass but no view change in executeBindings. The new model takes
            // effect on the next tap because onItemClick reads mModel at that point.
            mDirtyFlags |= 0x1L;
        }
        // 38 is the property id this setter announces to observers of the binding.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setModel or invalidateAll
            // during this pass sets bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setModel after the first pass leaves the flags at 0x1, and 0x1 & 0x4 = 0, so
        // the listeners stay as they are. invalidateAll gives 0x4, and all five are set again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.textA.setOnClickListener(this.refreshListener);
            this.textB.setOnClickListener(this.openPostListener);
            this.textD.setOnClickListener(this.cancelListener);
            this.textE.setOnClickListener(this.retryListener);
            this.textF.setOnClickListener(this.itemClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        com.melmetra.fittr.listeners.PostActionListener model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // model is a local copy, so a setModel running at the same time cannot swap it between the
        // null check and the call. textE holds the retry listener, built with 1, so case 1 is its
        // action and calls onRetry only if a model is set. A number outside 1 to 5 matches no case
        // and is ignored.
        switch(position) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {




                    model.onRetry();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {




                    model.onItemClick();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {




                    model.onRefresh();
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {




                    model.onOpenPost();
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {




                    model.onCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so the model is set only through setModel.
        return false;
    }
}
