/*
 * Shows each Skill of one PTSlotModel as a row with a name, holiday text, a round icon and one
 * display-only chip per slot time, and forwards taps on the row's options button to a listener
 * with that Skill. The row count and every bind read slotModel.getSkills() at call time, so the
 * model's current skill list decides what is shown. Chips are built in code on every bind after
 * the group is cleared, so a recycled row never keeps chips from an earlier skill.
 */
package com.melmetra.fittr.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.Chip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.PTSlotModel;
import com.melmetra.fittr.time_slot.model.Skill;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PTSlotAdapter extends RecyclerView.Adapter<PTSlotAdapter.PTSlotViewHolder> {
    /**
     * The model whose skill list backs the rows; adapter position n is skill n.
     */
    private final PTSlotModel slotModel;
    /**
     * Null until setListener is called; option taps do nothing until then.
     */
    private PTSlotListener listener;

    public interface PTSlotListener {
        /**
         * Receives the whole Skill of the tapped row.
         */
        void onSkillSelected(Skill category);
    }

    public PTSlotAdapter(PTSlotModel ptSlotModel) {
        slotModel = ptSlotModel;
    }

    public final void setListener(PTSlotListener radioButtonListener) {
        this.listener = radioButtonListener;
    }

    @Override
    public PTSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.listitem_pt_slot, parent, false);
        return new PTSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PTSlotViewHolder holder, final int position) {
        // Clearing first is needed because holders are reused; without it the previous skill's
        // chips would stay and the new ones would be appended after them.
        holder.getChipGroup().removeAllViews();
        // One chip per slot of this skill; a skill with no slots leaves the group empty. The slot
        // count is read once before the loop.
        for (int i = 0, len = slotModel.getSkills().get(position).getSlots().size(); i < len; i++) {
            final Chip chip = new Chip(holder.getChipGroup().getContext());
            Context context = holder.getChipGroup().getContext();
            Resources resources = context.getResources();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.getDisplayMetrics());
            // Padding is in raw pixels: 25 left and right, 15 top and bottom.
            chip.setPadding(25,15, 25, 15);
            chip.setBackgroundResource(R.drawable.rounded_layout_bg_grey);
            chip.setText(slotModel.getSkills().get(position).getSlots().get(i).getTime());
            context = holder.getChipGroup().getContext();
            chip.setTextSize(context.getResources().getDimension(R.dimen.four_sp));
            chip.setTextColor(ContextCompat.getColor(holder.getChipGroup().getContext(), R.color.black_color));
            // Chips are disabled and not clickable, so slot times only show here and cannot be
            // picked.
            chip.setClickable(false);
            chip.setEnabled(false);
            holder.getChipGroup().addView(chip);
        }
        TextView nameView = holder.getName();
        nameView.setText(slotModel.getSkills().get(position).getKey());
        holder.getHoliday2().setText(slotModel.getSkills().get(position).getHoliday());
        // The profile drawable shows while loading and if loading fails; the image loads
        // asynchronously.
        Glide.with(holder.getImage().getContext()).load(slotModel.getSkills().get(position).getIcon()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.getImage());
        // The handler keeps the bind-time position and looks the skill up again when tapped.
        holder.getOptions().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (listener != null) {
                    PTSlotAdapter.PTSlotListener slotListener = listener;
                    if (slotListener != null) {
                        slotListener.onSkillSelected(slotModel.getSkills().get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null skill list ends in NullPointerException rather than zero rows, so the model's
        // skills must be set before the adapter is attached.
        List<Skill> skills = slotModel.getSkills();
        if (skills == null) {
            throw new NullPointerException();
        }
        return skills.size();
    }

    public static final class PTSlotViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView name;
        private TextView holiday;

        public final TextView getHoliday2() {
            return this.holiday;
        }

        public final TextView getName() {
            return this.name;
        }

        private ImageView options;
        private ChipGroup chipGroup;

        public final ImageView getOptions() {
            return this.options;
        }

        public final ChipGroup getChipGroup() {
            return this.chipGroup;
        }

        public final CircleImageView getImage() {
            return this.image;
        }

        /**
         * listitem_pt_slot must provide chipsGroup as a ChipGroup, image as a CircleImageView,
         * txtName and txtHoliday as TextViews and btnOptions as an ImageView, or the casts fail.
         */
        public PTSlotViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.chipsGroup);
            this.chipGroup = (ChipGroup) view;
            view = itemView.findViewById(R.id.image);
            this.image = (CircleImageView) view;
            view = itemView.findViewById(R.id.txtName);
            this.name = (TextView) view;
            view = itemView.findViewById(R.id.txtHoliday);
            this.holiday = (TextView) view;

            view = itemView.findViewById(R.id.btnOptions);
            this.options = (ImageView) view;
        }
    }
}
