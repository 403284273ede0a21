/*
 * Screen that shows a privacy policy page in a WebView with a progress bar. onCreateView gets the
 * view model scoped to the host activity and inflates the data-bound layout. onViewCreated starts
 * the fetch and then observes two LiveData streams tied to the view lifecycle: HTML content loads
 * into the WebView and the loading flag shows or hides the progress bar. The fetch needs the
 * policy type already set on that activity-scoped view model, so the host must call setPolicyType
 * before this view is created.
 */
package com.melmetra.fittr.privacypolicy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.WebViewBinding;
import com.melmetra.fittr.privacypolicy.viewmodel.PrivacyPolicyViewModel;

import java.util.HashMap;

/**
 * This Fragment will be used for showing Privacy policy screen
 */

public final class PrivacyPolicyFragment extends BaseFragment {
    public WebViewBinding binding;
    public PrivacyPolicyViewModel viewModel;
    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the activity, so the instance whose type the host set is the one fetched from
        // here.
        viewModel = new ViewModelProvider(getActivity()).get(PrivacyPolicyViewModel.class);

        binding = (WebViewBinding)
                DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetching before observing loses nothing, because LiveData gives a new observer its
        // latest value, such as the loading flag just set to true.
        viewModel.fetchPrivacyPolicy();

        observeViewModel();
    }

    public final void observeViewModel() {
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(),
                new Observer<String>() {
            @Override
            public final void onChanged(String content) {
                // Null or empty content returns early, so the WebView keeps whatever it showed
                // before, for example when the response had no pages.
                if ((content == null) || (content.length() == 0))
                    return;

                // The HTML string is loaded directly as UTF-8 text/html with empty base and
                // history URLs.
                getBinding().webView.loadDataWithBaseURL("", content, "text/html",
                        "UTF-8", "");
            }
        });

        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(),
                new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                ProgressBar progressBar = getBinding().progressBar;
                // True shows the progress bar and false removes it from the layout with GONE.
                progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final WebViewBinding getBinding() {
        return binding;
    }

    /**
     * The cache is only cleared when it has been created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache when the view is torn down, so no entries outlive the view.
        _$_clearFindViewByIdCache();
    }
}
