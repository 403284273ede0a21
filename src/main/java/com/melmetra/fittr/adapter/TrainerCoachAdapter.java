/*
 * Shows trainer rows, each with a name, free-slot text, join or training stats, rating, avatar and
 * a notify-me badge that appears when no slots are free. onBindViewHolder copies the adapter's
 * selected position into the holder before bind, and the profile tap later sends it as the
 * skill_id extra. Badge taps go to the listener given at construction, together with the row's
 * trainer. setTrainers and setSelectedPosition only store values, so rows change only when they
 * are next bound.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ReviewDetailsBinding;
import com.melmetra.fittr.enrolment.model.trainer_coach.Trainers;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TrainerCoachAdapter extends RecyclerView.Adapter<TrainerCoachAdapter.TrainerViewHolder> {
    /**
     * Kept by reference rather than copied, so later changes to the caller's list appear when rows
     * are next bound.
     */
    private ArrayList<Trainers> trainers;
    private TrainerCoachListener callback;
    /**
     * Set to -1 until setSelectedPosition is called; because it is an Integer it can also be null.
     */
    private Integer selectedPosition;

    public interface TrainerCoachListener {
        void onNotifyMeClick(Trainers trainers);
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object obj = this.trainers.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "trainerArrayList[position]");
        Trainers trainer = (Trainers) obj;
        // Set before bind, so the profile tap sends the selection that was current when the row
        // was bound.
        holder.setSelectedPosition(this.selectedPosition);
        holder.bind(trainer);
    }

    public TrainerCoachAdapter(ArrayList<Trainers> trainerArrayList, TrainerCoachListener trainerCoachCallBack) {
        Intrinsics.checkParameterIsNotNull(trainerArrayList, "trainerArrayList");
        Intrinsics.checkParameterIsNotNull(trainerCoachCallBack, "trainerCoachCallBack");
        this.trainers = trainerArrayList;
        this.callback = trainerCoachCallBack;
        this.selectedPosition = -1;
    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates coaches_row_cell, and the cast assumes the binding generated for that layout is
        // this type.
        ReviewDetailsBinding reviewDetailsBinding = (ReviewDetailsBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.coaches_row_cell, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(reviewDetailsBinding, "binding");
        // Each holder keeps the listener that was held when it was created.
        TrainerCoachListener trainerCoachListener = this.callback;
        return new TrainerViewHolder(reviewDetailsBinding, trainerCoachListener);
    }

    public final void setTrainers(ArrayList<Trainers> trainerArrayList) {
        Intrinsics.checkParameterIsNotNull(trainerArrayList, "trainerArrayList");
        // Sends no notify, so callers must refresh the adapter themselves.
        this.trainers = trainerArrayList;
    }

    public final void setSelectedPosition(Integer num) {
        // Only holders bound after this call receive the new value.
        this.selectedPosition = num;
    }

    @Override
    public int getItemCount() {
        return this.trainers.size();
    }

    public static final class TrainerViewHolder extends RecyclerView.ViewHolder {
        private TrainerCoachListener callback;
        private ReviewDetailsBinding binding;
        private Integer selectedPosition;

        public TrainerViewHolder(ReviewDetailsBinding reviewDetailsBinding, TrainerCoachListener trainerCoachCallBack) {
            super(reviewDetailsBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(reviewDetailsBinding, "coachesRowCellBinding");
            Intrinsics.checkParameterIsNotNull(trainerCoachCallBack, "trainerCoachCallBack");
            this.binding = reviewDetailsBinding;
            this.callback = trainerCoachCallBack;
            this.selectedPosition = -1;
        }

        public final TrainerCoachListener getCallback() {
            return this.callback;
        }

        public final void setSelectedPosition(Integer num) {
            this.selectedPosition = num;
        }

        public final ReviewDetailsBinding getBinding() {
            return this.binding;
        }

        public final Integer getSelectedPosition() {
            return this.selectedPosition;
        }

        /**
         * All steps sit in one try block; an exception is printed and the remaining steps are
         * skipped.
         */
        public final void bind(final Trainers trainers) {
            Intrinsics.checkParameterIsNotNull(trainers, "trainer");
            try {
                TextView textView = this.binding.timeAgo;
                Intrinsics.checkExpressionValueIsNotNull(textView, "coachesRowCellBinding.packageType");
                // Both views are tagged with the adapter position at bind time.
                textView.setTag(Integer.valueOf(getAdapterPosition()));
                TextView textView2 = this.binding.name;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "coachesRowCellBinding.coachName");
                textView2.setTag(Integer.valueOf(getAdapterPosition()));
                TextView textView3 = this.binding.name;
                Intrinsics.checkExpressionValueIsNotNull(textView3, "coachesRowCellBinding.coachName");
                textView3.setText(trainers.getName());
                LinearLayout linearLayout = this.binding.ratingLayout;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "coachesRowCellBinding.slotsAvailableContainer");
                linearLayout.setVisibility(View.VISIBLE);
                // Free slots are total minus booked. Total 10 and booked 7 shows the plural text
                // for 3. Total 5 and booked 5 shows empty_slots. When booked exceeds total,
                // empty_slots is shown as well.
                if (trainers.getTotal_slots() >= trainers.getBooked_slots()) {
                    int booked_slots = trainers.getTotal_slots() - trainers.getBooked_slots();
                    if (booked_slots > 0) {
                        TextView textView4 = this.binding.userName;
                        Intrinsics.checkExpressionValueIsNotNull(textView4, "coachesRowCellBinding.slotsAvailableText");
                        ResourceUtils.Companion companion = ResourceUtils.Companion;
                        Object valueOf = Integer.valueOf(booked_slots);
                        // The free count both chooses the plural form and fills its format
                        // argument.
                        textView4.setText(companion.getQuantityString(R.plurals.numberOfSlotsAvailable, booked_slots, valueOf));
                    } else {
                        TextView textView5 = this.binding.userName;
                        Intrinsics.checkExpressionValueIsNotNull(textView5, "coachesRowCellBinding.slotsAvailableText");
                        textView5.setText(ResourceUtils.Companion.getString(R.string.empty_slots));
                    }
                } else {
                    TextView textView5 = this.binding.userName;
                    Intrinsics.checkExpressionValueIsNotNull(textView5, "coachesRowCellBinding.slotsAvailableText");
                    textView5.setText(ResourceUtils.Companion.getString(R.string.empty_slots));
                }
                bindTrainingStats(this.binding, trainers);
                TextView textView6 = this.binding.timeAgo;
                Intrinsics.checkExpressionValueIsNotNull(textView6, "coachesRowCellBinding.packageType");
                // The timeAgo view is hidden for every trainer.
                textView6.setVisibility(View.INVISIBLE);
                View rootView = this.binding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "coachesRowCellBinding.root");
                // Glide shows the profile drawable while loading and on failure, and crops the
                // image to fill the avatar.
                Glide.with(rootView.getContext()).load(trainers.getProfile_picture())
                        .apply(((RequestOptions) new RequestOptions()
                                .placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)).centerCrop())
                        .into(this.binding.avatar);
                // This uses the same free-slot test as above: zero or fewer free slots show the
                // badge, e.g. total 5 and booked 6 gives -1, so the badge is shown.
                if (trainers.getTotal_slots() - trainers.getBooked_slots() <= 0) {
                    ImageView imageView = this.binding.badge;
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "coachesRowCellBinding.ivNotifyMe");
                    imageView.setVisibility(View.VISIBLE);
                    // An is_notified value of 1 shows the enabled icon; any other value shows the
                    // disabled one.
                    if (trainers.is_notified() == 1) {
                        ReviewDetailsBinding reviewDetailsBinding = this.binding;
                        ImageView imageView2 = reviewDetailsBinding.badge;
                        View rootView2 = reviewDetailsBinding.getRoot();
                        Intrinsics.checkExpressionValueIsNotNull(rootView2, "coachesRowCellBinding.root");
                        imageView2.setImageDrawable(ContextCompat.getDrawable(rootView2.getContext(), R.drawable.ic_notify_enable));
                    } else {
                        ReviewDetailsBinding reviewDetailsBinding2 = this.binding;
                        ImageView imageView3 = reviewDetailsBinding2.badge;
                        View rootView3 = reviewDetailsBinding2.getRoot();
                        Intrinsics.checkExpressionValueIsNotNull(rootView3, "coachesRowCellBinding.root");
                        imageView3.setImageDrawable(ContextCompat.getDrawable(rootView3.getContext(), R.drawable.ic_disable_notify_me));
                    }
                } else {
                    ImageView imageView4 = this.binding.badge;
                    Intrinsics.checkExpressionValueIsNotNull(imageView4, "coachesRowCellBinding.ivNotifyMe");
                    imageView4.setVisibility(View.GONE);
                }
                // The listener is set whether the badge is visible or gone, and a gone view
                // receives no taps.
                this.binding.badge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TrainerViewHolder.this.getCallback().onNotifyMeClick(trainers);
                    }
                });
                this.binding.tagsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        try {
                            View keyboardRoot = TrainerViewHolder.this.getBinding().getRoot();
                            Intrinsics.checkExpressionValueIsNotNull(keyboardRoot, "coachesRowCellBinding.root");
                            // The keyboard is hidden before the profile screen is opened.
                            AppUtils.hideKeyboardForView(keyboardRoot.getContext(), view);
                            View intentRoot = TrainerViewHolder.this.getBinding().getRoot();
                            Intrinsics.checkExpressionValueIsNotNull(intentRoot, "coachesRowCellBinding.root");
                            Context context = intentRoot.getContext();
                            Intent intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("is_coach", true);
                            intent.putExtra("profile_id", trainers.getId());
                            // Sends the holder's selected position, an Integer that stays -1
                            // unless the adapter set another value before bind.
                            intent.putExtra("skill_id", TrainerViewHolder.this.getSelectedPosition());
                            View startRoot = TrainerViewHolder.this.getBinding().getRoot();
                            Intrinsics.checkExpressionValueIsNotNull(startRoot, "coachesRowCellBinding.root");
                            startRoot.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindTrainingStats(ReviewDetailsBinding reviewDetailsBinding, Trainers trainers) {
            // Recently joined trainers show the join label in place of the trained count, and
            // never show a rating.
            if (trainers.is_recently_joined()) {
                TextView textView = reviewDetailsBinding.date;
                Intrinsics.checkExpressionValueIsNotNull(textView, "coachesRowCellBinding.tvTransformedCount");
                textView.setVisibility(View.VISIBLE);
                String relativeDayLabel = AppUtils.getRelativeDayLabel(trainers.getJoined_date());
                TextView textView2 = reviewDetailsBinding.date;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "coachesRowCellBinding.tvTransformedCount");
                textView2.setText(ResourceUtils.Companion.getString(R.string.joined_str) + " " + relativeDayLabel);
                TextView textView3 = reviewDetailsBinding.body;
                Intrinsics.checkExpressionValueIsNotNull(textView3, "coachesRowCellBinding.tvCoachRating");
                textView3.setVisibility(View.GONE);
                return;
            }
            TextView textView4 = reviewDetailsBinding.date;
            Intrinsics.checkExpressionValueIsNotNull(textView4, "coachesRowCellBinding.tvTransformedCount");
            textView4.setVisibility(View.VISIBLE);
            String formatCompactNumber = AppUtils.formatCompactNumber(trainers.getTrained_count());
            TextView textView5 = reviewDetailsBinding.date;
            Intrinsics.checkExpressionValueIsNotNull(textView5, "coachesRowCellBinding.tvTransformedCount");
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            textView5.setText(companion.getString(R.string.trained) + " " + formatCompactNumber + " " + companion.getString(R.string.people_str));
            // The check compares text, so only "0.0" and "0" hide the rating; "0.00" passes on and
            // is shown as "0.0".
            if (Intrinsics.areEqual(trainers.getRating(), "0.0") || Intrinsics.areEqual(trainers.getRating(), "0")) {
                TextView textView6 = reviewDetailsBinding.body;
                Intrinsics.checkExpressionValueIsNotNull(textView6, "coachesRowCellBinding.tvCoachRating");
                textView6.setVisibility(View.GONE);
                return;
            }
            TextView textView7 = reviewDetailsBinding.body;
            Intrinsics.checkExpressionValueIsNotNull(textView7, "coachesRowCellBinding.tvCoachRating");
            textView7.setVisibility(View.VISIBLE);
            // A null or non-numeric rating hides the rating. "4.50" is shown as "4.5".
            float floatValue;
            try {
                Float valueOf = Float.valueOf(trainers.getRating());
                Intrinsics.checkExpressionValueIsNotNull(valueOf, "java.lang.Float.valueOf(trainer.rating)");
                floatValue = valueOf.floatValue();
            } catch (NullPointerException | NumberFormatException e) {
                textView7.setVisibility(View.GONE);
                return;
            }
            TextView textView8 = reviewDetailsBinding.body;
            Intrinsics.checkExpressionValueIsNotNull(textView8, "coachesRowCellBinding.tvCoachRating");
            // String.valueOf gives the shortest float text, so "4" shows as "4.0".
            textView8.setText(String.valueOf(floatValue));
        }
    }
}
