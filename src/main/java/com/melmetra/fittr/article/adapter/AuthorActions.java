/*
 * Each author is bound into an inflated author_cell data binding. The single listener passed to
 * the constructor is handed to every AuthorViewHolder on bind. The adapter owns its list, and
 * setAuthors is the only way to change what is shown.
 */
package com.melmetra.fittr.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.author.viewholder.AuthorViewHolder;
import com.melmetra.fittr.databinding.AuthorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the home author carousel: one author_cell per author; a tap goes to the listener.
 */
public class AuthorActions extends RecyclerView.Adapter<AuthorViewHolder> {

    public interface AuthorClickListener {
        void openAuthorDetail(AuthorModel author);
    }

    private final AuthorClickListener listener;
    /**
     * The list is owned and only refilled, never replaced, so later edits to the caller's list do
     * not reach the adapter.
     */
    private final List<AuthorModel> authors = new ArrayList<>();

    public AuthorActions(AuthorClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter copies the given items. A null list empties the carousel instead of failing.
     */
    public void setAuthors(List<AuthorModel> authors) {
        this.authors.clear();
        if (authors != null) {
            this.authors.addAll(authors);
        }
        // The whole list is redrawn because the old and new contents are not compared.
        notifyDataSetChanged();
    }

    @Override
    public AuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The attach flag is false because RecyclerView attaches the row itself. Attaching it here
        // too would make it fail.
        AuthorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.author_cell, parent, false);
        return new AuthorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AuthorViewHolder holder, int position) {
        holder.bind(authors.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }
}
