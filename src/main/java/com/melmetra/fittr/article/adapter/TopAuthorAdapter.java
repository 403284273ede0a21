/*
 * Each row binds an AuthorModel into a TopAuthorCellBinding. The click listener, set on every
 * bind, starts AuthorDetailActivity with that model as an extra. The adapter keeps its own list,
 * filled page by page by setAuthors.
 */
package com.melmetra.fittr.article.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.activity.AuthorDetailActivity;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.databinding.TopAuthorCellBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of top authors: page 1 replaces the list, later pages are appended. A tap opens the
 * author's details.
 */
public class TopAuthorAdapter extends RecyclerView.Adapter<TopAuthorAdapter.TopAuthorHolder> {

    private final Context context;
    private final List<AuthorModel> authors = new ArrayList<>();

    public TopAuthorAdapter(Context context) {
        this.context = context;
    }

    /**
     * A pageNo of 0 or a negative one also clears the list, like page 1. For example, page 1 with
     * 10 authors and then page 2 with 10 gives 20 rows. The page must not be null, because addAll
     * would throw.
     */
    public void setAuthors(List<AuthorModel> page, int pageNo) {
        if (pageNo <= 1) {
            authors.clear();
        }
        authors.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public TopAuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopAuthorHolder(TopAuthorCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TopAuthorHolder holder, int position) {
        AuthorModel author = authors.get(position);
        holder.binding.setAuthor(author);
        // The lambda captures this bind's author, so a recycled holder gets a new listener
        // pointing at its new author.
        holder.binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(context, AuthorDetailActivity.class);
            // Intent.putExtra accepts this object only if AuthorModel is Parcelable or
            // Serializable. The details screen must read it back under the same key.
            intent.putExtra("EXTRA_AUTHOR_DETAILS", author);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    /**
     * The holder keeps the binding so onBindViewHolder can set the author without calling
     * findViewById.
     */
    static class TopAuthorHolder extends RecyclerView.ViewHolder {
        final TopAuthorCellBinding binding;

        TopAuthorHolder(TopAuthorCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
