/*
 * RecyclerView adapter that lists leaderboard entries with rank, credits, name and profile
 * picture; tapping an entry opens ProfileActivity for that user. Entries arrive through
 * addLeaderboards, which appends, or setLeaderboardResponse, which replaces the list and keeps the
 * response. Both methods rebind every row through notifyDataSetChanged. The signed-in user's row
 * shows the you_prompt string instead of their name.
 */
package com.melmetra.fittr.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.model.LeaderBoardResponse;
import com.melmetra.fittr.leftmenu.model.Leaderboard;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    /**
     * Backing list for getItemCount and onBindViewHolder; positions index into it directly.
     */
    ArrayList<Leaderboard> leaderboards = new ArrayList<>();
    private LeaderBoardResponse response;
    private Context context;

    public LeaderboardAdapter(Context context) {
        this.context = context;
    }

    public void addLeaderboards(List<Leaderboard> leaderboards) {
        this.leaderboards.addAll(leaderboards);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item_cell, parent, false);
        return new LeaderboardViewHolder(view);
    }

    /**
     * Replaces the whole list with response.getMedia(), so earlier appended entries are dropped.
     */
    public void setLeaderboardResponse(LeaderBoardResponse response) {
        this.response = response;
        leaderboards.clear();
        leaderboards.addAll(response.getMedia());
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
        Leaderboard leaderboard = leaderboards.get(position);
        // The user id is read on every bind. A row counts as the current user only when the id is
        // non-empty and equals the entry's id, so a missing id shows every entry's real name.
        String userId = FittrPreferences.getUserId(context);
        holder.creditsText.setText(leaderboard.getCredit());
        if(userId != null && !userId.isEmpty() && leaderboard.getId().equals(userId)) {
            holder.nameText.setText(R.string.you_prompt);
        }
        else {
            holder.nameText.setText(leaderboard.getName());
        }
        // The rank is converted to a String before setText, so the text is set from characters and
        // not looked up as a resource.
        holder.rankText.setText(String.valueOf(leaderboard.getRank()));

        // Glide is bound to the application context, so the load follows the app's lifecycle
        // rather than an activity's; both the placeholder and the error fallback use the default
        // user image.
        Glide.with(FacebookSdk.getApplicationContext())
                .load(leaderboard.getProfilePicture())
                .apply(new RequestOptions().placeholder(R.drawable.leaderboard_default_user).centerCrop().error(R.drawable.leaderboard_default_user).centerCrop())
                .into(holder.profileImage);
        // A new listener is set on every bind and captures this row's entry, so a recycled view
        // opens the profile it currently shows; profile_name carries the username, not the display
        // name.
        holder.profileDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent profileIntent= new Intent(context, ProfileActivity.class);
              profileIntent.putExtra("profile_id", leaderboard.getId());
              profileIntent.putExtra("profile_name", leaderboard.getUsername());
                context.startActivity(profileIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return leaderboards.size();
    }

    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private TextView rankText;
        private TextView creditsText;
        private TextView nameText;
        private ImageView profileImage;
        private ConstraintLayout profileDetailsLayout;

        /**
         * Looks up the row's views once so that binds can reuse them.
         */
        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_number);
            creditsText = itemView.findViewById(R.id.tv_fitcoins_score);
            nameText = itemView.findViewById(R.id.tv_rank_user_name);
            profileImage = itemView.findViewById(R.id.iv_rank_profile);
            profileDetailsLayout = itemView.findViewById(R.id.cl_profile_details);
        }
    }

}
