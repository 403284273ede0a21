/*
 * Binds one schedule card: it sets the binding variable, loads the coach and category images with
 * Glide and fills the trainer name, time and type text. Each image loads only when its URL is
 * non-empty; otherwise the image view is cleared, so a recycled card does not keep a previous
 * schedule's picture. A null schedule clears both images and empties the three texts.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.pt.PTSchedule;
import com.melmetra.fittr.databinding.UserCardBinding;

public final class PtScheduleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Binding created by the adapter; exposed through getBinding so the adapter can attach click
     * listeners to its views.
     */
    private final UserCardBinding binding;
    private final Context context;

    public PtScheduleViewHolder(UserCardBinding binding, Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = mContext;
    }

    public final UserCardBinding getBinding() {
        return this.binding;
    }

    public final void bind(PTSchedule schedule) {
        BaseRequestOptions<RequestOptions> requestOptions;
        // 62 is the generated data-binding variable id
        this.binding.setVariable(62, schedule);
        // The coach image loads only for a non-null, non-empty URL. Otherwise the ImageView is
        // cleared so it does not keep an earlier bind of this recycled row.
        boolean isEmpty = schedule == null || schedule.getCoachImage() == null || schedule.getCoachImage().length() == 0;
        if (!isEmpty) {
            requestOptions = new RequestOptions();
            ((RequestOptions) requestOptions.placeholder(R.drawable.profile).centerCrop()).error(R.drawable.profile).centerCrop();
            // The coach image goes into secondAvatarImage, center-cropped, with the profile
            // drawable as placeholder and error fallback.
            Glide.with(this.context).load(schedule != null ? schedule.getCoachImage() : null).apply(((RequestOptions) requestOptions).centerCrop()).into(this.binding.secondAvatarImage);
        } else {
            Glide.with(this.context).clear(this.binding.secondAvatarImage);
        }
        // Same empty-URL rule for the category image, which goes into avatarImage.
        isEmpty = schedule == null || schedule.getCategoryImage() == null || schedule.getCategoryImage().length() == 0;
        if (!isEmpty) {
            requestOptions = new RequestOptions();
            ((RequestOptions) requestOptions.placeholder(R.drawable.profile).centerCrop()).error(R.drawable.profile).centerCrop();
            Glide.with(this.context).load(schedule != null ? schedule.getCategoryImage() : null).apply(((RequestOptions) requestOptions).centerCrop()).into(this.binding.avatarImage);
        } else {
            Glide.with(this.context).clear(this.binding.avatarImage);
        }
        TextView textView = this.binding.tvTrainerName;
        // With a null schedule each TextView receives null and shows empty text.
        textView.setText(schedule != null ? schedule.getCoachName() : null);
        textView = this.binding.tvTime;
        textView.setText(schedule != null ? schedule.getSlotHour() : null);
        TextView textView2 = this.binding.title;
        textView2.setText(schedule != null ? schedule.getType() : null);
    }
}
