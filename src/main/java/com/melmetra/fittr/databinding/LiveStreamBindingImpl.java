/*
 * Binds a constraint layout of stream controls and forwards taps on seven of its views to a
 * LiveControlListener view model. Each of those views gets a PositionClickListener built with this
 * binding and a numeric id. A tap calls onItemClick, which chooses the view-model method by that
 * id and does nothing when no model is set. The listeners are attached only on a full refresh (bit
 * 0x2, set by invalidateAll), while setViewModel only stores the model.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binds the cameraIcon-stream controls layout and routes every control click through onItemClick by a
 * numeric callback id.
 */
public class LiveStreamBindingImpl extends LiveStreamBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All seven are created once in the constructor and reused on every full refresh; the number
     * in each field name is not its callback id.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 8 to 20 are views found by id; slots 0 to 7 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_video_grid_layout, 8);
        sViewsWithIds.put(R.id.live_button, 9);
        sViewsWithIds.put(R.id.live_user_count, 10);
        sViewsWithIds.put(R.id.video_control_container, 11);
        sViewsWithIds.put(R.id.chatFragmentLayout, 12);
        sViewsWithIds.put(R.id.ll_empty_view, 13);
        sViewsWithIds.put(R.id.tv_video_title_status_msg, 14);
        sViewsWithIds.put(R.id.tv_video_status_msg, 15);
        sViewsWithIds.put(R.id.ll_wach_again, 16);
        sViewsWithIds.put(R.id.gl_right, 17);
        sViewsWithIds.put(R.id.gl_left, 18);
        sViewsWithIds.put(R.id.gl_top, 19);
        sViewsWithIds.put(R.id.gl_middle, 20);
    }

    public LiveStreamBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 21 is the array size, one more than the highest slot, 20.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LiveStreamBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields (0). The array entries are cast to the control views
        // in the order the base class expects.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.constraintlayout.widget.Guideline) bindings[18],
                (androidx.constraintlayout.widget.Guideline) bindings[20],
                (androidx.constraintlayout.widget.Guideline) bindings[17],
                (androidx.constraintlayout.widget.Guideline) bindings[19],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[1],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10],
                (com.melmetra.fittr.livestream.openlive.ui.VideoGridContainer) bindings[8],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[16],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]);
        // Clears the binding tags of the eight tagged views after mapping.
        this.endIcon.setTag(null);
        this.switchIcon.setTag(null);
        this.userCountText.setTag(null);
        this.videoLayout.setTag(null);
        this.muteIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.channelText.setTag(null);
        this.roleText.setTag(null);
        setRootTag(root);
        // each listener forwards its callback id to onItemClick
        mCallback1 = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        // Resulting click map: muteIcon 1, channelText 2, videoLayout 3, userCountText 4,
        // switchIcon 5, cameraIcon 6, roleText 7. endIcon gets none here.
        mCallback6 = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        mCallback5 = new com.melmetra.fittr.feed.PositionClickListener(this, 6);
        mCallback4 = new com.melmetra.fittr.feed.PositionClickListener(this, 5);
        mCallback2 = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        mCallback7 = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        mCallback3 = new com.melmetra.fittr.feed.PositionClickListener(this, 7);
        // Called last, once all seven listeners exist. It sets 0x2, so the scheduled rebind
        // attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including 0x1 after setViewModel, even though
        // that bit changes no view.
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
            // Replaces the flags with 0x2, the only bit that executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no change notifications to handle.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.agora.listener.LiveControlListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 marks the view model as changed. The listeners are not re-attached for it
            // because they read this.mViewModel only when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property, then schedules a rebind; with only 0x1 set, that
        // rebind changes no views.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so bits set in the meantime wait
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full refresh. Setting them again replaces rather than
        // stacks them, because a View holds a single OnClickListener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.switchIcon.setOnClickListener(mCallback4);
            this.userCountText.setOnClickListener(mCallback1);
            this.videoLayout.setOnClickListener(mCallback2);
            this.muteIcon.setOnClickListener(mCallback7);
            this.cameraIcon.setOnClickListener(mCallback5);
            this.channelText.setOnClickListener(mCallback6);
            this.roleText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // dispatch by callback id to the view model, if one is set
        switch (sourceId) {
            // Ids 1, 4 and 5 pass the tapped view to the model; the others call a method with no
            // arguments. Example: a tap on cameraIcon arrives with id 6 and calls
            // onEndCallClicked.
            case 1: {
                // The model is read into a local once, so the null check and the call use the same
                // reference even if setViewModel runs in between.
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onCommentToggleClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShareClicked();
                }
                break;
            }
            case 3: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onSwitchCameraClicked();
                }
                break;
            }
            // Id 4 belongs to userCountText, so a tap on it calls onMuteVideoClicked with that
            // view.
            case 4: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onMuteVideoClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onMuteAudioClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onEndCallClicked();
                }
                break;
            }
            case 7: {
                com.melmetra.fittr.agora.listener.LiveControlListener vm = this.mViewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onLeaveClicked();
                }
                break;
            }
            // Unknown ids, including any not created in the constructor, are ignored.
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the model is set only through setViewModel.
        return false;
    }
}
