/*
 * Shows partners as round profile pictures whose border is blue for a selected partner and grey
 * otherwise, and reports a tap on a picture to a listener by position. Selection lives in each
 * Partner's select flag, which the adapter only reads. The caller flips the flags and notifies the
 * adapter so the borders update.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.Partner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder> {
    /**
     * The caller's list, held by reference; the item count and each bind read it directly.
     */
    private List<Partner> partners;
    /**
     * Null until setListener is called; taps do nothing until then.
     */
    private PartnerListener listener;

    public interface PartnerListener {
        /**
         * Gets only the position; the implementer looks the partner up in its own list.
         */
        void onPartnerSelected(int position);
    }

    public PartnerAdapter(List<Partner> partnerList) {
        partners = partnerList;
    }

    @Override
    public PartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.list_item_user_profile, parent, false);
        return new PartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PartnerAdapter.PartnerViewHolder holder, final int position) {
        // The border color is set in both branches because a recycled holder would otherwise keep
        // the color of the partner it showed before.
        if (partners.get(position).isSelect()) {
            holder.getProfileImage().setBorderColor(ContextCompat.getColor(holder.getProfileImage().getContext(), R.color.color_fittr_blue));
        } else {
            holder.getProfileImage().setBorderColor(ContextCompat.getColor(holder.getProfileImage().getContext(), R.color.gray));
        }

        // Loads the picture asynchronously, with the profile drawable as placeholder and on
        // failure.
        Glide.with(holder.getProfileImage().getContext()).load(partners.get(position).getProfile_picture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.getProfileImage());
        holder.getProfileImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    PartnerAdapter.PartnerListener partnerListener = listener;
                    if (partnerListener != null) {
                        // Passes the position the row was bound with.
                        partnerListener.onPartnerSelected(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    /**
     * Can be called after rows are bound, because the handlers read the field at tap time.
     */
    public final void setListener(PartnerListener radioButtonListener) {
        listener = radioButtonListener;
    }

    public static final class PartnerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView profileImage;

        public final CircleImageView getProfileImage() {
            return profileImage;
        }

        /**
         * list_item_user_profile must contain userImage as a CircleImageView, or the cast fails.
         */
        public PartnerViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.userImage);
            profileImage = (CircleImageView) view;
        }
    }
}
