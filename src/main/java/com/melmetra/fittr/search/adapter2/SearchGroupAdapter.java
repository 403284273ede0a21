/*
 * A RecyclerView adapter whose rows are result groups, each a Users or Post object held in
 * postList. onBindViewHolder sets the group's subtitle and gives the cell a nested
 * SearchResultAdapter built from that group's list. The context for the nested layout managers is
 * captured in onCreateViewHolder. Tapping a title passes the group object to the optional
 * OnItemClickListener. addItems and clear change postList and then refresh the whole list.
 */
package com.melmetra.fittr.search.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SearchGroupItemBinding;
import com.melmetra.fittr.search_module.model.Post;
import com.melmetra.fittr.search_module.model.Users;

import java.util.ArrayList;

/**
 * Shows search results grouped by type (people, posts); each group holds its own nested list.
 */

public final class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupAdapter.GroupViewHolder> {


    /**
     * Holds Users or Post objects; any other type binds as an empty cell with only the title click
     * handler.
     */
    private ArrayList<Object> postList = new ArrayList<>();
    /**
     * Captured from the parent in onCreateViewHolder, which always runs before the first bind that
     * uses it.
     */
    private Context context;
    /**
     * Null when built with the no-argument constructor; title taps are then ignored.
     */
    private OnItemClickListener listener;


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Clears the list of groups.
     */
    public final void clear() {
        postList.clear();
        notifyDataSetChanged();
    }

    /**
     * Called when the title of a group is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(Object postItem);
    }

    public final OnItemClickListener getListener() {
        return listener;
    }

    public SearchGroupAdapter() {
    }

    public SearchGroupAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        Object object = postList.get(position);
        // The subtitle and nested adapter are reset first, so a group whose list is null or empty
        // does not show a reused holder's old content.
        holder.getBinding().subtitleText.setText("");
        holder.getBinding().setAdapter(null);
        if (object instanceof Users) {
            Users users = (Users) postList.get(position);
            // A group with a null or empty list binds no subtitle or nested list, and the holder
            // is left cleared.
            if (users.getList() != null && !users.getList().isEmpty()) {

                holder.getBinding().subtitleText.setText(users.getValue());
                // A new layout manager and nested adapter are created on every bind, replacing the
                // previous ones.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                holder.getBinding().list.setLayoutManager(layoutManager);
                // Nested scrolling is off so that scroll gestures go to the outer list rather than
                // the inner one.
                holder.getBinding().list.setNestedScrollingEnabled(false);
                holder.getBinding().list.setHasFixedSize(false);

                SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
                searchResultAdapter.setItems(users.getList(), true);
                holder.getBinding().setAdapter(searchResultAdapter);
            }
        } else if (object instanceof Post) {
            Post post = (Post) postList.get(position);
            if (post.getList() != null && !post.getList().isEmpty()) {

                holder.getBinding().subtitleText.setText(post.getValue());
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                holder.getBinding().list.setLayoutManager(layoutManager);
                holder.getBinding().list.setNestedScrollingEnabled(false);
                holder.getBinding().list.setHasFixedSize(false);

                SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
                searchResultAdapter.setItems(post.getList(), true);
                holder.getBinding().setAdapter(searchResultAdapter);
            }
        }
        // The listener is replaced on every bind; it reads the position at tap time, not the bound
        // position.
        holder.getBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION while the item is being removed or the
                // layout is pending, and the check skips the callback then.
                int adapterPosition = holder.getAdapterPosition();
                if (getListener() != null && adapterPosition != RecyclerView.NO_POSITION)
                    getListener().onItemClick(postList.get(adapterPosition));
            }
        });

    }

    /**
     * Inflates the group item cell.
     */
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        SearchGroupItemBinding binding = SearchGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupViewHolder(binding);
    }

    /**
     * Holds the binding of one group cell.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        private SearchGroupItemBinding binding;

        public GroupViewHolder(SearchGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final SearchGroupItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Adds groups to the list, optionally clearing the existing ones first.
     */
    public final void addItems(ArrayList<Object> postList, boolean clear) {
        // clear=true replaces the groups, and clear=false appends them, for example to add the
        // next page after the current groups.
        if (clear) {
            this.postList.clear();
        }
        this.postList.addAll(postList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }
}
