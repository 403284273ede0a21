/*
 * Lists reported users with name, picture and a coach or trainer badge, plus a more button that
 * opens a popup with block, remove and cancel options. The popup's two actions go to
 * BlockUserClickListener and RemoveReportClickListener, which read the package-level users,
 * context and dialog fields directly; their callbacks later remove the user from users and
 * refresh. The dialog field links them: showMoreMenu stores the popup there, and the cancel, block
 * and remove options close it through that field.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class ReportedUsersAdapter extends RecyclerView.Adapter<ReportedUsersAdapter.ReportedUserViewHolder> {

    /**
     * Package-visible so the click listeners and callbacks can read and change it. The constructor
     * replaces this list with the caller's own.
     */
    ArrayList<Buddie> users = new ArrayList<>();
    Context context;
    /**
     * Holds the most recently shown popup and stays null until showMoreMenu first succeeds.
     */
    AlertDialog dialog;

    public ReportedUsersAdapter(Context context, ArrayList<Buddie> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public void onBindViewHolder(ReportedUserViewHolder holder, final int position) {

        final Buddie buddie = users.get(position);

        switch (holder.getItemViewType()) {

            case 1:
                try {
                    holder.userName.setTag(position);
                    holder.moreButton.setTag(position);
                    holder.userName.setText(buddie.getName());
                    Glide.with(context).load(buddie.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.userImage);
                    // Coach comes first, and trainer is read only when the coach value is not 1.
                    // Otherwise the badge is hidden, so recycled rows do not keep it.
                    switch ((int) buddie.getIsCoach()) {
                        case 1:
                            holder.coachBanner.setVisibility(View.VISIBLE);
                            holder.coachBanner.setTextColor(Color.WHITE);
                            holder.coachBanner.setText(AppResources.getString3(R.string.user_type_coach));
                            holder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.background_profile_badge_text));
                            break;

                        default:
                            switch ((int) buddie.getIsTrainer()) {
                                case 1:
                                    holder.coachBanner.setVisibility(View.VISIBLE);
                                    holder.coachBanner.setText(AppResources.getString3(R.string.user_type_trainer));
                                    holder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_trainerlogo_edited2_01));
                                    holder.coachBanner.setTextColor(Color.TRANSPARENT);
                                    break;

                                default:
                                    holder.coachBanner.setVisibility(View.GONE);
                                    break;
                            }
                    }

                    holder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup's listeners take this bind-time position and read the user
                            // at it.
                            showMoreMenu(view, position);
                        }
                    });
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }

    // Popup offering to block the user or remove them from the reported list
    private void showMoreMenu(View view, int pos) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.reported_users_more_popup, (ViewGroup) view.findViewById(R.id.reported_users));
            LinearLayout cancel = (LinearLayout) popupView.findViewById(R.id.layout_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the dialog field, which is set below before the popup can be tapped.
                    dialog.dismiss();
                }
            });

            TextView blockUser = (TextView) popupView.findViewById(R.id.block_user);
            TextView removeReport = (TextView) popupView.findViewById(R.id.remove_user);

            // The tapped more view becomes the anchor for any error banner.
            blockUser.setOnClickListener(new BlockUserClickListener(this, pos, view));
            removeReport.setOnClickListener(new RemoveReportClickListener(this, pos, view));

            builder.setView(popupView);
            builder.setTitle("");
            // This listener closes the dialog through the interface it receives, not through the
            // field.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            // show() builds and displays the dialog, and its return value is what the option
            // listeners dismiss.
            dialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for any viewType but 1, which getItemViewType never produces.
     */
    @Override
    public ReportedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ReportedUserViewHolder viewHolder = null;
        switch (viewType) {

            case 1:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.reported_users_cell, parent, false);
                viewHolder = new ReportedUserViewHolder(itemView, context, users);
                break;
        }
        return viewHolder;
    }

    /**
     * Changes the list without notifying. Pending callbacks remove their user from whichever list
     * is set when their reply arrives.
     */
    public void setUsers(ArrayList<Buddie> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Holds the row's views; the more button is a LinearLayout.
     */
    public static class ReportedUserViewHolder extends RecyclerView.ViewHolder {


        CustomFittrTextView userName;
        ImageView userImage;
        CustomFittrTextView coachBanner;
        LinearLayout moreButton;

        public ReportedUserViewHolder(View itemView, Context context, ArrayList<Buddie> users) {
            super(itemView);
            ArrayList<Buddie> items = new ArrayList<>();
            userName = (CustomFittrTextView) itemView.findViewById(R.id.user_name);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            moreButton = (LinearLayout) itemView.findViewById(R.id.more);
            coachBanner = (CustomFittrTextView) itemView.findViewById(R.id.coach_banner);
        }
    }
}
