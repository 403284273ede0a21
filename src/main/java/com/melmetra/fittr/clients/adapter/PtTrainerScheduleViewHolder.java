/*
 * Binds one trainer schedule row: it sets the binding variable, loads the avatar with Glide and
 * shows the schedule type as the category name. The schedule must be non-null, since its image and
 * type are read directly.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.pt.PTTrainerSchedule;
import com.melmetra.fittr.databinding.PtTrainerTodaysScheduleCellLayoutBinding;

public final class PtTrainerScheduleViewHolder extends RecyclerView.ViewHolder {
    private final PtTrainerTodaysScheduleCellLayoutBinding binding;
    private final Context context;

    public PtTrainerScheduleViewHolder(PtTrainerTodaysScheduleCellLayoutBinding binding, Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = mContext;
    }

    public final PtTrainerTodaysScheduleCellLayoutBinding getBinding() {
        return this.binding;
    }

    public final void bind(PTTrainerSchedule schedule) {
        // 62 is the generated data-binding variable id
        this.binding.setVariable(62, schedule);
        this.binding.setVariable(62, schedule);
        // The avatar loads only for a non-empty URL. Otherwise the recycled ImageView shows the
        // profile drawable. Placeholder and error both fall back to the profile drawable.
        if (schedule.getImage() != null && schedule.getImage().length() != 0) {
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            ((RequestOptions) requestOptions.placeholder(R.drawable.profile).centerCrop()).error(R.drawable.profile).centerCrop();
            Glide.with(this.context).load(schedule.getImage()).apply(((RequestOptions) requestOptions).centerCrop()).into(this.binding.avatarImage);
        } else {
            Glide.with(this.context).clear(this.binding.avatarImage);
            this.binding.avatarImage.setImageResource(R.drawable.profile);
        }
        TextView textView = this.binding.tvCategoryName;
        // The category name text is the schedule's type string.
        textView.setText(schedule.getType());
    }
}
