/*
 * Shows a list of Skill items as rows with a radio button labelled by the skill key and an icon,
 * and passes the tapped skill and its position to an optional listener. It reuses
 * category_cell_layout, the same row layout as CategoryAdapter. Unlike there, this adapter never
 * sets the radio buttons' checked state.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.Skill;

import java.util.List;

public final class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {

    /**
     * The caller's list, held by reference; the item count and each bind read it directly.
     */
    private final List<Skill> skills;
    /**
     * Null until setListener is called; taps do nothing until then.
     */
    private SkillListener listener;

    public interface SkillListener {
        void onSkillSelected(Skill category, int position);
    }

    public SkillAdapter(List<Skill> categoryList) {
        skills = categoryList;
    }

    public final void setListener(SkillListener radioButtonListener) {
        listener = radioButtonListener;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.category_cell_layout, parent, false);
        return new SkillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SkillAdapter.SkillViewHolder holder, final int position) {
        // Only the text, click handler and image are set again on each bind.
        holder.getRadioButton().setText(skills.get(position).getKey());
        // The handler keeps the bind-time position and reads the skill at that index when tapped.
        holder.getRadioButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    SkillAdapter.SkillListener skillListener = listener;
                    if (skillListener != null) {
                        skillListener.onSkillSelected(skills.get(position),position);
                    }
                }
            }
        });
        // Glide loads the icon asynchronously, centre-cropped to fill the view.
        Glide.with(holder.getImage().getContext()).load(skills.get(position).getIcon()).centerCrop().into(holder.getImage());
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public static final class SkillViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private ImageView image;

        public final RadioButton getRadioButton() {
            return this.radioButton;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public SkillViewHolder(View itemView) {
            // Looks up the same view ids as CategoryViewHolder, since both use
            // category_cell_layout.
            super(itemView);
            View view = itemView.findViewById(R.id.rbCategory);
            this.radioButton = (RadioButton) view;
            view = itemView.findViewById(R.id.image);
            this.image = (ImageView) view;
        }
    }
}
