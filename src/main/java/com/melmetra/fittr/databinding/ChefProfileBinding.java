/*
 * Binds a chef profile layout by finding ten views under the root, handing them to the
 * RatingReviewBinding base, and putting a RecipeListAdapter into the reviews RecyclerView. Bits in
 * dirtyFlags record what changed. invalidateAll and setAdapter set bits and request a rebind, and
 * executeBindings later takes and clears them under the same lock, then applies the adapter. The
 * rating bar, the counts and the other views are found but never written here.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.listing.adapter.RecipeListAdapter;

public class ChefProfileBinding extends RatingReviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array. Slots 0 and 1, the scroll view root and the
   * reviews list, are not listed here and are found by their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.chef_name, 3);
    sViewsWithIds.put(R.id.iv_corporate_tag, 4);
    sViewsWithIds.put(R.id.chef_rating, 5);
    sViewsWithIds.put(R.id.recipe_count, 6);
    sViewsWithIds.put(R.id.review_count, 7);
    sViewsWithIds.put(R.id.divider_line, 8);
    sViewsWithIds.put(R.id.empty_view, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  private long dirtyFlags = -1L;

  public ChefProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 sizes the bindings array, one slot for each view index from 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ChefProfileBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (android.widget.RatingBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.view.View) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                );
    // Clears the tags mapBindings used to find these two views.
    this.reviewsRecycler.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x2 marks everything invalid, and together with setAdapter's 0x1 it makes up the 0x3
        // mask that executeBindings tests.
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setAdapter(@Nullable RecipeListAdapter ReviewModel) {
        this.reviewModel = ReviewModel;
    synchronized(this) {
            dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a bit set by another thread during the pass
      // survives for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.melmetra.fittr.listing.adapter.RecipeListAdapter reviewModel = this.reviewModel;
    // Either bit triggers the adapter write. After setAdapter alone the flags are 0x1, and 0x1 &
    // 0x3 is 1. After invalidateAll they are 0x2, and 0x2 & 0x3 is 2. A null model removes the
    // list's adapter.
    if ((dirtyFlags & 0x3L) != 0) {
      this.reviewsRecycler.setAdapter(reviewModel);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the adapter can be supplied only through setAdapter.
        return false;
    }
}
