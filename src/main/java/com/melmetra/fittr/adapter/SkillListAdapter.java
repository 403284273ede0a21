/*
 * Shows skill categories as round avatar cells with a name and a Glide-loaded image, using data
 * binding for the cell views. Each cell's tap calls the SkillSelectionListener given to the
 * adapter with that cell's SkillInfo, and every bind hides the badge.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CircleAvatarBinding;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;

import java.util.ArrayList;

public final class SkillListAdapter extends RecyclerView.Adapter<SkillListAdapter.SkillViewHolder> {

    /**
     * The caller's list is stored as is, so changes to it show once the adapter is notified.
     */
    private ArrayList<SkillInfo> skills;
    private SkillListAdapter.SkillSelectionListener callback;
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(SkillListAdapter.SkillViewHolder holder, int position) {
        SkillInfo skillInfo = this.skills.get(position);
        holder.bind(skillInfo, this.selectedPosition);
    }

    /**
     * Every holder receives the same listener the adapter was built with.
     */
    @Override
    public SkillListAdapter.SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleAvatarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.order_category_cell_layout, parent, false);
        SkillListAdapter.SkillSelectionListener listener = this.callback;
        return new SkillListAdapter.SkillViewHolder(binding, listener);
    }

    @Override
    public int getItemCount() {
        return this.skills.size();
    }

    public SkillListAdapter(Context context, SkillListAdapter.SkillSelectionListener selectedCoachSkillCallBack, ArrayList<SkillInfo> skillList) {

        super();
        this.callback = selectedCoachSkillCallBack;
        this.skills = skillList;
    }

    /**
     * Called with the SkillInfo of the tapped cell.
     */
    public interface SkillSelectionListener {
        void onSkillSelected(SkillInfo skillInfo);
    }

    public static final class SkillViewHolder extends RecyclerView.ViewHolder {
        private CircleAvatarBinding binding;
        private SkillListAdapter.SkillSelectionListener callback;

        /**
         * Runs on every bind and resets text, image, badge and click listener, so a recycled cell
         * keeps nothing of its previous skill.
         */
        public final void bind(final SkillInfo skillInfo, int selectedPosition) {
            TextView categoryText = this.binding.nameText;
            categoryText.setText(skillInfo.getCategory());
            View root = this.binding.getRoot();
            // The fitness placeholder shows while the image loads and stays if loading fails; the
            // image is center-cropped in both cases.
            Glide.with(root.getContext()).load(skillInfo.getImage()).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_fitness_nutrition).centerCrop().error(R.drawable.ic_fitness_nutrition)).centerCrop()).into(this.binding.avatarImage);
            ImageView checkImage = this.binding.badgeImage;
            checkImage.setVisibility(View.GONE);
            // The new listener captures this skillInfo, so the reported item matches the current
            // binding; a null callback would throw NullPointerException on tap.
            this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getCallback().onSkillSelected(skillInfo);
                }
            });
        }

        public final SkillListAdapter.SkillSelectionListener getCallback() {
            return this.callback;
        }

        public SkillViewHolder(CircleAvatarBinding binding, SkillListAdapter.SkillSelectionListener selectedCoachSkillCallBack) {
            super(binding.getRoot());
            this.binding = binding;
            this.callback = selectedCoachSkillCallBack;
        }
    }
}
