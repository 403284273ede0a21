package com.misarel.dashboard.recent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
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

import com.misarel.R;
import com.misarel.adapters.RecentChatAdapter;
import com.misarel.dashboard.DashboardViewModel;
import com.misarel.di.viewmodel.ViewModelFactory;
import com.misarel.newchat.ChatActivity;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.model.Recent;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The dashboard's tab of recent chats; a tap opens the conversation. A long press selects a chat
 * (into the view model's selectedRecentChats); while any is selected, a tap selects or deselects.
 */
public class ChatFragmentComponent extends Fragment {

    /** Set by RecentAdapterInjector. */
    Application application;
    ViewModelFactory viewModelFactory;

    private DashboardViewModel viewModel;
    private RecentChatAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_chats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(DashboardViewModel.class);
        CustomRecyclerView recyclerView = view.findViewById(R.id.view_list_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecentChatAdapter(requireContext());
        recyclerView.setAdapter(adapter);
        TextView emptyView = view.findViewById(R.id.text_empty_view);
        emptyView.setText(R.string.msg_no_chats);
        recyclerView.setEmptyView(emptyView);
        adapter.setOnItemClick(recent -> {
            if (viewModel.getSelectedRecentChats().isEmpty()) {
                openChat(recent);
            } else {
                toggleSelection(recent);
            }
        });
        adapter.setOnItemLongClick(this::toggleSelection);
        viewModel.getRecentDiffObservable().observe(getViewLifecycleOwner(),
                diff -> adapter.setData(viewModel.getRecentChatListAdapter(), selectedJids()));
        viewModel.getSearchKeyLiveData().observe(getViewLifecycleOwner(), key -> refreshRecentChats());
        viewModel.getTypingStatusLiveData().observe(getViewLifecycleOwner(),
                status -> adapter.setTypingJid(status.getThird() ? status.getFirst() : null));
    }

    /** Loaded each time the tab shows, so a chat read meanwhile no longer counts its messages unread. */
    @Override
    public void onResume() {
        super.onResume();
        refreshRecentChats();
    }

    private void openChat(Recent recent) {
        startActivity(new Intent(requireContext(), ChatActivity.class)
                .putExtra("jid", recent.getJid())
                .putExtra("chat_type", recent.getRoster() == null ? "chat" : recent.getRoster().getRosterType()));
    }

    private void toggleSelection(Recent recent) {
        List<Recent> selected = viewModel.getSelectedRecentChats();
        int index = selectedJids().indexOf(recent.getJid());
        if (index < 0) {
            selected.add(recent);
        } else {
            selected.remove(index);
        }
        adapter.setData(viewModel.getRecentChatListAdapter(), selectedJids());
        onSelectionChanged(selected.size());
    }

    private List<String> selectedJids() {
        List<String> jids = new ArrayList<>();
        for (Recent recent : viewModel.getSelectedRecentChats()) {
            jids.add(recent.getJid());
        }
        return jids;
    }

    /** Told the number of selected chats after each change; the inbox's tab shows its actions. */
    protected void onSelectionChanged(int count) {
    }

    public void refreshRecentChats() {
        viewModel.loadRecentChats();
    }

    public void refreshMuteStatus() {
        refreshRecentChats();
    }

    /** A "composing" status (any case) shows the chat as typing; anything else clears it. */
    public void updateTypingStatus(String singleOrGroupJid, String userId, String typingStatus) {
        adapter.setTypingJid("composing".equalsIgnoreCase(typingStatus) ? singleOrGroupJid : null);
    }
}
