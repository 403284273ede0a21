/*
 * Shows a paged list of community guidelines with a check box whose state is written to
 * FittrPreferences. onCreateView inflates the layout, gets a HomeViewModel scoped to this
 * fragment, empties the CommunityModel and requests page 1, and an EndlessScrollListener requests
 * each further page through onLoadMore. The observer registered in onViewCreated appends every
 * emitted page to that same CommunityModel, which backs the adapter, and the accumulated size
 * picks between the data sections and the no-data section. onCreateView must run before
 * onViewCreated, because the observer reads the view model and binding it assigns.
 */
package com.melmetra.fittr.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.CheckableListBinding;
import com.melmetra.fittr.community.adapters.CommunityAdapter;
import com.melmetra.fittr.home.model.CommunityModel;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityFragment extends BaseFragment {
   /**
    * Assigned in onCreateView and read through getBinding, which throws if it is read before then.
    */
   private CheckableListBinding binding;
   private HomeViewModel viewModel;
   /**
    * Holds every page received so far for the current view, and the adapter is built on this same
    * instance, so pages are appended to it rather than replacing it.
    */
   private CommunityModel communityModel = new CommunityModel();
   private EndlessScrollListener scrollListener;
   private HashMap _$_findViewCache;

   /**
    * The static accessors let the anonymous observer and listener classes reach the fields;
    * throwUninitializedPropertyAccessException throws, so the return is reached only with a
    * non-null binding.
    */
   public static final CheckableListBinding getBinding(CommunityFragment fragment) {
      CheckableListBinding fragmentBinding = fragment.binding;
      if (fragmentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return fragmentBinding;
   }

   public static final CommunityModel getCommunityModel(CommunityFragment fragment) {
      return fragment.communityModel;
   }

   public static final HomeViewModel getViewModel(CommunityFragment fragment) {
      HomeViewModel fragmentViewModel = fragment.viewModel;
      if (fragmentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      return fragmentViewModel;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…munity, container, false)");
      binding = (CheckableListBinding)inflated;
      // ViewModelProvider(this) scopes the HomeViewModel to this fragment rather than to the
      // hosting activity.
      ViewModel model = (new ViewModelProvider((ViewModelStoreOwner)this)).get(HomeViewModel.class);
      Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…omeViewModel::class.java)");
      viewModel = (HomeViewModel)model;
      // The fragment instance can outlive its view, so without this items from an earlier view
      // would stay and page 1, fetched next, would be appended after them again.
      communityModel.clear();
      HomeViewModel currentViewModel = viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // Paging starts at 1, and onLoadMore later asks for page + 1.
      currentViewModel.fetchGuidelines(1);
      CheckableListBinding currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      LinearLayout layout = currentBinding.leftLayout;
      Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityData");
      // All three sections and the check box start hidden. The first emission
      // from the view model decides which sections become visible.
      layout.setVisibility(View.GONE);
      currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      layout = currentBinding.middleLayout;
      Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityNoData");
      layout.setVisibility(View.GONE);
      currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      layout = currentBinding.rightLayout;
      Intrinsics.checkNotNullExpressionValue(layout, "binding.llSticky");
      layout.setVisibility(View.GONE);
      currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      CheckBox gotIt = currentBinding.checkBox;
      Intrinsics.checkNotNullExpressionValue(gotIt, "binding.gotIt");
      gotIt.setVisibility(View.GONE);
      currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      gotIt = currentBinding.checkBox;
      Intrinsics.checkNotNullExpressionValue(gotIt, "binding.gotIt");
      // The box shows checked when the guideline should no longer be shown:
      // shouldShowCommunityGuideline true gives unchecked, and false gives checked.
      gotIt.setChecked(!FittrPreferences.shouldShowCommunityGuideline(this.getContext()));
      currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Set after setChecked so the initial state does not fire it and rewrite the preference. It
      // stores the inverse of the box: checking passes false and unchecking passes true, the same
      // mapping used for the initial state.
      currentBinding.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean checked) {
            FittrPreferences.setCommunityGuidelineShown(CommunityFragment.this.getContext(), !checked);
         }
      }));
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
      CheckableListBinding listBinding = binding;
      if (listBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      RecyclerView recyclerView = listBinding.recyclerView;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvGuideline");
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManager);
      this.scrollListener = new EndlessScrollListener(linearLayoutManager) {
         @Override
         public void onLoadMore(int page, int count, RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "view");

            // Asks for the page after the one the listener reports, so page 1 gives
            // fetchGuidelines(2). The results arrive through the observer in onViewCreated, not
            // here.
            CommunityFragment.getViewModel(CommunityFragment.this).fetchGuidelines(page + 1);
         }
      };
      EndlessScrollListener listener = scrollListener;
      if (listener != null) {
         listBinding = binding;
         if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         // Added to the freshly inflated RecyclerView on each onCreateView, so a recreated view
         // gets its own listener.
         listBinding.recyclerView.addOnScrollListener((RecyclerView.OnScrollListener)listener);
      }

      CheckableListBinding rootBinding = binding;
      if (rootBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return rootBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      HomeViewModel currentViewModel = viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // getViewLifecycleOwner ties the observer to the current view, so LiveData drops it when the
      // view is destroyed and the next view registers its own instead of stacking observers.
      currentViewModel.getCommunityModelLiveEvent().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<CommunityModel>() {
         @Override
         public final void onChanged(CommunityModel model) {
            // A null emission leaves the list and the layout untouched.
            if (model != null) {
               if (model.size() > 0) {
                  // Appends rather than replaces, so the list grows page by page. An empty page
                  // adds nothing but still refreshes the adapter and the layout below.
                  CommunityFragment.getCommunityModel(CommunityFragment.this).addAll(model);
               }

               RecyclerView recyclerView = CommunityFragment.getBinding(CommunityFragment.this).recyclerView;
               Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvGuideline");
               // The adapter is created on the first emission for this view with the fragment's
               // CommunityModel. Later emissions append to that model and call
               // notifyDataSetChanged on the existing adapter.
               if (recyclerView.getAdapter() == null) {
                  CommunityAdapter adapter = new CommunityAdapter(CommunityFragment.getCommunityModel(CommunityFragment.this));
                  recyclerView.setAdapter((RecyclerView.Adapter)adapter);
               } else {
                  recyclerView.getAdapter().notifyDataSetChanged();
               }
               LinearLayout layout;
               // Only the accumulated total decides the layout. An empty later page does not bring
               // back the no-data view once items exist.
               if (CommunityFragment.getCommunityModel(CommunityFragment.this).size() == 0) {
                  layout = CommunityFragment.getBinding(CommunityFragment.this).leftLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityData");
                  layout.setVisibility(View.GONE);
                  layout = CommunityFragment.getBinding(CommunityFragment.this).rightLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llSticky");
                  layout.setVisibility(View.GONE);
                  layout = CommunityFragment.getBinding(CommunityFragment.this).middleLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityNoData");
                  layout.setVisibility(View.VISIBLE);
               } else {
                  layout = CommunityFragment.getBinding(CommunityFragment.this).middleLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityNoData");
                  layout.setVisibility(View.GONE);
                  layout = CommunityFragment.getBinding(CommunityFragment.this).leftLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llCommunityData");
                  layout.setVisibility(View.VISIBLE);
                  layout = CommunityFragment.getBinding(CommunityFragment.this).rightLayout;
                  Intrinsics.checkNotNullExpressionValue(layout, "binding.llSticky");
                  layout.setVisibility(View.VISIBLE);
               }
            }

         }
      }));
   }

   public void _$_clearFindViewByIdCache() {
      if (_$_findViewCache != null) {
         _$_findViewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      // After the view is torn down, _$_findViewCache is emptied so entries from this view are not
      // kept for the next one.
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }
}
