/*
 * Binds one partner into a data-bound cell: the client goes to the layout binding, the profile
 * picture loads into the avatar with Glide, and the name is written to the name view. getBinding
 * gives callers the binding so they can reach its views.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.pt.PTClient;
import com.melmetra.fittr.databinding.PtPartnersCellLayoutBinding;

/**
 * Lighter variant of PtClientViewHolder that binds only the picture and name.
 */
public final class PtPartnerViewHolder extends RecyclerView.ViewHolder {

    private final PtPartnersCellLayoutBinding binding;
    private final Context context;

    public PtPartnerViewHolder(PtPartnersCellLayoutBinding binding3, Context context) {
        super(binding3.getRoot());
        this.binding = binding3;
        this.context = context;
    }

    public final void bind(PTClient client) {
        this.binding.setVariable(62, client);
        String profilePicture = client != null ? client.getProfilePicture() : null;
        // A null or empty picture skips the load. Unlike PtClientViewHolder, a null client is
        // tolerated throughout.
        if (profilePicture != null && profilePicture.length() != 0) {
            // The profile drawable shows while the image loads and again if the load fails, and
            // the picture is center-cropped into the avatar.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile).centerCrop();
            options.error(R.drawable.profile).centerCrop();
            Glide.with(this.context).load(profilePicture)
                    .apply(options.centerCrop()).into(this.binding.avatarImage);
        }

        // A null client gives null text, which a TextView shows as empty.
        TextView textView = this.binding.tvName;
        textView.setText(client != null ? client.getName() : null);
    }

    /**
     * Gives the owning adapter direct access to the binding's views and variables.
     */
    public final PtPartnersCellLayoutBinding getBinding() {
        return this.binding;
    }
}
