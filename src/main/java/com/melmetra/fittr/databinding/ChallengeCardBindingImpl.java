/*
 * Binds a challenge card layout to a model and a posts adapter. setModel and setAdapter each store
 * their value, set a dirty bit and request a rebind. executeBindings later copies the model's
 * title, date, joined count and add-post flag into four views, and hands the adapter to the posts
 * list. The bits in mDirtyFlags are 0x1 for the model, 0x2 for the adapter and 0x4 for a full
 * refresh, so a pass touches only the views whose source changed. The constructor maps the
 * inflated layout into a 13-slot array and ends with invalidateAll, so the first pass sets every
 * bound view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.adapter.ChallengePostsAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeChallengeModel;

public class ChallengeCardBindingImpl extends HomeChallengeListItemBinding  {

    /**
     * No layouts are included inside this one, so mapBindings receives null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no expression get fixed slots 6 to 12. Slots 0 to 5 hold the root
        // and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_divider, 6);
        sViewsWithIds.put(R.id.button_layout, 7);
        sViewsWithIds.put(R.id.right_arrow, 8);
        sViewsWithIds.put(R.id.join_btn, 9);
        sViewsWithIds.put(R.id.ll_challenge_status, 10);
        sViewsWithIds.put(R.id.challenge_post_submit_image, 11);
        sViewsWithIds.put(R.id.challenge_submit_text, 12);
    }

    public ChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base class constructor's parameter order. The 0 is the number
        // of observable local fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.participantsText.setTag(null);
        this.footerText.setTag(null);
        this.contentLayout.setTag(null);
        this.postsRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies the model and the
        // adapter even if neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 lies inside both masks tested in
                // executeBindings (0x5 and 0x6), so every bound view is rewritten on the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ChallengePostsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear that property 13 changed before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setModel(HomeChallengeModel Challenge) {
        this.mModel = Challenge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 62 for the model, in the same way as the adapter's 13.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // challenge
        com.melmetra.fittr.home.recyclermodels.HomeChallengeModel challenge = mModel;
        java.lang.String challengeGetChallengeDate = null;
        // adapter
        com.melmetra.fittr.challenge.adapter.ChallengePostsAdapter adapter = this.mAdapter;
        java.lang.String challengeGetTitle = null;
        boolean challengeGetCanAddPost = false;
        java.lang.String javaLangStringChallengeGetJoinedCountParticipants = null;
        java.lang.String challengeGetJoinedCount = null;
        int tvPostChallengeAndroidVisibilityChallengeGetCanAddPostViewVISIBLEViewGONE = 0;

        // 0x5 joins the model bit and the full-refresh bit. For example, after setModel alone the
        // flags are 0x1, and 0x1 & 0x5 is nonzero, so the texts are recomputed while the adapter
        // block (mask 0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null challenge, every text becomes null and canAddPost stays false, which
                // makes footerText GONE.
                if (challenge != null) {
                    // read challenge.getChallengeDate()
                    challengeGetChallengeDate = challenge.getChallengeDate();
                    // read challenge.getCanAddPost()
                    challengeGetCanAddPost = challenge.getCanAddPost();
                    // read challenge.getTitle()
                    challengeGetTitle = challenge.getTitle();
                    // read challenge.getJoinedCount()
                    challengeGetJoinedCount = challenge.getJoinedCount();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(challengeGetCanAddPost) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (challenge.getCanAddPost()) ? View.VISIBLE : View.GONE
                tvPostChallengeAndroidVisibilityChallengeGetCanAddPostViewVISIBLEViewGONE = ((challengeGetCanAddPost) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (challenge.getJoinedCount()) + (" Participants")
                javaLangStringChallengeGetJoinedCountParticipants = (challengeGetJoinedCount) + (" Participants");
        }

        // Writes the values derived under the same mask above. A joined count of "12" shows "12
        // Participants", and a null count shows "null Participants", because Java concatenation
        // prints null as text.
        if ((dirtyFlags & 0x5L) != 0) {

            this.footerText.setVisibility(tvPostChallengeAndroidVisibilityChallengeGetCanAddPostViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, challengeGetChallengeDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.participantsText, javaLangStringChallengeGetJoinedCountParticipants);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, challengeGetTitle);
        }
        // 0x6 joins the adapter bit and the full-refresh bit, so a model change alone never resets
        // the list's adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            this.postsRecyclerView.setAdapter(adapter);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the variable id BR.adapter is handled here. Any other id returns false and leaves
        // the binding as it was.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((ChallengePostsAdapter) variable);
            return true;
        }
        return false;
    }
}
