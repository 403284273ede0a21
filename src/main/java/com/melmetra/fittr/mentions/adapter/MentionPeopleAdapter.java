/*
 * Lists people who can be mentioned, showing each one's name, profile picture and a coach or
 * trainer badge. Tapping a row does not call back into the adapter's owner. Instead it posts a
 * MentionClickEvent carrying that Person on the default EventBus, and whichever subscriber is
 * registered for that event handles the selection. The backing list can be swapped with setPeople,
 * which does not notify the RecyclerView.
 */
package com.melmetra.fittr.mentions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MentionPeopleAdapter extends RecyclerView.Adapter<MentionPeopleAdapter.MentionViewHolder> {
        /**
         * Read directly on every bind and count, so it must not be null when the RecyclerView asks
         * for its size.
         */
        private ArrayList<Person> people;
        private Context context;
        public MentionPeopleAdapter(Context context,ArrayList<Person> people) {
            this.people = people;
            this.context = context;

        }

        public static class MentionViewHolder extends RecyclerView.ViewHolder {
            CustomFittrTextView profileName;
            ImageView profileImage;
            LinearLayout profileLayout;
            ImageView coachBanner;
            /**
             * The holder finds its four child views once, when it is created.
             */
            public MentionViewHolder(View itemView, Context context, ArrayList<Person> feedBacks) {
                super(itemView);
                ArrayList<Person> placeModelList = new ArrayList<>();
                profileImage = itemView.findViewById(R.id.profile_image);
                profileName  = itemView.findViewById(R.id.profile_name);
                profileLayout = itemView.findViewById(R.id.profile_layout);
                coachBanner = itemView.findViewById(R.id.coach_banner);
            }
        }

        /**
         * Payload posted on each row tap; subscribers read the chosen Person through getPerson.
         */
        public static class MentionClickEvent{
            Person person;

            public Person getPerson() {
                return person;
            }

            public void setPerson(Person person) {
                this.person = person;
            }
        }



        /**
         * Every row reports type 1, so the MY_FEEDBACK check in onBindViewHolder always passes.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }
        @Override
        public void onBindViewHolder(final MentionViewHolder holder, final int position) {
            // Held as final so the click listener posts the person that was bound, rather than
            // looking the person up again by position.
            final Person person = people.get(position);
            int MY_FEEDBACK = 1;
            if (holder.getItemViewType() == MY_FEEDBACK) {
                try {

                    holder.profileName.setTag(position);
                    holder.profileLayout.setTag(position);

                    // The name is set only when it is non-null and non-empty, with its first
                    // letter capitalized; otherwise it is cleared.
                    if (person.getName() != null && !person.getName().isEmpty()) {
                        holder.profileName.setText(AppUtils.capitalizeFirst(person.getName()));
                    } else {
                        holder.profileName.setText("");
                    }

                    // The profile drawable serves as the placeholder while loading and as the
                    // image when loading fails.
                    Glide.with(context).load(person.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.profileImage);


                    // Coach takes priority, so a person flagged as both coach and trainer shows
                    // only the coach badge. When neither flag equals 1 the banner is hidden, so a
                    // recycled row drops any old badge.
                    if (person.getIsCoach() == 1) {
                        holder.coachBanner.setVisibility(View.VISIBLE);
                        holder.coachBanner.setImageResource(R.drawable.ic_coach);
                    } else if (person.getIsTrainer() == 1) {
                        holder.coachBanner.setVisibility(View.VISIBLE);
                        holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
                    }else{
                        holder.coachBanner.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            MentionClickEvent event  = new MentionClickEvent();
                            event.setPerson(person);
                            EventBus.getDefault().post(event);
                        }
                    });

                } catch (Exception e) {
                    // Any failure while binding is printed, and the row is left partly bound.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public MentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            MentionViewHolder vh = null;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mention_people_cell, parent, false);
            vh = new MentionViewHolder(v, context, people);
            return vh;
        }

        /**
         * Replaces the reference without calling notifyDataSetChanged, so the caller has to notify
         * the adapter before the new list appears.
         */
        public void setPeople(ArrayList<Person> people1) {
            people = people1;
        }

        @Override
        public int getItemCount() {
            return people.size();
        }
    }
