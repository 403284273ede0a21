/*
 * Sets up the enrolments screen. The first step inflates the data-bound layout and creates the
 * client list adapter. That adapter fills the recycler and is also bound to the layout as its
 * stats. The second step observes three LiveData streams from a fragment-scoped view model:
 * settlements, performance and enrolments. Each result is pushed into the binding or the adapter.
 * It then asks the view model to load all three, sending the device time zone and a range from the
 * first of this month to today as dd-MM-yyyy strings.
 */
package com.melmetra.fittr.consultant_enrolments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.clients.adapter.ClientListAdapter;
import com.melmetra.fittr.consultant_dashboard.viewmodel.EnrolmentsViewModel;
import com.melmetra.fittr.databinding.DashboardBinding;
import com.melmetra.fittr.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The coach's enrolments tab: performance figures, the month's settlement summary and the clients
 * enrolled from the first of the month to today.
 */
public class EnrolmentsFragment extends BaseFragment {

    private DashboardBinding binding;
    private ClientListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enrolments, container, false);
        // This is the client list adapter in the clients adapter package, which takes a Context.
        adapter = new ClientListAdapter(getContext());
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        // The same adapter that holds the rows is bound as the layout's stats variable.
        binding.setStats(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes and is shared
        // by all three observers.
        EnrolmentsViewModel viewModel = new ViewModelProvider(this).get(EnrolmentsViewModel.class);
        // The view's lifecycle owner stops delivery once the view is destroyed, and prevents
        // duplicate observers when the view is re-created.
        viewModel.getSettlements().observe(getViewLifecycleOwner(), settlements -> binding.setSettlements(settlements));
        viewModel.getPerformance().observe(getViewLifecycleOwner(), performance -> binding.setPerformance(performance));
        viewModel.getEnrolments().observe(getViewLifecycleOwner(), enrolments -> {
            // The filter type from the pair's second value is set before the clients from its
            // first value, so the rows are built with that filter.
            adapter.setFilterType(enrolments.getSecond());
            adapter.updateClients(enrolments.getFirst(), true, 0);
        });

        // On the first of the month, startDate and endDate are the same string.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        // The clone is needed because setting DAY_OF_MONTH on today itself would move the end date
        // as well.
        Calendar monthStart = (Calendar) today.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = format.format(monthStart.getTime());
        String endDate = format.format(today.getTime());
        // The same time zone id goes to all three loads.
        String timezone = AppUtils.getTimeZoneId();
        viewModel.loadPerformance(timezone);
        viewModel.loadSettlements(startDate, timezone, endDate);
        viewModel.loadEnrolments(startDate, timezone, endDate, 0, 1);
    }
}
