/*
 * Binds a list of Trainer objects to coach rows in a RecyclerView. Each row shows the name,
 * remaining slots, a "recently joined" or "coached N people" line with an optional rating, a
 * tinted tier label and a profile picture, and a tap opens ProfileActivity for that trainer.
 * onCreateViewHolder inflates coaches_row_cell for view type 1, which getItemViewType returns for
 * every position. CoachViewHolder finds the child views once, so onBindViewHolder only fills them.
 * setCoaches swaps the list without notifying the adapter, so the caller must request the refresh
 * itself.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.Trainer;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class CoachListAdapter extends RecyclerView.Adapter<CoachListAdapter.CoachViewHolder> {

    /**
     * The adapter keeps the caller's list reference rather than a copy, so changes the owner makes
     * to it show up at the next count or bind.
     */
    private ArrayList<Trainer> coaches;
    /**
     * Used to load images, read strings and start the profile screen.
     */
    private Context context;
    private LayoutInflater inflater;

    public CoachListAdapter(Context context, ArrayList<Trainer> list) {
        this.context = context;
        coaches = list;
        // Built once from the constructor's context and reused for every row that is created.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final CoachViewHolder holder, final int position) {
        // The position indexes coaches directly, so it must be below getItemCount, which is the
        // list size.
        final Trainer trainer = coaches.get(position);
        try {
            // getItemViewType returns 1 for every position, so the default branch is not reached.
            switch (holder.getItemViewType()) {
                case 1:
                    try {
                        androidx.core.graphics.drawable.DrawableCompat.wrap(holder.packageType.getBackground());
                        try {
                            // Each tagged view carries this row's adapter position, so code that
                            // reads the tag gets the row index.
                            holder.packageType.setTag(Integer.valueOf(position));
                            holder.coachName.setTag(Integer.valueOf(position));
                            holder.slotsText.setTag(Integer.valueOf(position));
                            holder.coachName.setText(trainer.getName());
                            // This raw difference stays only when booked exceeds total. Otherwise
                            // the plural text below replaces it. A non-numeric slot string throws
                            // NumberFormatException, which the catch below handles, so every text
                            // set after this line keeps what the recycled holder last showed.
                            try {
                                holder.slotsText.setText((Integer.parseInt(trainer.getTotalSlots()) - Integer.parseInt(trainer.getBookedSlots())) + "");

                                // A recently joined trainer shows the joined text and no rating,
                                // and the coached count and rating are not read at all.
                                if (trainer.isRecentlyJoined) {
                                    holder.transformedText.setVisibility(View.VISIBLE);
                                    holder.transformedText.setText(context.getString(R.string.recently_joined));
                                    holder.ratingText.setVisibility(View.GONE);
                                } else {
                                    holder.transformedText.setVisibility(View.VISIBLE);
                                    // A null transformed count throws here, and the catch below
                                    // ends the texts at this point.
                                    String transformedFormatted = AppUtils.formatCompactNumber(trainer.getTotalTransformed().floatValue());
                                    holder.transformedText.setText("Coached " + transformedFormatted + " people");

                                    // The comparison is on the raw string, so a rating of exactly
                                    // "0.0" hides the view, while "0" or "0.00" still shows it.
                                    if (trainer.getRating() != null && !trainer.getRating().equals("0.0")) {
                                        holder.ratingText.setVisibility(View.VISIBLE);
                                        // A non-numeric rating throws NumberFormatException and stops
                                        // these texts here.
                                        float rating = Float.valueOf(trainer.getRating());
                                        // Parsing and then printing normalises the text, so "4.50"
                                        // is shown as "4.5".
                                        holder.ratingText.setText(String.valueOf(rating));
                                    } else {
                                        holder.ratingText.setVisibility(View.GONE);
                                    }
                                }
                                int totalSlots = Integer.parseInt(trainer.getTotalSlots());
                                int bookedSlots = Integer.parseInt(trainer.getBookedSlots());
                                // Example: total "10" and booked "3" give the plural text for 7.
                                // Total "5" and booked "5" give the empty-slots string. Total "10"
                                // and booked "12" skip this block.
                                if (totalSlots >= bookedSlots) {
                                    int availableSlots = totalSlots - bookedSlots;

                                    if (availableSlots > 0){
                                        holder.slotsText.setText(ResourceUtils.Companion.getQuantityString(R.plurals.numberOfSlotsAvailable, availableSlots, availableSlots));
                                    } else {
                                        holder.slotsText.setText(ResourceUtils.getString(R.string.empty_slots));
                                    }
                                }
                                // A null tier hides the label with INVISIBLE rather than GONE, so
                                // the label still takes up its space in the row.
                                if (trainer.getTierName() != null) {
                                    holder.packageType.setVisibility(View.VISIBLE);
                                    holder.packageType.setText(AppUtils.capitalizeFirst(trainer.getTierName()));
                                    // The background is reset from the resource before tinting. The
                                    // cast needs that drawable to be a GradientDrawable. A missing or
                                    // unparseable colour string throws, which the catch below handles.
                                    holder.packageType.setBackgroundResource(R.drawable.coach_pkg_elite_text_bg);
                                    ((GradientDrawable) holder.packageType.getBackground()).setColor(Color.parseColor(trainer.getColor()));
                                } else {
                                    holder.packageType.setVisibility(View.INVISIBLE);
                                }
                            } catch (RuntimeException e) {
                                // A missing or unparseable field ends only these texts; the picture and the
                                // click below still follow this trainer.
                                e.printStackTrace();
                            }
                            // The picture URL ("null" when missing) is the cache signature, so a changed URL loads
                            // afresh. RGB_565 uses 2 bytes per pixel instead of 4.
                            Glide.with(context).load(trainer.getProfilePicture()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop().signature(new ObjectKey(String.valueOf(trainer.getProfilePicture()))).format(DecodeFormat.PREFER_RGB_565)).thumbnail(0.0f).into(holder.coachImage);
                            // The listener captures the trainer from this bind, and rebinding a
                            // recycled holder replaces it, so a tap goes to the trainer the row
                            // now shows.
                            holder.coachLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        AppUtils.hideKeyboardForView(context, view);
                                        Intent i = new Intent(context, ProfileActivity.class);
                                        i.putExtra("is_coach", true);
                                        i.putExtra("profile_id", trainer.getFittrUserId());
                                        i.putExtra("profile_name", trainer.getUserName());
                                        // The user id and tier id are parsed as int for the
                                        // analytics call. A non-numeric value throws before
                                        // startActivity, so the tap only prints the trace and the
                                        // profile does not open.
                                        AnalyticsTracker.logCoachSelected(context, Integer.parseInt(trainer.getFittrUserId()), trainer.getName(), trainer.getTierName(), Integer.parseInt(trainer.getTierId()));
                                        context.startActivity(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // After a normal bind this leaves the switch. The catches below also
                            // break, so any failure in the picture load or listener setup just
                            // stops the bind.
                            break;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            break;
                        }
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        } catch (NumberFormatException e32) {
            e32.printStackTrace();
        }
    }

    @Override
    public CoachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 inflates a view. Any other type would pass null to the ViewHolder
        // constructor, which RecyclerView rejects with an exception.
        View itemView = null;
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.coaches_row_cell, parent, false);
                break;
        }
        return new CoachViewHolder(itemView);
    }

    public void setCoaches(ArrayList<Trainer> coaches) {
        this.coaches = coaches;
    }

    @Override
    public int getItemCount() {
        return this.coaches.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Holds the row's child views, found once per inflated row so that each rebind skips the
     * lookups.
     */
    class CoachViewHolder extends RecyclerView.ViewHolder {
        public ImageView coachImage;
        public CustomFittrTextView coachName;
        public LinearLayout coachLayout;
        public CustomFittrTextView packageType, slotsText;
        private TextView transformedText;
        private TextView ratingText;

        public CoachViewHolder(View itemView) {
            super(itemView);
            // Each cast needs the layout's view to be of that type. A mismatch throws
            // ClassCastException when the row is created.
            coachImage = (ImageView) itemView.findViewById(R.id.coach_image);
            coachName = (CustomFittrTextView) itemView.findViewById(R.id.coach_name);
            coachLayout = (LinearLayout) itemView.findViewById(R.id.layout_coach);
            packageType = (CustomFittrTextView) itemView.findViewById(R.id.package_type);
            slotsText = (CustomFittrTextView) itemView.findViewById(R.id.slots_available_text);
            ratingText = (TextView) itemView.findViewById(R.id.tv_coach_rating);
            transformedText = (TextView) itemView.findViewById(R.id.tv_transformed_count);
        }
    }
}
