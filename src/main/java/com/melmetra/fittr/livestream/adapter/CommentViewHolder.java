/*
 * Row holder for a chat comment that keeps the cell's data binding, so the adapter can both set
 * the layout variable and write the bound views directly.
 */
package com.melmetra.fittr.livestream.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ChatMessageListCellBinding;
import com.melmetra.fittr.livestream.comment_module.model.LiveSessionComment;

import org.jetbrains.annotations.NotNull;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ChatMessageListCellBinding binding;

    public CommentViewHolder(@NotNull ChatMessageListCellBinding binding, @NotNull Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Exposes the whole comment to the layout's binding expressions; CommentListAdapter still sets
     * message text, name and indicator by hand afterwards.
     */
    public final void bindComment(@NotNull LiveSessionComment message) {
        // 62 is the layout's data-binding variable id
        this.binding.setVariable(62, message);
    }

    @NotNull
    public final ChatMessageListCellBinding getBinding() {
        return this.binding;
    }
}
