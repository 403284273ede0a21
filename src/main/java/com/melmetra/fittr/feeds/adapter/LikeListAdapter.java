/*
 * Shows a list of people as rows, each with a name, a profile picture and a badge for coach or
 * trainer. Tapping the name or the picture opens that person's profile screen. onCreateViewHolder
 * inflates one row layout, LikeViewHolder looks up the row's three views once, and
 * onBindViewHolder fills them from the Person at the row's position. setPersons can swap the list,
 * and getItemCount reads its size on every call.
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
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.profile.activity.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.LikeViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initial list with the one it is given. That list is held by
     * reference and must not be null, because getItemCount calls size() on it.
     */
    private List<Person> persons = new ArrayList<>();

    public LikeListAdapter(Context context, List<Person> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        // The position indexes persons directly, so the list must still hold that index when the
        // row is bound.
        Person person = persons.get(position);
        holder.userName.setText(person.getName());
        String profileUrl = person.getProfilePicture();

        // Glide shows the profile drawable while the image loads and also when the URL fails,
        // cropping the image to fill the view.
        Glide.with(context).load(profileUrl).apply(new RequestOptions()
                .placeholder(R.drawable.profile)
                .centerCrop().error(R.drawable.profile)
                .centerCrop()).into(holder.profileImage);

        // Coach is checked first, so a person flagged as both coach and trainer gets the coach
        // icon. The else branch hides the badge so that a recycled row does not keep an icon from
        // an earlier person.
        if (person.isCoach()) {
            holder.coachBanner.setVisibility(View.VISIBLE);
            holder.coachBanner.setImageResource(R.drawable.ic_coach);
        } else if (person.isTrainer()){
            holder.coachBanner.setVisibility(View.VISIBLE);
            holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
        }else{
            holder.coachBanner.setVisibility(View.GONE);
        }

        // Both listeners capture this bind's person and are replaced on every bind, so a recycled
        // row opens the profile it now shows. The extras carry getUserName(), not the getName()
        // text displayed in the row.
        holder.userName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("is_coach", person.isCoach());
                intent.putExtra("profile_id", person.getUserId());
                intent.putExtra("profile_name", person.getUserName());
                context.startActivity(intent);
            }
        });

        // Sends the same intent as a tap on the name.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("is_coach", person.isCoach());
                intent.putExtra("profile_id", person.getUserId());
                intent.putExtra("profile_name", person.getUserName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.like_list_cell, parent, false);
        return new LikeViewHolder(view);
    }

    /**
     * Only the reference is replaced and no notify call is made here. Rows on screen change only
     * after the adapter is notified.
     */
    public void setPersons(List<Person> persons) {
        this.persons = persons;
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Holds the views found once for each inflated row, so binding does not search the layout
     * again.
     */
    public static class LikeViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage;
        private TextView userName;
        private ImageView coachBanner;

        public LikeViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            coachBanner = (ImageView) itemView.findViewById(R.id.coach_banner);
            userName = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
