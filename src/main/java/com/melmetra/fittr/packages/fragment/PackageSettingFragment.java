/*
 * Shows the coach's packages in a RecyclerView and switches to the empty container when there are
 * none. onCreateView builds the list and attaches the single adapter; onViewCreated observes the
 * packages LiveData of CoachPackagesViewModel with the view's lifecycle and then requests the
 * data, so every reply, even a null model, goes through showPackages. Whether a row is open lives
 * only in its views, and rebinding closes it again.
 */
package com.melmetra.fittr.packages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant.viewmodel.CoachPackagesViewModel;
import com.melmetra.fittr.consultant_package.model.Package;
import com.melmetra.fittr.consultant_package.model.PackagesModel;
import com.melmetra.fittr.databinding.FragmentPackagesBinding;
import com.melmetra.fittr.databinding.PackageItemBindingBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The coach's packages tab of the profile settings: the packages the coach offers, each row
 * opening to show its details. An empty reply shows the empty view.
 */
public class PackageSettingFragment extends BaseFragment {

    private FragmentPackagesBinding binding;
    /**
     * Created once with the fragment and reattached when the view is recreated, so it keeps the
     * last list it was given.
     */
    private final PackagesAdapter adapter = new PackagesAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_packages, container, false);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemsList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model and its LiveData outlive a recreated view for
        // as long as the fragment itself lasts.
        CoachPackagesViewModel viewModel = new ViewModelProvider(this).get(CoachPackagesViewModel.class);
        // Observing with the view's lifecycle stops delivery once the view is destroyed, so
        // showPackages never runs against a binding from a destroyed view.
        viewModel.getPackages().observe(getViewLifecycleOwner(), this::showPackages);
        // Runs on every view creation, so the packages are asked for again each time the view is
        // rebuilt.
        viewModel.requestPackages();
    }

    private void showPackages(PackagesModel model) {
        // A null model or a null package list becomes an empty list, so the adapter never holds
        // null; for example, a reply with no packages makes the container visible and hides the
        // list.
        List<Package> packages = model != null && model.getPackages() != null ? model.getPackages() : new ArrayList<>();
        adapter.setPackages(packages);
        binding.container.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
        binding.itemsList.setVisibility(packages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static final class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackageHolder> {
        private List<Package> packages = new ArrayList<>();

        void setPackages(List<Package> packages) {
            this.packages = packages;
            // The whole list is replaced, so every visible row is bound again.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PackageHolder(PackageItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
            // A recycled holder may still be open from another package, so each bind closes the
            // row without animation and sets the arrow back to 0 degrees before showing the new
            // package.
            holder.binding.expandableLayout.setExpanded(false, false);
            holder.binding.expandIcon.setRotation(0f);
            holder.binding.setPackage(packages.get(position));
            holder.binding.titleText.setText(packages.get(position).getPackageDescription());
            // Applies the pending binding at once rather than on the next frame, so the row has
            // its final content before it is measured.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        static final class PackageHolder extends RecyclerView.ViewHolder {
            final PackageItemBindingBase binding;

            PackageHolder(PackageItemBindingBase binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The callback is set once per holder and acts only on this holder's views; the
                // package argument is not used. The arrow follows isExpanded read right after
                // toggle: 180 degrees when it reports open, 0 otherwise.
                binding.setOnItemClickCallback((view, consultantPackage) -> {
                    binding.expandableLayout.toggle();
                    binding.expandIcon.setRotation(binding.expandableLayout.isExpanded() ? 180f : 0f);
                });
            }
        }
    }
}
