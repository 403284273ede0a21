/*
 * Shows a bottom sheet of six diet-type options. Tapping one sends a fixed code from 1 to 6 to the
 * MacroViewModel shared with the hosting activity, then closes the sheet. onCreateView inflates
 * the layout and fetches the view model, and onViewCreated then wires the listeners. The binding
 * therefore exists before setupClickListeners reads it.
 */
package com.melmetra.fittr.tools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.LayoutDietTypeChooserBinding;
import com.melmetra.fittr.diet.viewmodel.MacroViewModel;

import java.util.HashMap;

public final class DietTypeChooserFragment extends BottomSheetDialogFragment {
   /**
    * Set in onCreateView. The click setup dereferences it without a null check, so it must run
    * after inflation.
    */
   private LayoutDietTypeChooserBinding binding;
   private MacroViewModel viewModel;
   /**
    * Emptied by _$_clearFindViewByIdCache when the view is destroyed.
    */
   private HashMap viewCache;

   /**
    * Each of the six views gets its own listener. The code sent follows listener order, not view
    * names: subtitleText sends 1, labelTwo 2, labelThree 3, labelOne 4, valueText 5, and titleText
    * 6.
    */
   private final void setupClickListeners() {
      LayoutDietTypeChooserBinding currentBinding = this.binding;
      currentBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            // The view model is null only before onCreateView has assigned it. Even then the tap
            // still closes the sheet.
            if (model != null) {
               model.selectDietType(1);
            }

            // dismissAllowingStateLoss lets the tap close the sheet even after the host has saved
            // its state. In that case plain dismiss would throw.
            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
      currentBinding = this.binding;
      currentBinding.labelTwo.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            if (model != null) {
               model.selectDietType(2);
            }

            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
      currentBinding = this.binding;
      currentBinding.labelThree.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            if (model != null) {
               model.selectDietType(3);
            }

            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
      currentBinding = this.binding;
      currentBinding.labelOne.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            if (model != null) {
               model.selectDietType(4);
            }

            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
      currentBinding = this.binding;
      currentBinding.valueText.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            if (model != null) {
               model.selectDietType(5);
            }

            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
      currentBinding = this.binding;
      currentBinding.titleText.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MacroViewModel model = DietTypeChooserFragment.this.getViewModel();
            if (model != null) {
               model.selectDietType(6);
            }

            DietTypeChooserFragment.this.dismissAllowingStateLoss();
         }
      });
   }

   /**
    * Returns the model fetched in onCreateView, or null if called before that.
    */
   public final MacroViewModel getViewModel() {
      return this.viewModel;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The layout is inflated without attaching it to the container, because the fragment
      // framework attaches the returned root itself.
      this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_diet_type_chooser, container, false);
      FragmentActivity activity = this.getActivity();
      // The view model is shared with the hosting activity
      this.viewModel = new ViewModelProvider(activity).get(MacroViewModel.class);
      LayoutDietTypeChooserBinding currentBinding = this.binding;
      // With a lifecycle owner set, LiveData bound in the layout updates only while this
      // fragment's lifecycle is active.
      currentBinding.setLifecycleOwner(this);
      currentBinding = this.binding;
      return currentBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupClickListeners();
   }

   /**
    * Does nothing when no cache has been created.
    */
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the view hierarchy being torn down, so the cache is emptied along
      // with it.
      this._$_clearFindViewByIdCache();
   }
}
