/*
 * Injection fills the fields in onAttach. onViewCreated then obtains the DashboardViewModel, binds
 * the list to it and starts a refresh. The adapter reads rows straight from the view model's
 * call-log list and redraws whenever the call-log LiveData emits. The selection is a collection of
 * room ids held in the view model: long presses toggle ids in it, and deleteCallLogs consumes and
 * empties it.
 */
package com.misarel.dashboard.calllog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.dashboard.DashboardViewModel;
import com.misarel.di.viewmodel.ViewModelFactory;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.api.ApiCalls;
import com.talvotra.data.DataManager;
import com.talvotra.model.CallLogs;

import java.util.ArrayList;

import dagger.android.support.AndroidSupportInjection;

/**
 * The dashboard's tab of calls: who called whom, audio or video. A long press selects a call
 * for deletion.
 */
public class CallHistoryFragment extends Fragment {

    /** Set by CallHistoryFragmentInjector. */
    ApiCalls apiService;
    ViewModelFactory viewModelFactory;

    private DashboardViewModel viewModel;
    private final CallLogRows adapter = new CallLogRows();

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs first, so apiService and viewModelFactory are set before the view is
        // created.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity() scopes the view model to the activity, so it and its selection outlive
        // this fragment's view.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(DashboardViewModel.class);
        CustomRecyclerView recyclerView = view.findViewById(R.id.view_list_call_logs);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        TextView emptyView = view.findViewById(R.id.text_empty_view);
        emptyView.setText(R.string.no_call_log);
        recyclerView.setEmptyView(emptyView);
        // The observer ignores the emitted value and redraws from getCallLogListAdapter(), so that
        // list must already hold the new logs when the LiveData fires. The view lifecycle owner
        // stops these updates once the view is destroyed.
        viewModel.getCallLogs().observe(getViewLifecycleOwner(), logs -> adapter.notifyDataSetChanged());
        viewModel.refresh();
    }

    /**
     * Deletes every call log when isClearAll is set, otherwise the selected ones, then reloads.
     */
    public void deleteCallLogs(boolean isClearAll) {
        if (isClearAll) {
            DataManager.callLogManager.clearAllCallLogs();
        } else if (!viewModel.getSelectedIds().isEmpty()) {
            // The ids are copied into a new list, so the clear below does not empty the collection
            // that was passed for deletion.
            DataManager.callLogManager.deleteCallLogsByRoomIds(new ArrayList<>(viewModel.getSelectedIds()));
        }
        // The selection is emptied in every branch, so no row stays marked after the reload.
        viewModel.getSelectedIds().clear();
        viewModel.refresh();
    }

    private class CallLogRows extends RecyclerView.Adapter<CallLogRows.Row> {

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_call_log_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            CallLogs log = viewModel.getCallLogListAdapter().get(position);
            holder.userView.setText(log.getFromUser() + " → " + log.getToUser());
            holder.typeView.setText(log.getCallType());
            // The activated state shows whether this room id is selected; it is set again on every
            // bind.
            holder.itemView.setActivated(viewModel.getSelectedIds().contains(log.getRoomId()));
            holder.itemView.setOnLongClickListener(v -> {
                // This toggles the selection: remove succeeds for an id that is already selected,
                // and otherwise the id is added.
                if (!viewModel.getSelectedIds().remove(log.getRoomId())) {
                    viewModel.getSelectedIds().add(log.getRoomId());
                }
                // Rebinding this row refreshes its activated state. The holder's current position
                // is used rather than the captured one, which may be stale.
                notifyItemChanged(holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // The count is zero until onViewCreated sets the view model, because the adapter is
            // created together with the fragment.
            return viewModel == null ? 0 : viewModel.getCallLogListAdapter().size();
        }

        class Row extends RecyclerView.ViewHolder {
            final TextView userView;
            final TextView typeView;

            Row(View itemView) {
                super(itemView);
                // The row layout's text_call_time view holds the call type, not a time.
                userView = itemView.findViewById(R.id.text_contact_name);
                typeView = itemView.findViewById(R.id.text_call_time);
            }
        }
    }
}
