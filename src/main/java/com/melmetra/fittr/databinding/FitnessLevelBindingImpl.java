/*
 * Binds a goal-preferences step layout whose only behaviour is a click handler. executeBindings
 * attaches one PositionClickListener to levelImage, and clicks come back through onItemClick,
 * which calls previousStep on the stored view model when one is set. setViewModel stores the view
 * model and sets bit 0x1, but executeBindings tests only the full-refresh bit 0x2. The view model
 * is therefore read when a click happens, not when the layout is bound.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;

public class FitnessLevelBindingImpl extends FragmentGpFitnessGoalBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 12 are found by id. Slot 0 is the root ScrollView and slot 1 is levelImage,
        // whose tag the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customFittrTextView2, 2);
        sViewsWithIds.put(R.id.tv_timing, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.tv_your_goal, 5);
        sViewsWithIds.put(R.id.rg_current_fitness_level, 6);
        sViewsWithIds.put(R.id.rb_lose_weight, 7);
        sViewsWithIds.put(R.id.rb_gain_weight, 8);
        sViewsWithIds.put(R.id.rb_bodybuilding, 9);
        sViewsWithIds.put(R.id.rb_straight_and_conditioning, 10);
        sViewsWithIds.put(R.id.rb_stamina_and_mobility, 11);
        sViewsWithIds.put(R.id.rb_injury_rehabilitation, 12);
    }
    // views
    private final android.widget.ScrollView scrollView;
    // listeners
    private final android.view.View.OnClickListener callback;

    public FitnessLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots cover ids up to slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FitnessLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioGroup) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
        );
        this.levelImage.setTag(null);
        // The root ScrollView is kept in a private field because the base class constructor never
        // receives slot 0.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new PositionClickListener(this,1);
        // The callback is created before this call, so it is ready when the first pass attaches
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings tests, so a full refresh reattaches the
                // listener.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(GoalPreferencesViewModel GoalViewModel) {
        this.mViewModel = GoalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 93 for the view model to observers of this binding.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listener. Because onItemClick reads mViewModel on each
        // click, a new view model takes effect without reattaching.
        if ((dirtyFlags & 0x2L) != 0) {
            this.levelImage.setOnClickListener(callback);
        }
    }

    /**
     * Runs for the listener created with position 1. pos and view are ignored, and a click before
     * setViewModel does nothing.
     */
    @Override
    public final void onItemClick(int pos, View view) {
        // goalViewModel
        GoalPreferencesViewModel goalViewModel = mViewModel;
        // goalViewModel != null
        boolean goalViewModelJavaLangObjectNull = false;

        goalViewModelJavaLangObjectNull = (goalViewModel) != (null);
        if (goalViewModelJavaLangObjectNull) {

            goalViewModel.previousStep();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is handled, so the view model has to be given through setViewModel.
        return false;
    }
}
