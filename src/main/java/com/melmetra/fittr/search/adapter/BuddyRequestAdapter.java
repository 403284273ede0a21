/*
 * Shows pending follow requests as rows with name, picture and a coach or trainer badge, and lets
 * the user accept or reject each one. Both actions first show a permission dialog through
 * PermissionDialogHelper, and only when it reports granted is the request sent with the user's id
 * in the path. A successful reply removes that Buddie from the list the adapter shares with its
 * caller and refreshes every row; errors and denials leave the row in place. Every row uses view
 * type 1.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuddyRequestAdapter extends RecyclerView.Adapter<BuddyRequestAdapter.PendingRequestViewHolder> {

    /**
     * Replaced by the constructor with the caller's own list, so removals here also change the
     * caller's list.
     */
    private ArrayList<Buddie> buddies = new ArrayList<>();
    Context context;

    public BuddyRequestAdapter(Context context, ArrayList<Buddie> users) {
        this.context = context;
        this.buddies = users;
    }

    @Override
    public void onBindViewHolder(PendingRequestViewHolder holder, int position) {

        // Captured by the row's listeners, so a click acts on the user bound here even after
        // removals shift positions.
        final Buddie buddie = buddies.get(position);

        switch (holder.getItemViewType()) {

            // getItemViewType returns 1 for every position, so every row takes this branch.
            case 1:
                try {
                    holder.userName.setTag(position);
                    holder.acceptButton.setTag(position);
                    holder.deleteButton.setTag(position);
                    holder.userName.setText(buddie.getName());
                    // Glide shows the profile drawable while loading and when the picture fails to
                    // load.
                    Glide.with(context).load(buddie.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.userImage);
                    // The coach flag wins. The trainer flag is read only when the coach value,
                    // cast to int, is not 1, so a user with both set to 1 shows the coach badge.
                    switch ((int) buddie.getIsCoach()) {
                        case 1:
                            holder.coachBanner.setVisibility(View.VISIBLE);
                            holder.coachBanner.setText(AppResources.getString3(R.string.user_type_coach));
                            holder.coachBanner.setTextColor(Color.WHITE);
                            holder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.background_profile_badge_text));
                            break;
                        default:
                            switch ((int) buddie.getIsTrainer()) {
                                case 1:
                                    holder.coachBanner.setVisibility(View.VISIBLE);
                                    holder.coachBanner.setText(AppResources.getString3(R.string.user_type_trainer));
                                    holder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_trainerlogo_edited2_01));
                                    // The trainer badge is the drawable itself. The text is set
                                    // but drawn transparent, so only the image shows.
                                    holder.coachBanner.setTextColor(Color.TRANSPARENT);
                                    break;
                                default:
                                    // Holders are recycled, so hiding the badge here keeps a row
                                    // reused from a coach or trainer from showing a stale badge.
                                    holder.coachBanner.setVisibility(View.GONE);
                                    break;
                            }
                    }
                    // Name and picture both open the profile with the same three extras.
                    holder.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("is_coach", buddie.getIsCoach());
                            intent.putExtra("profile_id", buddie.getUserId());
                            intent.putExtra("profile_name", buddie.getUserName());
                            context.startActivity(intent);
                        }
                    });
                    holder.userImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("is_coach", buddie.getIsCoach());
                            intent.putExtra("profile_id", buddie.getUserId());
                            intent.putExtra("profile_name", buddie.getUserName());
                            context.startActivity(intent);
                        }
                    });
                    // Each button acts on the Buddie captured above rather than on the position
                    // tag.
                    holder.acceptButton.setOnClickListener(view -> acceptRequest(buddie, view));
                    holder.deleteButton.setOnClickListener(view -> rejectRequest(buddie, view));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }

    /**
     * The context must be an AppCompatActivity or the cast throws. On success the Buddie is
     * removed by ArrayList.remove(Object), which drops the first element equal to it, and then
     * every row is rebound. An error reply or a denial changes nothing.
     */
    private void acceptRequest(Buddie buddie, View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer permissionType) {
                // No body is sent; the user id is appended to the path.
                ApiClient.sendJsonRequest(context, 1, 2, "https://api.service.example/v8/client/followaccept/" + buddie.getUserId(), null, new ResponseListener() {
                    @Override
                    public void onResponse(int code, JSONObject object) {
                        buddies.remove(buddie);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError2(int code, JSONObject object) {

                    }

                    @Override
                    public void onArrayResponse(int code, JSONArray arr) {

                    }
                }, true);
            }

            @Override
            public void onDenied(Integer permissionType) {

            }
        });
    }

    /**
     * Same flow as acceptRequest against the reject endpoint, so a row disappears only after the
     * server replies successfully.
     */
    private void rejectRequest(Buddie buddie, View view) {

        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer permissionType) {
                ApiClient.sendJsonRequest(context, 1, 2, "https://api.service.example/v8/client/followreject/" + buddie.getUserId(), null, new ResponseListener() {
                    @Override
                    public void onResponse(int code, JSONObject object) {
                        buddies.remove(buddie);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError2(int code, JSONObject object) {
                    }

                    @Override
                    public void onArrayResponse(int code, JSONArray arr) {

                    }
                }, true);
            }

            @Override
            public void onDenied(Integer permissionType) {

            }
        });

    }

    /**
     * Returns null for any viewType but 1, which never occurs since getItemViewType always returns
     * 1.
     */
    @Override
    public BuddyRequestAdapter.PendingRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PendingRequestViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pending_request_item_profile_vertical, parent, false);
                viewHolder = new PendingRequestViewHolder(itemView, context, buddies);
                break;
        }
        return viewHolder;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged to show the
     * new rows.
     */
    public void setBuddies(ArrayList<Buddie> buddies) {
        this.buddies = buddies;
    }

    @Override
    public int getItemCount() {
        return buddies.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    public static class PendingRequestViewHolder extends RecyclerView.ViewHolder {


        CustomButton acceptButton;
        CustomButton deleteButton;
        CustomFittrTextView userName;
        ImageView userImage;
        CustomFittrTextView coachBanner;

        public PendingRequestViewHolder(View itemView, Context context, ArrayList<Buddie> users) {
            super(itemView);
            ArrayList<Buddie> items = new ArrayList<>();
            acceptButton = (CustomButton) itemView.findViewById(R.id.accept_btn);
            deleteButton = (CustomButton) itemView.findViewById(R.id.delete_btn);
            userName = (CustomFittrTextView) itemView.findViewById(R.id.user_name);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            coachBanner = (CustomFittrTextView) itemView.findViewById(R.id.coach_banner);
        }
    }
}
