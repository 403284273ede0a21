package com.misarel.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of recent chats: the chat's name, its last message (or its typing state), time and unread
 * badge (its count, or empty for a chat marked unread); a selected jid shows as activated. A tap and a long press each go to their listener.
 */
public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.RecentViewHolder> {

    private final Context context;
    private final List<Recent> allRecents = new ArrayList<>();
    private final List<Recent> shownRecents = new ArrayList<>();
    private List<String> selectedJids = new ArrayList<>();
    private String typingJid;
    private OnItemClick onItemClick;
    private OnItemClick onItemLongClick;

    public interface OnItemClick {
        void onClick(Recent recent);
    }

    public RecentChatAdapter(Context context) {
        this.context = context;
    }

    /** selectedJids may be null when nothing can be selected. */
    public void setData(List<Recent> recents, List<String> selectedJids) {
        allRecents.clear();
        allRecents.addAll(recents);
        shownRecents.clear();
        shownRecents.addAll(recents);
        this.selectedJids = selectedJids == null ? new ArrayList<>() : selectedJids;
        notifyDataSetChanged();
    }

    /** Keeps the chats whose name contains the query, ignoring case; an empty query keeps all. */
    public void filter(String query) {
        shownRecents.clear();
        for (Recent recent : allRecents) {
            if (query == null || query.isEmpty()
                    || getName(recent).toLowerCase().contains(query.toLowerCase())) {
                shownRecents.add(recent);
            }
        }
    }

    public void setTypingJid(String typingJid) {
        this.typingJid = typingJid;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** A long-pressed row goes to this listener (the inbox selects it). */
    public void setOnItemLongClick(OnItemClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public Recent getItem(int position) {
        return shownRecents.get(position);
    }

    static String getName(Recent recent) {
        Roster roster = recent.getRoster();
        Vcard vcard = roster == null ? null : roster.getVcard();
        if (vcard != null && vcard.getNickName() != null && !vcard.getNickName().isEmpty()) {
            return vcard.getNickName();
        }
        return recent.getJid().split("@")[0];
    }

    /** The chat's last message: its text, or what media it is. */
    private String getLastMessageText(Recent recent) {
        Message message = recent.getMessage();
        MessageDetail body = message == null ? null : message.getMsgBody();
        String text = body == null ? "" : body.getMessage();
        if (TextUtils.isEmpty(text) && message != null && "image".equals(message.getMsgType())) {
            return context.getString(R.string.photo);
        }
        if (TextUtils.isEmpty(text) && message != null && "video".equals(message.getMsgType())) {
            return context.getString(R.string.video);
        }
        return text == null ? "" : text;
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recent_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
        Recent recent = shownRecents.get(position);
        holder.nameView.setText(getName(recent));
        holder.messageView.setText(recent.getJid().equals(typingJid) ? context.getString(R.string.typing_status)
                : getLastMessageText(recent));
        holder.timeView.setText(recent.getMsgTime() == null || recent.getMsgTime().isEmpty() ? ""
                : DateUtils.formatSameDayTime(Long.parseLong(recent.getMsgTime()) / 1000L, System.currentTimeMillis(),
                DateFormat.SHORT, DateFormat.SHORT));
        // A chat marked unread with nothing unread in it shows the badge without a count.
        holder.unreadView.setText(recent.getUnReadCount() > 0 ? String.valueOf(recent.getUnReadCount()) : "");
        holder.unreadView.setVisibility(recent.getUnReadCount() > 0 || recent.isUnread() ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(selectedJids.contains(recent.getJid()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(recent);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClick != null) {
                onItemLongClick.onClick(recent);
            }
            return onItemLongClick != null;
        });
    }

    @Override
    public int getItemCount() {
        return shownRecents.size();
    }

    static class RecentViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView messageView;
        final TextView timeView;
        final TextView unreadView;

        RecentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_chat_name);
            messageView = itemView.findViewById(R.id.text_chat_message);
            timeView = itemView.findViewById(R.id.text_chat_time);
            unreadView = itemView.findViewById(R.id.text_unseen_count);
        }
    }
}
