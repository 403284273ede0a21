package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SkillInfoCellBinding;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;
import com.melmetra.fittr.feedback.feedback_views.FeedbackActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter class that provides the skills to the view.
 * It handles the skills display and feedback functionality for skill selection.
 * 
 * <p>Each skill shows either its joined date (recently joined) or the number of
 * people trained together with the rating. Clicking a skill opens the feedback
 * activity with the user ID and the selected skill's ID.
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see SkillInfo
 * @see FeedbackActivity
 */
public final class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.SkillViewHolder> {
    /** List of skills to be displayed */
    private final ArrayList<SkillInfo> skills = new ArrayList<>();
    
    /** User ID passed to the feedback screen */
    private String userId = "";

    /**
     * View holder class that binds the skill data to the view.
     */
    public static final class SkillViewHolder extends RecyclerView.ViewHolder {
        /** Data binding instance for the skill info cell layout */
        private SkillInfoCellBinding binding;

        /**
         * Constructor for the SkillViewHolder.
         * 
         * @param binding The binding instance for the skill info cell layout
         */
        public SkillViewHolder(SkillInfoCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Gets the data binding instance for this ViewHolder.
         * 
         * @return The SkillInfoCellBinding instance
         */
        public final SkillInfoCellBinding getBinding() {
            return binding;
        }
    }

    /**
     * Creates the adapter. The context is not used.
     * 
     * @param context The context the adapter is created in
     */
    public SkillsAdapter(Context context) {
    }

    /**
     * Binds skill information to the view binding.
     * 
     * <p>This method handles different skill display scenarios:
     * <ul>
     *   <li><strong>Recently Joined:</strong> Shows "Joined" with the joined date and hides the rating</li>
     *   <li><strong>Established Skills:</strong> Shows trained count and, if set and non-zero, the rating</li>
     * </ul>
     * 
     * @param binding The view binding to populate
     * @param skill The skill information to display
     */
    private void bindSkill(SkillInfoCellBinding binding, SkillInfo skill) {
        // Recently joined skills show "Joined" plus the relative day and always hide the rating.
        // Every other skill shows a trained count and possibly a rating.
        if (skill.isRecentlyJoined()) {
            String joinedDate = AppUtils.getRelativeDayLabel(skill.getJoinedDate());
            TextView tvTrainer = binding.tvTrainer;
            StringBuilder joinedText = new StringBuilder();
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            joinedText.append(companion.getString(R.string.joined_str));
            joinedText.append(" ");
            joinedText.append(joinedDate);
            tvTrainer.setText(joinedText.toString());
            TextView tvCoachRating = binding.tvCoachRating;
            // GONE, so the rating takes no space in a recently joined row.
            tvCoachRating.setVisibility(View.GONE);
        } else {
            TextView tvTrainer = binding.tvTrainer;
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            StringBuilder trainedText = new StringBuilder();
            trainedText.append(companion.getString(R.string.trained));
            trainedText.append(" ");
            // The compact-formatted count sits between the "trained" and "people" strings, with
            // one space on each side.
            trainedText.append(AppUtils.formatCompactCount(skill.getTrainedCount()));
            trainedText.append(" ");
            trainedText.append(companion.getString(R.string.people_str));
            tvTrainer.setText(trainedText.toString());
            CharSequence rating = skill.getRating();
            if (rating != null) {
                // Empty text, "0.0" and "0" all count as no rating and hide the view. Any other
                // text, such as "4.5", is shown as it is. Only these two exact zero spellings
                // match, so "0.00" is shown.
                if (!(rating.length() > 0) || Objects.equals(skill.getRating(), "0.0") || Objects.equals(skill.getRating(), "0")) {
                    TextView tvCoachRating = binding.tvCoachRating;
                    tvCoachRating.setVisibility(View.GONE);
                } else {
                    TextView tvCoachRating = binding.tvCoachRating;
                    // VISIBLE is set again here because a recycled row may have been
                    // hidden by an earlier bind.
                    tvCoachRating.setVisibility(View.VISIBLE);
                    TextView ratingView = binding.tvCoachRating;
                    ratingView.setText(skill.getRating());
                }
            } else {
                // A null rating on a skill that is not recently joined ends binding with a
                // NullPointerException. Such skills must carry a non-null rating.
                throw new NullPointerException();
            }
        }
    }

    /**
     * Binds a ViewHolder with a skill item.
     * 
     * <p>When a skill is clicked, it opens the feedback activity with the
     * user ID and the selected skill's ID.
     * 
     * @param holder The SkillViewHolder to bind
     * @param position The position of the skill item in the list
     */
    @Override
    public void onBindViewHolder(SkillViewHolder holder, int position) {
        // The skill goes to the layout's data binding first, and then bindSkill sets the trainer
        // and rating text by hand.
        holder.getBinding().setSkillInfo(skills.get(position));
        Object item = skills.get(position);
        SkillInfo skill = (SkillInfo) item;
        bindSkill(holder.getBinding(), skill);
        // A new listener is set on every bind so a click uses this row's skill, not one left from
        // an earlier use of the holder.
        holder.getBinding().clSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ViewGroup viewGroup = holder.getBinding().clSkill;
                Context context = viewGroup.getContext();
                Intent intent = new Intent(context, FeedbackActivity.class);
                // userId is read when the click happens, so it reflects the latest loadSkills call
                // rather than the value at bind time.
                intent.putExtra("profile_id",userId);
                intent.putExtra("pt_skill",skill.getId());
                ViewGroup clSkill = holder.getBinding().clSkill;
                clSkill.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * @param parent The parent ViewGroup
     * @param viewType The view type of the new View
     * @return a new SkillViewHolder that holds a View of the given view type
     */
    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SkillInfoCellBinding binding = SkillInfoCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SkillViewHolder(binding);
    }

    /**
     * Loads skills and user ID into the adapter.
     * 
     * <p>This method replaces all current skills with the provided list
     * and sets the user ID used when navigating to the feedback activity.
     * 
     * @param list The list of skills to display
     * @param userId The user ID passed to the feedback screen
     */
    public final void loadSkills(ArrayList<SkillInfo> list, String userId) {
        // The skills are added to the adapter's own list, so later changes to the caller's list do
        // not reach the adapter until loadSkills runs again.
        this.userId = userId;
        skills.clear();
        skills.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Gets the total number of skills in the adapter.
     * 
     * @return the total number of skills
     */
    @Override
    public int getItemCount() {
        return skills.size();
    }

    /**
     * Gets the row id of the item at the specified position.
     * 
     * <p>Note: This always returns the position as the ID.
     * 
     * @param position The position of the item within the adapter's data set
     * @return the id of the item at the specified position
     */
    @Override
    public long getItemId(int position) {
        // Ids follow positions, so after loadSkills the same id can belong to a different skill.
        return position;
    }

    /**
     * Gets the view type of the item at the specified position.
     * 
     * <p>Note: This always returns the position as the view type.
     * 
     * @param position The position to query
     * @return the view type of the item at the specified position
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused between rows at the same
        // position.
        return position;
    }
}
