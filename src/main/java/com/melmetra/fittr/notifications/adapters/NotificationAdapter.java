/*
 * Binds a list of Notification objects to rows of notification_list_item, one row per entry in
 * list order. The adapter keeps the caller's list itself; setNotifications only swaps the
 * reference and leaves redrawing to the caller.
 */
package com.melmetra.fittr.notifications.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.notifications.model.Notification;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The notification list: each row shows its message (bold while unread) and a hide icon, which
 * posts a sticky NotificationHideEvent carrying the row's notification.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private ArrayList<Notification> notifications;
    private final Context context;

    public NotificationAdapter(ArrayList<Notification> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    public void setNotifications(ArrayList<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.message.setText(notification.getMessage());
        // Only the exact string "0" gives bold; null or any other value gives normal. The typeface
        // is set in both cases because a recycled holder keeps the style of the row it showed
        // before.
        holder.message.setTypeface(null, "0".equals(notification.getIsRead()) ? Typeface.BOLD : Typeface.NORMAL);
        // The lambda captures this row's notification and replaces the listener left from an
        // earlier binding; as a sticky event it stays with EventBus, so a subscriber that
        // registers later still receives the latest one.
        holder.hide.setOnClickListener(v -> EventBus.getDefault().postSticky(new NotificationHideEvent(notification)));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Looks the two views up once per inflated row, so binding does not search the layout again.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final TextView message;
        final ImageView hide;

        NotificationViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.notification_message);
            hide = itemView.findViewById(R.id.notification_hide);
        }
    }

    /**
     * Carries the notification to hide; getBundle returns that same object, not an Android Bundle.
     */
    public static class NotificationHideEvent {
        private final Notification bundle;

        public NotificationHideEvent(Notification bundle) {
            this.bundle = bundle;
        }

        public Notification getBundle() {
            return bundle;
        }
    }
}
