/*
 * Shows a horizontal strip of session attendee avatars, each opening that attendee's profile when
 * tapped. The list starts empty and grows only through addAttendees, which also records how many
 * attendees the server reports. The last loaded row shows a "more" label whenever that count
 * exceeds the loaded list. Tapping the label calls an OnMoreClickListener if one is set.
 * setTotalCount supplies a separate number, which is what the label actually displays.
 */
package com.melmetra.fittr.livestream.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.livestream.model.SessionAttendee;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder> {
    /**
     * Attendees loaded so far, in arrival order; batches are appended and nothing is ever removed.
     */
    private final List<SessionAttendee> attendees;
    /**
     * Count passed with the most recent batch, compared against the list size to decide whether
     * the "more" label appears.
     */
    private int attendeeCount;
    /**
     * Only used to compute the number shown in the "more" label; it is set independently of
     * attendeeCount, so the two can differ.
     */
    private int totalCount;
    private final Context context;
    private OnMoreClickListener listener;

    public AttendeeAdapter(@NotNull Context mContext) {
        super();
        this.context = mContext;
        this.attendees = (List) (new ArrayList());
    }

    @Override
    public void onBindViewHolder(@NotNull final AttendeeViewHolder holder, int position) {
        if (this.attendees == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        final SessionAttendee attendee = (SessionAttendee) this.attendees.get(position);
        // Uses the profile drawable as both placeholder and error image, so a missing or failed
        // picture still shows an avatar.
        Glide.with(this.context).load(attendee.getProfilePicture()).apply(((RequestOptions) (new RequestOptions()).placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)).centerCrop()).into(holder.getImage());
        holder.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Passes is_coach, profile_id and profile_name so the profile screen can open
                // without looking the user up first.
                Intent profileIntent = new Intent(AttendeeAdapter.this.context, ProfileActivity.class);
                profileIntent.putExtra("is_coach", attendee.isCoach());
                profileIntent.putExtra("profile_id", attendee.getUserId());
                profileIntent.putExtra("profile_name", attendee.getUsername());
                AttendeeAdapter.this.context.startActivity(profileIntent);
            }
        });
        // Only the last loaded row gets the label, and only while attendeeCount exceeds the loaded
        // size; for example, with attendeeCount 10, 5 loaded and totalCount 12, row 4 shows the
        // formatted form of 12 - 5 = 7.
        if (this.attendeeCount - this.attendees.size() > 0 && position == this.attendees.size() - 1) {
            String formattedCount = AppUtils.formatCount(this.totalCount - this.attendees.size());
            String countText = formattedCount;
            // Adds "+" only when the formatted count does not already end with one, so the label
            // never ends in "++".
            if (StringsKt.endsWith(countText, "+", false)) {
                holder.getMoreText().setText(countText);
            } else {
                holder.getMoreText().setText(countText + "+");
            }

            holder.getMoreText().setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because holders are recycled; a holder that was once the last row
            // would otherwise keep showing the label.
            holder.getMoreText().setVisibility(View.GONE);
        }

        // The label is set up on every row, but it is only visible, and so only tappable, on the
        // last row; with no listener set, a tap does nothing.
        holder.getMoreText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (AttendeeAdapter.this.listener != null) {
                    OnMoreClickListener moreClickListener = AttendeeAdapter.this.listener;
                    if (moreClickListener == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        moreClickListener.onMoreClicked();
                    }
                }
            }
        });
    }

    @Override
    @NotNull
    public AttendeeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendees_member_cell, parent, false);
        return new AttendeeViewHolder(view);
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Appends the batch and overwrites attendeeCount but does not notify the RecyclerView, so the
     * caller must trigger a refresh; a null list throws NullPointerException.
     */
    public final void addAttendees(List<SessionAttendee> attendees, int attendeeCount) {
        if (this.attendees == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            List attendeeList = this.attendees;
            if (attendees == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                attendeeList.addAll(attendees);
                this.attendeeCount = attendeeCount;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.attendees == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return this.attendees.size();
        }
    }

    public interface OnMoreClickListener {
        void onMoreClicked();
    }

    /**
     * Looks up the avatar and "more" views once at creation so binding does not search the layout
     * again.
     */
    public static final class AttendeeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView image;
        @NotNull
        private final TextView moreText;

        public AttendeeViewHolder(@NotNull View view) {
            super(view);

            View child = view.findViewById(R.id.group_member_image);
            this.image = (ImageView) child;
            child = view.findViewById(R.id.more_participants);
            this.moreText = (TextView) child;
        }

        @NotNull
        public final ImageView getImage() {
            return this.image;
        }

        @NotNull
        public final TextView getMoreText() {
            return this.moreText;
        }
    }
}
