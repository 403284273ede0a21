/*
 * Binds a list of announcements to one row layout, styling each row by its read flag. Tapping a
 * row posts an ItemClickEvent on the default EventBus carrying the tapped datum in a Bundle. The
 * hide button sends the announcement id to the hide endpoint, and only a success reply removes
 * that datum from the list and redraws. The list is held by reference, so the caller,
 * getAnnouncements and this adapter all work on the same list, and any change made from outside
 * needs a notify call to show.
 */
package com.melmetra.fittr.notifications.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.model.AnnouncementDatum;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class  AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {

    private Context context;

    /**
     * Replaced by the constructor's list without copying, so the default empty list is only used
     * if no list is passed in.
     */
    private ArrayList<AnnouncementDatum> announcements = new ArrayList<>();

    public ArrayList<AnnouncementDatum> getAnnouncements() {
        return announcements;
    }

    public AnnouncementAdapter(ArrayList<AnnouncementDatum> announcements, Context context) {
        this.announcements = announcements;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, final int position) {
        // The position comes from RecyclerView and must be within the list size that getItemCount
        // reported.
        final AnnouncementDatum datum = this.announcements.get(position);
        // Any exception while binding is printed and leaves the row partly bound instead of
        // crashing the list.
        try {
            holder.titleView.setText(datum.getTitle());
            // The bound position is stored on the row layout as its tag; it is refreshed on each
            // bind because holders are reused.
            holder.layout.setTag(position);
            // A null createdAt shows an empty time rather than failing; the value is narrowed to
            // int before it is formatted as relative time.
            holder.timeView.setText(datum.getCreatedAt() != null ? AppUtils.getRelativeTimeFromEpoch(datum.getCreatedAt().intValue()) : "");

            // The listener captures this bind's datum and is replaced on every bind, so a recycled
            // holder always posts the announcement it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ItemClickEvent itemClickEvent = new ItemClickEvent();
                    Bundle bundle = new Bundle();
                    // Subscribers tell the event apart by the "Action" value and read the
                    // announcement back under the "ExtraSerializable" key as a Parcelable.
                    bundle.putString("Action", "ItemClick");
                    bundle.putParcelable("ExtraSerializable", datum);
                    itemClickEvent.setBundle(bundle);
                    EventBus.getDefault().post(itemClickEvent);
                }
            });

            // Badge, typeface and both colors are set in both branches because holders are
            // recycled; setting only one state would let a read row keep a previous unread row's
            // bold title or badge.
            holder.unreadBadge.setVisibility(datum.getIsRead() ? View.GONE : View.VISIBLE);

            if(datum.getIsRead()) {
                holder.titleView.setTypeface(Typeface.DEFAULT);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.notification_read_cell_color));
                holder.divider.setBackgroundColor(context.getResources().getColor(R.color.notification_read_divider_color));
            }
            else {
                holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.notification_unread_cell_color));
                holder.divider.setBackgroundColor(context.getResources().getColor(R.color.notification_unread_divider_color));
            }



            holder.hideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The server gets the id as a string under "announcement_id" in the JSON body.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("announcement_id", datum.getId().toString());
                    JSONObject parameters = new JSONObject(map);
                    String url = "https://api.fitness-app.example/v8/client/hideannouncement";

                    // The reply goes to this anonymous listener rather than to the adapter, and
                    // the tapped view is passed along with request code 1.
                    ApiClient.sendJsonRequestWithFlagsAndView(context, 1, 2, url, parameters, new ResponseListener() {
                        @Override
                        public void onResponse(int i, JSONObject jSONObject) {
                            try {

                                // The row is removed only on success; onError2 leaves the list
                                // unchanged. The datum, not the bound position, is removed, so a
                                // reply that comes after another row was hidden, or a second
                                // reply for the same row, removes no other announcement.
                                announcements.remove(datum);
                                // A full redraw is used instead of notifyItemRemoved, so every
                                // remaining row is rebound and gets its new position tag.
                                AnnouncementAdapter.this.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError2(int i, JSONObject jSONObject) {

                        }

                        @Override
                        public void onArrayResponse(int i, JSONArray jSONArray) {

                        }

                    }, false, false, view);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binds don't search the
     * view tree again.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView announcementImage;
        private ImageView hideButton;
        private TextView timeView;
        private ConstraintLayout layout;
        private ImageView unreadBadge;
        View divider ;
        public AnnouncementViewHolder(View itemView, Context context, ArrayList<AnnouncementDatum> announcements) {
            super(itemView);
            new ArrayList<>();

            // The casts expect announcement_cell to hold these ids with these view types; a
            // missing id leaves the field null, and the later bind then throws and is caught
            // there.
            titleView = (TextView) itemView.findViewById(R.id.announcement_title);
            announcementImage = (ImageView) itemView.findViewById(R.id.img_announcement);
            hideButton = (ImageView) itemView.findViewById(R.id.hide_announcement);
            timeView = (TextView) itemView.findViewById(R.id.announcement_time);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout_announcement);
            unreadBadge = (ImageView)itemView.findViewById(R.id.unread_badge);
            divider = (View)itemView.findViewById(R.id.divider_view);

        }
    }

    @Override
    public int getItemCount() {
        return this.announcements.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses type 1, so onCreateViewHolder always takes its inflating branch; it
        // builds holders only for type 1.
        return 1;
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnnouncementViewHolder viewHolder = null ;

        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params are applied.
            View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_cell, parent, false));
            viewHolder = new AnnouncementAdapter.AnnouncementViewHolder(view, context, this.announcements);
        }

        return viewHolder;
    }

    /**
     * Swaps the list reference without notifying; the caller must call a notify method for the
     * rows to change.
     */
    public void setAnnouncements(ArrayList<AnnouncementDatum> announcements) {
        this.announcements = announcements;
    }

    /**
     * EventBus message for a row tap; the Bundle holds the action name and the tapped
     * announcement.
     */
    public static class ItemClickEvent {
        Bundle bundle;

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
