/*
 * Resolves the views of a client call-options panel into the fields of SingleClientCallBinding.
 * The panel has a profile image and coach name, a row of five call layouts (audio, video, mobile,
 * group audio and group video, each with an icon and title), a close icon and a cover image. The
 * root RelativeLayout stays private in rootLayout7. No data is bound: setVariable accepts nothing
 * and executeBindings only clears the dirty flag, so any text or click handling has to be applied
 * through the superclass fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SingleClientCallBindingImpl extends SingleClientCallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each call option takes three consecutive slots (layout, icon, title): audio 4–6, video
        // 7–9, mobile 10–12, group audio 13–15 and group video 16–18. Slot 0 is the root, found
        // without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile, 1);
        sViewsWithIds.put(R.id.coach_name, 2);
        sViewsWithIds.put(R.id.ll_widgets, 3);
        sViewsWithIds.put(R.id.audioCallLayout, 4);
        sViewsWithIds.put(R.id.call_coach, 5);
        sViewsWithIds.put(R.id.audio_title, 6);
        sViewsWithIds.put(R.id.videoCallLayout, 7);
        sViewsWithIds.put(R.id.video_call, 8);
        sViewsWithIds.put(R.id.video_title, 9);
        sViewsWithIds.put(R.id.mobileCallLayout, 10);
        sViewsWithIds.put(R.id.mobileCall, 11);
        sViewsWithIds.put(R.id.mobileCallTitle, 12);
        sViewsWithIds.put(R.id.groupAudioCallLayout, 13);
        sViewsWithIds.put(R.id.groupCall, 14);
        sViewsWithIds.put(R.id.group_audio_title, 15);
        sViewsWithIds.put(R.id.groupVideoCallLayout, 16);
        sViewsWithIds.put(R.id.group_video_call, 17);
        sViewsWithIds.put(R.id.group_video_title, 18);
        sViewsWithIds.put(R.id.close, 19);
        sViewsWithIds.put(R.id.cover_image, 20);
    }

    /**
     * Root RelativeLayout from slot 0, held so its tag can be cleared.
     */
    private final android.widget.RelativeLayout rootLayout7;
    private long mDirtyFlags = -1L;

    public SingleClientCallBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 sizes the bindings array for slots 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SingleClientCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: audioCallLayout (slot 4)
        // comes first and cover_image (slot 20) last. If a view's type changes in the layout, the
        // matching cast here fails with ClassCastException.
        super(bindingComponent, root, 0
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[5]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[19]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[14]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[17]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
              , (android.widget.LinearLayout) bindings[3]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[11]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
              , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
              , (com.melmetra.fittr.widgets.FittrImageView) bindings[8]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (android.widget.ImageView) bindings[20]
        );
        this.rootLayout7 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
        synchronized(this) {
                // Replaces the initial -1 with a single bit, so hasPendingBindings stays true
                // until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id because no variable is handled.
        return false;
    }
}
