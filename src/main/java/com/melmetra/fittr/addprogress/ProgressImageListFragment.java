/*
 * Shows the host activity's progress pictures as a horizontal list that moves one picture per
 * swipe, backed by a ProgressPicViewModel it shares with that activity. Once the view exists, the
 * fragment reads its paging arguments and builds the adapter and scroll listener. It then observes
 * the picture list and the selected position, so list changes refresh the adapter and selections
 * scroll to that picture. Reaching the end of the list asks the view model for the next page, and
 * the page callback tells the scroll listener whether to keep loading. A delete tap opens a
 * confirmation dialog before the view model deletes the picture, and an empty list closes the
 * screen through the host's back press.
 */
package com.melmetra.fittr.addprogress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.FragmentProgressFullImageListBinding;
import com.melmetra.fittr.progress.PageLoadListener;
import com.melmetra.fittr.progress.adapter2.ProgressImagePreviewAdapter;
import com.melmetra.fittr.progress.adapter2.ProgressImageViewHolder;
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;
import com.melmetra.fittr.progress_new.model.ProgressPic;
import com.melmetra.fittr.search.adapter.BottomReachedScrollListener;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProgressImageListFragment extends BaseFragment implements ProgressImageViewHolder.ProgressImageListener {

    /**
     * Obtained from the host activity's provider in onCreateView, so the activity and its other
     * fragments get this same instance; every later method assumes it is set.
     */
    private ProgressPicViewModel viewModel;

    private FragmentProgressFullImageListBinding binding;
    private ProgressImagePreviewAdapter adapter;
    /**
     * Read from the show_filter_results argument and passed to each page load, so further pages
     * use the same filter.
     */
    private boolean showFilterResults;
    /**
     * Page the caller had reached, from the page_no argument (0 when absent); it seeds the scroll
     * listener's page counter.
     */
    private int pageNo;

    private BottomReachedScrollListener previewScrollListener;
    private HashMap _$_findViewCache;

    private final void observeViewModel() {
        this.viewModel.getProgressPics().observe(getViewLifecycleOwner(), new Observer<ArrayList<ProgressPic>>() {
            @Override
            public final void onChanged(ArrayList<ProgressPic> arrayList) {
                // An empty list leaves nothing to page through, so the screen is closed through
                // the host's back handling rather than showing an empty pager.
                if (arrayList.size() == 0) {
                    ComponentActivity host = ProgressImageListFragment.this.getHostActivity();
                    if (host != null) {
                        host.onBackPressed();
                    }
                    return;
                }
                // setupRecyclerView runs before this observer is registered, so the adapter
                // normally exists and only its list is swapped; setItems does not notify, hence
                // the explicit refresh.
                if (ProgressImageListFragment.this.adapter != null) {
                    ProgressImagePreviewAdapter adapter = ProgressImageListFragment.this.adapter;
                    if (adapter != null) {
                        adapter.setItems(arrayList);
                    }
                    ProgressImagePreviewAdapter adapter2 = ProgressImageListFragment.this.adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    ProgressImageListFragment progressImageListFragment = ProgressImageListFragment.this;
                    progressImageListFragment.adapter = new ProgressImagePreviewAdapter(progressImageListFragment.getContext(), (List) ProgressImageListFragment.this.viewModel.getProgressPics().getValue(), ProgressImageListFragment.this);
                    ProgressImageListFragment.this.binding.setListItem(ProgressImageListFragment.this.adapter);
                }
                ProgressImagePreviewAdapter adapter3 = ProgressImageListFragment.this.adapter;
                if (adapter3 != null) {
                    adapter3.notifyDataSetChanged();
                }
                // A null selection counts as 0, and 0 is skipped because a freshly bound list
                // already starts at its first item.
                Integer value = ProgressImageListFragment.this.viewModel.getSelectedPosition().getValue();
                if (value == null) {
                    value = 0;
                }
                int intValue = value.intValue();
                if (intValue != 0) {
                    ProgressImageListFragment.this.binding.recyclerView.scrollToPosition(intValue);
                }
            }
        });
        // Separate observer, so a change to the selection alone also moves the list, not only a
        // new picture list.
        this.viewModel.getSelectedPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                if (num != null && num.intValue() != 0) {
                    RecyclerView recyclerView = ProgressImageListFragment.this.binding.recyclerView;
                    recyclerView.scrollToPosition(num.intValue());
                }
            }
        });
    }

    @Override
    public void onBackClicked(int i) {
        // The position is ignored; back from any picture leaves through the host.
        ComponentActivity host = getHostActivity();
        if (host != null) {
            host.onBackPressed();
        }
    }

    @Override
    public void onDeleteClicked(final int i) {
        // Only Yes deletes, passing the tapped adapter position to the view model; No gets the
        // do-nothing listener.
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(getContext());
        AppResources.Companion companion = AppResources.Companion;
        alertDialogHelper.setTitle(companion.getString(R.string.are_you_sure));
        alertDialogHelper.setDescription(companion.getString(R.string.this_will_be_deleted_permanently));
        alertDialogHelper.setPositiveButton(companion.getString(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public final void onAction() {
                ProgressImageListFragment.this.viewModel.deletePic(i);
            }
        });
        alertDialogHelper.setNegativeButton(companion.getString(R.string.action_no), NoOpDialogCallback.INSTANCE);
        alertDialogHelper.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view model comes from the activity's ViewModelProvider rather than the fragment's,
        // which is what shares its state with the host; with no host activity this throws.
        FragmentActivity fragmentActivity = getHostActivity();
        if (fragmentActivity != null) {
            ViewModel viewModel2 = new ViewModelProvider(fragmentActivity).get(ProgressPicViewModel.class);
            this.viewModel = (ProgressPicViewModel) viewModel2;
            ViewDataBinding e = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_progress_full_image_list, viewGroup, false);
            this.binding = (FragmentProgressFullImageListBinding) e;
            return this.binding.getRoot();
        }
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view lookups so they do not outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        try {
            // If the host is not the list activity, the cast throws, the ClassCastException is
            // caught and printed, and the toolbar is left unchanged.
            BaseActivity baseActivity = (ProgressImagesListActivity) getContext();
            if (baseActivity != null) {
                baseActivity.setBackButtonVisibility(false);
                baseActivity.setToolbarVisibility(false);
                baseActivity.setToolbarTitleText("");
                baseActivity.setToolbarElevation(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments are read before setupRecyclerView, which uses pageNo, and the list is built
        // before observing, so the observer finds an adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.showFilterResults = arguments.getBoolean("show_filter_results", false);
            this.pageNo = arguments.getInt("page_no", 0);
        }
        setupRecyclerView();
        observeViewModel();
    }

    public final void setupRecyclerView() {
        Context context = getContext();
        ProgressPicViewModel viewModel2 = this.viewModel;
        // Starts from whatever list the view model already holds; later lists arrive through the
        // observer.
        this.adapter = new ProgressImagePreviewAdapter(context, (List) viewModel2.getProgressPics().getValue(), this);
        ProgressImagePreviewAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            // Must be set before any holder is created, because the adapter passes the flag to
            // each holder only at creation.
            adapter2.setDeleteEnabled(this.viewModel.isClientScoped());
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.binding.setListItem(this.adapter);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        this.previewScrollListener = new BottomReachedScrollListener() {
            @Override
            public void onLoadMore(int page) {
                // Asks for the page after the one the listener reports, keeping the same filter
                // flag.
                ProgressImageListFragment.this.viewModel.loadPage(page + 1, ProgressImageListFragment.this.showFilterResults, new PageLoadListener() {
                    @Override
                    public void onPageLoaded(boolean loaded) {
                        // True means an empty (last) page came back: the scroll listener then
                        // stops asking for more.
                        ProgressImageListFragment.this.previewScrollListener.setLoading(loaded);
                    }
                });
            }
        };
        RecyclerView recyclerView2 = this.binding.recyclerView;
        recyclerView2.addOnScrollListener(this.previewScrollListener);
        // Seeds the listener with the page_no argument, so paging continues from the caller's
        // page.
        this.previewScrollListener.setPage(this.pageNo);
        // PagerSnapHelper settles each swipe on a single item, giving one picture per page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this.binding.recyclerView);
    }

    @Override
    protected boolean isBackHandled() {
        return false;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
