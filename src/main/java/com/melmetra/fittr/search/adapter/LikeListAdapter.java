/*
 * Lists user profiles, each row showing name, picture and a coach or trainer icon. Tapping the
 * name or picture opens that user's profile. The list starts empty and is supplied page by page
 * through replaceUsers.
 */
package com.melmetra.fittr.search.adapter;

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
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.profile.activity.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.LikeViewHolder> {

    private List<UserProfile> users;
    private Context context;

    /**
     * Starts with an empty list, so getItemCount is 0 before replaceUsers is first called.
     */
    public LikeListAdapter(Context context) {
        users = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        final UserProfile userProfile = users.get(position);
        holder.userName.setText(userProfile.getName());
        String path = userProfile.getProfilePicture();
        // Glide puts the profile drawable in while loading and on failure.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.profileImage);

        // Coach takes precedence, so a user who is both shows only the coach icon.
        if (userProfile.isCoach()) {
            holder.coachBanner.setVisibility(View.VISIBLE);
            holder.coachBanner.setImageResource(R.drawable.ic_coach);
        } else if (userProfile.isTrainer()) {
            holder.coachBanner.setVisibility(View.VISIBLE);
            holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
        } else {
            // Hiding the icon matters because holders are reused; otherwise a plain user's row
            // could keep an earlier coach icon.
            holder.coachBanner.setVisibility(View.GONE);
        }
        // Both listeners capture this profile and send the same extras, here with is_coach as a
        // boolean.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("is_coach", userProfile.isCoach());
                intent.putExtra("profile_id", userProfile.getUserId());
                intent.putExtra("profile_name", userProfile.getUserName());
                context.startActivity(intent);
            }
        });
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("is_coach", userProfile.isCoach());
                intent.putExtra("profile_id", userProfile.getUserId());
                intent.putExtra("profile_name", userProfile.getUserName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.like_list_cell, parent, false);

        return new LikeViewHolder(itemView);
    }

    /**
     * Page 1 empties the list held until now. Then, for any page, userList itself becomes the
     * list, so a later page replaces the rows instead of adding to them: page 2 with 10 users
     * leaves 10 rows. Nothing is notified, so the caller must call notifyDataSetChanged.
     */
    public void replaceUsers(List<UserProfile> userList, int page){

        if(page == 1)
            users.clear();
        users = userList;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holds the three views each row binds.
     */
    public static class LikeViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage;
        private ImageView coachBanner;
        private TextView userName;

        public LikeViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            coachBanner = (ImageView) itemView.findViewById(R.id.coach_banner);
            userName = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
