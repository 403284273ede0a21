/*
 * Holds live-session chat comments for a RecyclerView and lets callers query and update them.
 * Older batches are inserted at the front by prependComments, and single comments are appended by
 * addComment. getFirstCommentId and containsComment read the list, and markCommentSent flips a
 * comment's send state and refreshes its row. Except markCommentSent, none of the mutators notify
 * the adapter, so callers must refresh the view themselves.
 */
package com.melmetra.fittr.livestream.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ChatMessageListCellBinding;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.livestream.comment_module.model.LiveSessionComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private Context context;
    /**
     * Index 0 holds the front of the most recently prepended batch; getFirstCommentId reads it.
     */
    @Nullable
    private ArrayList<LiveSessionComment> comments;

    public CommentListAdapter(@NotNull Context mContext) {
        super();
        this.context = mContext;
        comments = new ArrayList<>();
    }

    /**
     * Appends at the end without notifying; the caller must refresh the view.
     */
    public final void addComment(@NotNull LiveSessionComment comment) {
        comments.add(comment);
    }

    /**
     * Returns "0" when the list is empty or the first comment's id is null or empty; otherwise
     * returns that id.
     */
    @NotNull
    public final String getFirstCommentId() {
        if (comments == null || comments.isEmpty() || comments.get(0).getId() == null || StringsKt.equals(comments.get(0).getId(), "", true)) {
            return "0";
        } else {
            String id = comments.get(0).getId();
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return id;
        }
    }

    public final int getCommentCount() {
        return comments.size();
    }

    /**
     * Linear scan with case-insensitive id comparison; an empty list returns false at once.
     */
    public final boolean containsComment(@NotNull String id) {
        ArrayList<LiveSessionComment> commentList = comments;
        boolean found;
        Iterator iterator;
        if (commentList instanceof Collection && commentList.isEmpty()) {
            found = false;
        } else {
            iterator = commentList.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    found = false;
                    break;
                }

                Object element = iterator.next();
                LiveSessionComment comment = (LiveSessionComment) element;
                if (StringsKt.equals(comment.getId(), id, true)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    @Override
    public void onBindViewHolder(@NotNull CommentViewHolder holder, int position) {
        LiveSessionComment comment = (LiveSessionComment) comments.get(position);

        // The tags store the bind position and are rewritten on every rebind, so recycled views
        // never keep a stale position.
        holder.getBinding().message.setTag(position);
        holder.getBinding().userName.setTag(position);
        holder.getBinding().messageSending.setTag(position);
        holder.bindComment(comment);
        holder.getBinding().message.setText(comment.getComment());
        // A comment without a user profile throws NullPointerException here, so every listed
        // comment must carry one.
        UserProfile userProfile = comment.getUserProfile();
        if (userProfile == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            holder.getBinding().userName.setText(userProfile.getName());
            // The sending indicator stays visible until sendSuccess becomes true, for example
            // through markCommentSent.
            if (comment.getSendSuccess()) {
                holder.getBinding().messageSending.setVisibility(View.GONE);
            } else {
                holder.getBinding().messageSending.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    @NotNull
    public CommentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        ChatMessageListCellBinding binding = (ChatMessageListCellBinding) DataBindingUtil.inflate(layoutInflater, R.layout.chat_message_list_cell, parent, false);
        Context holderContext = this.context;
        return new CommentViewHolder(binding, holderContext);
    }

    /**
     * Inserts the whole batch at the front, keeping its own order; for [c, d] added before [a, b],
     * the result is [c, d, a, b]. The adapter is not notified.
     */
    public final void prependComments(@NotNull ArrayList<LiveSessionComment> comments) {
        this.comments.addAll(0, comments);
    }

    /**
     * Finds the first comment whose id matches case-insensitively, marks it sent and redraws only
     * that row. If nothing matches, it throws NullPointerException, so the id must already be in
     * the list.
     */
    public final void markCommentSent(@NotNull String id) {
        ArrayList<LiveSessionComment> commentList = comments;
        Iterator iterator = commentList.iterator();

        Object element;
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                LiveSessionComment comment = (LiveSessionComment) element;
                if (!StringsKt.equals(comment.getId(), id, true)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        LiveSessionComment foundComment = (LiveSessionComment) match;
        if (foundComment == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            foundComment.setSendSuccess(true);
            notifyItemChanged(comments.indexOf(foundComment));
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<LiveSessionComment> commentList = comments;
        if (commentList != null) {
            return commentList.size();
        } else {
            throw new NullPointerException();
        }
    }
}
