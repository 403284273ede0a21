/*
 * Abstract base for a form binding. It exposes eight CustomEditText fields, an ExpandableLayout, a
 * RecyclerView, a close button, four row layouts and a Switch, plus a bindable LiveSessionListener
 * presenter. A subclass hands every view to the protected constructor in a fixed order, and the
 * constructor copies a subset into renamed public fields. The presenter is kept in mPresenter, set
 * through the subclass's setPresenter and read back through getPresenter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.livestream.listener.LiveSessionListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableFormBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CustomEditText etFirst;
  @NonNull
  public final CustomEditText etSecond;
  @NonNull
  public final CustomEditText etThird;
  @NonNull
  public final CustomEditText etFourth;
  @NonNull
  public final CustomEditText etFifth;
  @NonNull
  public final CustomEditText etSixth;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageButton closeButton;
  /**
   * One declaration for four fields; each is still final and must be assigned exactly once in the
   * constructor.
   */
  @NonNull
  public final LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour;

  @NonNull
  public final CustomEditText etSeventh;

  @NonNull
  public final CustomEditText etEighth;

  @NonNull
  public final Switch switchToggle;


  // variables
  @Bindable
  protected LiveSessionListener mPresenter;




  /**
   * The parameter names describe address and order rows, while the fields use generic names.
   * etAddressLine1 to etPhone become etFirst to etSixth. layoutAddressLine1, layoutAddressLine2,
   * layoutCity and layoutState become layoutOne to layoutFour. orderActionDelivery,
   * orderActionRoute and switchOrderActionRoute become etSeventh, etEighth and switchToggle.
   */
  protected ExpandableFormBinding(
    Object _bindingComponent
    , View _root
    , int _localFieldCount
    , @NonNull CustomEditText etAddressLine1
    , @NonNull CustomEditText etAddressLine2
    , @NonNull CustomEditText etCity
    , @NonNull CustomEditText etState
    , @NonNull CustomEditText etPincode
    , @NonNull CustomEditText etPhone
    , @NonNull ExpandableLayout expandable
    , @NonNull ExpandableLayout expandableLayout
    , @NonNull RecyclerView recyclerView
    , @NonNull ImageButton imageButton
    , @NonNull LinearLayout layoutAddressLine1
    , @NonNull LinearLayout layoutAddressLine2
    , @NonNull LinearLayout layoutAddressLine3
    , @NonNull LinearLayout layoutAddressLine4
    , @NonNull LinearLayout layoutCity
    , @NonNull LinearLayout layoutState
    , @NonNull Guideline leftGuideline
    , @NonNull LinearLayout layoutPhone
    , @NonNull CustomEditText orderActionDelivery
    , @NonNull LinearLayout orderActionRl
    , @NonNull LinearLayout orderActionRlParent
    , @NonNull CustomEditText orderActionRoute
    , @NonNull LinearLayout orderRl
    , @NonNull Switch switchOrderActionRoute
    , @NonNull CustomFittrTextView tvOrderSkipStepToggle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirst = etAddressLine1;
    this.etSecond = etAddressLine2;
    this.etThird = etCity;
    this.etFourth = etState;
    this.etFifth = etPincode;
    this.etSixth = etPhone;
    this.expandableLayout = expandable;
    this.recyclerView = recyclerView;
    this.closeButton = imageButton;
    this.layoutOne = layoutAddressLine1;
    this.layoutTwo = layoutAddressLine2;
    this.layoutThree = layoutCity;
    this.layoutFour = layoutState;
    this.etSeventh = orderActionDelivery;
    this.etEighth = orderActionRoute;
    this.switchToggle = switchOrderActionRoute;

  }

  /**
   * Left to the subclass; the argument may be null.
   */
  public abstract void setPresenter(@Nullable LiveSessionListener presenter);


    /**
     * Returns mPresenter as stored, which is null until something assigns it.
     */
    public LiveSessionListener getPresenter() {
        return mPresenter;
    }
}
