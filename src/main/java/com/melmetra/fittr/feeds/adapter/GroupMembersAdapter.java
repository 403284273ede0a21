/*
 * Shows a row of group member avatars from a list of UserProfile objects. Each avatar is loaded
 * with Glide and opens ProfileActivity for that member when tapped. Callers fill the list through
 * addUserProfiles, which also sets totalCount. onBindViewHolder compares totalCount with the
 * number of loaded profiles and, on the last row only, shows a "+N" badge for the members that
 * were not loaded. Tapping the badge calls the OnMoreClickListener set through
 * setOnMoreClickListener. Neither clearing nor adding calls a notify method, so the caller must
 * refresh the adapter after changing the list.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.MemberViewHolder> {

    /**
     * Holds only the loaded profiles; getItemCount uses its size, so totalCount can be larger.
     */
    private List<UserProfile> userProfiles;
    private Context context;
    /**
     * Total number of members in the group, including those not in userProfiles; it drives the
     * "+N" badge.
     */
    private int totalCount;
    private OnMoreClickListener onMoreClickListener;

    public GroupMembersAdapter(Context context) {
        this.userProfiles = new ArrayList<>();
        this.context = context;
    }

    /**
     * Empties the list in place; totalCount keeps its old value until the next addUserProfiles
     * call.
     */
    public void clearUserProfiles() {
        try {
            if (userProfiles != null) {
                userProfiles.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change what the adapter shows.
     */
    public List<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView moreCountView;

        private MemberViewHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.group_member_image);
            this.moreCountView = itemView.findViewById(R.id.more_participants);
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_member_cell, parent, false);

        MemberViewHolder holder = new MemberViewHolder(v);
        return holder;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        final UserProfile profile = userProfiles.get(position);
        RequestOptions opt = null;

        try {
            // With a picture, its URL also becomes the cache signature; without one, no signature
            // is set.
            if (profile.getProfilePicture() != null) {
                opt = new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                        .signature(new ObjectKey(profile.getProfilePicture()))
                        .format(DecodeFormat.PREFER_RGB_565);
            } else {
                opt = new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                        .format(DecodeFormat.PREFER_RGB_565);
            }


            // A null picture is passed as an empty string; both placeholder and error use the
            // default profile drawable.
            Glide.with(context)
                    .load(profile.getProfilePicture() == null ? "" : profile.getProfilePicture())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(opt)
                    .thumbnail(0.0f)
                    .into(holder.avatarView);
        } catch (Exception e) {
        }

        // Set on every bind, replacing the listener from the holder's previous use, so the extras
        // belong to the member now shown.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profIntent = new Intent(context, ProfileActivity.class);
                profIntent.putExtra("is_coach", profile.getIsCoach());
                profIntent.putExtra("profile_id", profile.getUserId());
                profIntent.putExtra("profile_name", profile.getUserName());
                context.startActivity(profIntent);
            }
        });

        // Show "+N" on last visible avatar if there are more users
        int remaining = totalCount - userProfiles.size();
        // For example, totalCount 12 with 5 loaded gives remaining 7, shown only at position 4;
        // every other row hides the badge, which also clears it from recycled holders.
        if (remaining > 0 && position == userProfiles.size() - 1) {
            String formattedCount = AppUtils.formatCompactCount(remaining);
            // If the compact text already carries a "+", it is shown as is; otherwise one is
            // appended.
            if (formattedCount.contains("+")) {
                holder.moreCountView.setText(formattedCount);
            } else {
                holder.moreCountView.setText(formattedCount + "+");
            }
            holder.moreCountView.setVisibility(View.VISIBLE);
        } else {
            holder.moreCountView.setVisibility(View.GONE);
        }

        // Attached on every row, but only the last row's badge is visible to be tapped; with no
        // listener set, the tap does nothing.
        holder.moreCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick();
                }
            }
        });
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Sets totalCount to the size of this batch, not the whole list, so remaining is never above
     * zero and no badge is shown.
     */
    public void addUserProfiles(List<UserProfile> list) {
        this.userProfiles.addAll(list);
        this.totalCount = list.size();
    }

    /**
     * Use this overload when the full member count is larger than the batch being added.
     */
    public void addUserProfiles(List<UserProfile> list, int totalCount) {
        this.userProfiles.addAll(list);
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        return userProfiles.size();
    }
}
