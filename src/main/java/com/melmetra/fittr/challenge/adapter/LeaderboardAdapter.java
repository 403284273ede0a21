/*
 * Lists leaderboard rows showing rank, points, name and profile picture, and replaces the current
 * user's name with a "you" string. The list can be swapped through setLeaderboards, and
 * updateSubtitle sets the points unit text used on every row; both rebind all rows.
 */
package com.melmetra.fittr.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.model.LeaderBoardResponse;
import com.melmetra.fittr.leftmenu.model.Leaderboard;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    List<Leaderboard> leaderboards = new ArrayList<>();
    private Context context;
    private String subtitle;

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up on the
     * next rebind.
     */
    public LeaderboardAdapter(Context context, ArrayList<Leaderboard> leaderboards) {
        this.context = context;
        this.leaderboards = leaderboards;
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {

        Leaderboard leaderboard = leaderboards.get(position);
        // Read again on every bind, so a change to the stored user id affects rows as soon as they
        // are rebound.
        String userId = FittrPreferences.getUserId(context);
        String userName = leaderboard.getName();

        holder.pointsScore.setText(String.valueOf(leaderboard.getPoints()));

        // When no subtitle has been set, the unit view keeps whatever text the layout gave it.
        if(subtitle != null)
            holder.pointsUnit.setText(subtitle);

        holder.userName.setText(userName);
        // Compared only when the stored id is non-empty; a match shows the "you" string in place
        // of the name set just above.
        if (userId != null && !userId.isEmpty() && userId.equals(leaderboard.getId())) {
            holder.userName.setText(R.string.you_prompt);
        } else {
            holder.userName.setText(leaderboard.getName());
        }
        holder.rankNumber.setText(String.valueOf(leaderboard.getRank()));

        // Loads through the application context held by the Facebook SDK, and uses the default
        // user drawable both while loading and when loading fails.
        Glide.with(com.facebook.FacebookSdk.getApplicationContext()).load(leaderboard.getProfilePicture())
                .apply(new RequestOptions().placeholder(R.drawable.leaderboard_default_user).centerCrop().error(R.drawable.leaderboard_default_user
                ).centerCrop())
                .into(holder.profileImage);
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_leaderboard_item_cell, parent,
                false);
        return new LeaderboardViewHolder(rowView);
    }

    /**
     * Stores only the unit text and rebinds all rows so that each one shows it.
     */
    public void updateSubtitle(LeaderBoardResponse leaderBoardResponse, String   subtitle_) {
        subtitle = subtitle_;
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference rather than copying, then refreshes every row.
     */
    public void setLeaderboards(List<Leaderboard> leaderboards) {
        this.leaderboards = leaderboards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leaderboards.size();
    }

    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private TextView rankNumber;
        private ImageView profileImage;
        private TextView userName;
        private TextView pointsScore;
        private TextView pointsUnit;

        public LeaderboardViewHolder(View rowView) {
            super(rowView);
            new ArrayList<>();
            rankNumber = itemView.findViewById(R.id.tv_rank_number);
            pointsScore = itemView.findViewById(R.id.tv_points_score);
            userName = itemView.findViewById(R.id.tv_rank_user_name);
            profileImage = itemView.findViewById(R.id.iv_rank_profile);
            pointsUnit = itemView.findViewById(R.id.tv_points_unit);
        }
    }

}
