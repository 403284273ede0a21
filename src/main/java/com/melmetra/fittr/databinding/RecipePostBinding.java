/*
 * Binds the recipe entry form and routes taps on four of its views to a ProfileActionListener
 * model. mapBindings fills 34 slots: sViewsWithIds places slots 5 to 33 by id, slots 1 to 4 are
 * located by their view tags, and slot 0 is the scroll view root. Four PositionClickListener
 * objects, each holding its own id, call back into onItemClick, which picks a model method by that
 * id. The model is read from mModel at click time. executeBindings attaches the listeners only
 * when bit 0x4, set by invalidateAll, is dirty.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.listeners.ProfileActionListener;

public class RecipePostBinding extends ActivityCommentEntryBinding implements PositionClickListener.OnItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are absent because mapBindings finds those views through their view tags,
        // not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.community_guideline_link, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.recipe_title, 9);
        sViewsWithIds.put(R.id.description_layout, 10);
        sViewsWithIds.put(R.id.edittext_post_data, 11);
        sViewsWithIds.put(R.id.image_preview_recycler, 12);
        sViewsWithIds.put(R.id.cuisine_layout, 13);
        sViewsWithIds.put(R.id.food_type_layout, 14);
        sViewsWithIds.put(R.id.recipe_duration_layout, 15);
        sViewsWithIds.put(R.id.hours_minute_layout, 16);
        sViewsWithIds.put(R.id.hours_layout, 17);
        sViewsWithIds.put(R.id.hours, 18);
        sViewsWithIds.put(R.id.minute_layout, 19);
        sViewsWithIds.put(R.id.minute, 20);
        sViewsWithIds.put(R.id.recipe_content_layout, 21);
        sViewsWithIds.put(R.id.recipe_protien_layout, 22);
        sViewsWithIds.put(R.id.protein, 23);
        sViewsWithIds.put(R.id.recipe_carbs_layout, 24);
        sViewsWithIds.put(R.id.carbs, 25);
        sViewsWithIds.put(R.id.recipe_fats_layout, 26);
        sViewsWithIds.put(R.id.fats, 27);
        sViewsWithIds.put(R.id.total_calories_layout, 28);
        sViewsWithIds.put(R.id.calories_input, 29);
        sViewsWithIds.put(R.id.ingredients_title, 30);
        sViewsWithIds.put(R.id.add_ingredients_layout, 31);
        sViewsWithIds.put(R.id.direction_title, 32);
        sViewsWithIds.put(R.id.add_directions_layout, 33);
    }

    private final androidx.core.widget.NestedScrollView mScrollView;
    /**
     * Each callback is a PositionClickListener built in the constructor with an id from 1 to 4,
     * which onItemClick receives as position.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts as all ones. The constructor's invalidateAll narrows it to 0x4, and setModel adds
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecipePostBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // 34 must exceed the highest slot in sViewsWithIds (33), with slot 0 taken by the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private RecipePostBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              android.view.View root,
                              java.lang.Object[] bindings) {
        // Views reach the superclass fields by argument position only, and the slot numbers here
        // follow no order. Moving a view to another slot therefore means editing both this list
        // and sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[29]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[25]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[32]
                , (com.linkedin.android.spyglass.ui.MentionsEditText) bindings[11]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[27]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
                , (android.widget.LinearLayout) bindings[14]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[30]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[23]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[22]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[28]
        );
        // Clears the view tags on the four views that executeBindings later gives click listeners.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.nameInput.setTag(null);
        this.counterView.setTag(null);
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        // Runs after the listeners are created, so the first executeBindings, which sees bit 0x4,
        // has non-null callbacks to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // For example, after construction the flag is 0x4. A setModel before the first pass
            // makes it 0x6, and 0x6 & 0x4 is nonzero, so the listeners are attached. A later
            // setModel leaves only 0x2, where 0x2 & 0x4 is zero, so the listeners already in place
            // are kept.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(ProfileActionListener Model) {
        // This only marks bit 0x2, which executeBindings does not act on. The listeners read
        // this.mModel at click time, so a new model is used from the next click on. While the model
        // is null, clicks do nothing.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 75 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setModel arriving during the pass marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Mapping: titleView calls onReset (3), subtitleView calls onEdit (4), nameInput calls
            // onShare (1), and counterView calls onHide (2).
            this.titleView.setOnClickListener(mCallback3);
            this.subtitleView.setOnClickListener(mCallback4);
            this.nameInput.setOnClickListener(mCallback1);
            this.counterView.setOnClickListener(mCallback2);
        }
    }

    // position is the id each PositionClickListener was created with
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads the field once, so the null check and the call use the same reference.
        ProfileActionListener model = this.mModel;
        // Ids outside 1 to 4 match no branch and do nothing.
        if (position == 1) {
            if (model != null) {
                model.onShare();
            }
        } else if (position == 2) {
            if (model != null) {
                model.onHide();
            }
        } else if (position == 3) {
            if (model != null) {
                model.onReset();
            }
        } else if (position == 4) {
            if (model != null) {
                model.onEdit();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 75 is accepted, and the value is cast to ProfileActionListener, so a value of
        // another type throws ClassCastException. Every other id returns false.
        if (75 == variableId) {
            setModel((ProfileActionListener) variable);
            return true;
        }
        return false;
    }
}
