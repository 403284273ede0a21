/*
 * Binds the create-session form by finding 26 views, handing them to the ExpandableFormBinding
 * base, and keeping the root NestedScrollView itself. It routes taps on nine views to a
 * LiveSessionListener presenter. Each tap goes through a PositionClickListener built with this
 * binding as its callback and a fixed case number, then arrives in onItemClick, which makes one
 * presenter call. The listeners are created once in the constructor, and executeBindings attaches
 * them only when bit 0x4, set by invalidateAll, is dirty. onItemClick reads the presenter at tap
 * time.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.livestream.listener.LiveSessionListener;

public class CreateSessionBinding extends ExpandableFormBinding implements PositionClickListener.OnItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 10 to 25. Slots 0 to 9 are not listed here and are found by their layout tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 10);
    sViewsWithIds.put(R.id.title, 11);
    sViewsWithIds.put(R.id.session_title_layout, 12);
    sViewsWithIds.put(R.id.et_session_name, 13);
    sViewsWithIds.put(R.id.image_preview_recycler, 14);
    sViewsWithIds.put(R.id.start_date_time_layout, 15);
    sViewsWithIds.put(R.id.start_date_layout, 16);
    sViewsWithIds.put(R.id.start_time_layout, 17);
    sViewsWithIds.put(R.id.ll_duration, 18);
    sViewsWithIds.put(R.id.et_duration, 19);
    sViewsWithIds.put(R.id.ll_session_by_myself, 20);
    sViewsWithIds.put(R.id.switch_myself, 21);
    sViewsWithIds.put(R.id.expandable_layout, 22);
    sViewsWithIds.put(R.id.expandable_layout_co_host, 23);
    sViewsWithIds.put(R.id.ll_description, 24);
    sViewsWithIds.put(R.id.et_description, 25);
  }

  // views
  @NonNull
  private final NestedScrollView scrollContainer;

  // listeners
  @Nullable
  private final View.OnClickListener titleClickListener;

  /**
   * Each listener is final, is built once in the constructor, and carries the case number that
   * picks its branch in onItemClick.
   */
  @Nullable
  private final View.OnClickListener dateClickListener;

  @Nullable
  private final View.OnClickListener layoutTwoClickListener;

  @Nullable
  private final View.OnClickListener durationClickListener;

  @Nullable
  private final View.OnClickListener myselfClickListener;

  @Nullable
  private final View.OnClickListener imageClickListener;

  @Nullable
  private final View.OnClickListener coHostClickListener;

  @Nullable
  private final View.OnClickListener descriptionClickListener;

  @Nullable
  private final View.OnClickListener submitClickListener;

  /**
   * Starts with every bit set, so the binding reads as pending until invalidateAll sets 0x4.
   * setPresenter adds 0x2.
   */
  private long dirtyFlags = -1L;

  public CreateSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 sizes the bindings array, one slot for each view index from 0 to 25.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private CreateSessionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[25]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[19]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[8]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[13]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[4]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[22]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.Switch) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
                );
    this.etThird.setTag(null);
    this.etFourth.setTag(null);
    this.etSixth.setTag(null);
    this.closeButton.setTag(null);
    this.layoutFour.setTag(null);
    this.layoutFour.setTag(null);
    this.layoutFour.setTag(null);
    // The root scroll view is held here rather than passed to the base class.
    this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollContainer.setTag(null);
    this.etSeventh.setTag(null);
    this.etEighth.setTag(null);
    setRootTag(root);
    // listeners
    this.titleClickListener = new PositionClickListener(this, 9);
    this.dateClickListener = new PositionClickListener(this, 7);
    this.layoutTwoClickListener = new PositionClickListener(this, 5);
    this.durationClickListener = new PositionClickListener(this, 3);
    this.myselfClickListener = new PositionClickListener(this, 1);
    this.imageClickListener = new PositionClickListener(this, 8);
    this.coHostClickListener = new PositionClickListener(this, 6);
    this.descriptionClickListener = new PositionClickListener(this, 4);
    this.submitClickListener = new PositionClickListener(this, 2);
    // Runs after the listeners are assigned, because the pass it requests attaches them.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, for example 0x4 before the first pass or 0x2 after
      // setPresenter.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 makes the next binding pass attach the click listeners
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(int value, View clickedView) {
    // Dispatches on the case number each PositionClickListener was built with. A number with no
    // case does nothing.
    switch(value) {
      // Case 1 comes from myselfClickListener on etSeventh and calls onCommentAdded.
      case 1: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // The presenter is read once and called only when it is non-null, so a tap before
        // setPresenter, or after setPresenter(null), is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onCommentAdded();
        }
        break;
      }
      // Case 2 comes from submitClickListener on etEighth and calls onLoadError.
      case 2: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onLoadError();
        }
        break;
      }
      // Case 3 comes from durationClickListener on layoutFour and calls onSessionEnded.
      case 3: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onSessionEnded();
        }
        break;
      }
      // Case 4 comes from descriptionClickListener on etSixth and also calls onSessionEnded.
      case 4: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onSessionEnded();
        }
        break;
      }
      // Case 5 comes from layoutTwoClickListener on layoutTwo and calls onSessionStarted.
      case 5: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onSessionStarted();
        }
        break;
      }
      // Case 6 comes from coHostClickListener on etFourth and also calls onSessionStarted.
      case 6: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onSessionStarted();
        }
        break;
      }
      // Case 7 comes from dateClickListener on layoutOne and calls onAttendeesLoaded.
      case 7: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onAttendeesLoaded();
        }
        break;
      }
      // Case 8 comes from imageClickListener on etThird and also calls onAttendeesLoaded.
      case 8: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onAttendeesLoaded();
        }
        break;
      }
      // Case 9 comes from titleClickListener on closeButton and calls onRefresh.
      case 9: {
        // localize variables for thread safety
        // presenter
        LiveSessionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onRefresh();
        }
        break;
      }
    }
  }

  @Override
  public void setPresenter(@Nullable LiveSessionListener Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
            // executeBindings never tests bit 0x2. A new presenter still takes effect because
            // onItemClick reads mPresenter at tap time.
            dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a bit set mid-pass for the following pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only 0x4 attaches listeners. invalidateAll followed by setPresenter leaves 0x6, and 0x6 &
    // 0x4 is 4, so the listeners are attached. A later setPresenter alone leaves 0x2, and 0x2 &
    // 0x4 is 0, so nothing is reattached.
    if ((dirtyFlags & 0x4L) != 0) {
      this.etThird.setOnClickListener(this.imageClickListener);
      this.etFourth.setOnClickListener(this.coHostClickListener);
      this.etSixth.setOnClickListener(this.descriptionClickListener);
      this.closeButton.setOnClickListener(this.titleClickListener);
      this.layoutOne.setOnClickListener(this.dateClickListener);
      this.layoutTwo.setOnClickListener(this.layoutTwoClickListener);
      this.layoutFour.setOnClickListener(this.durationClickListener);
      this.etSeventh.setOnClickListener(this.myselfClickListener);
      this.etEighth.setOnClickListener(this.submitClickListener);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the presenter can be supplied only through setPresenter.
        return false;
    }
}
