/*
 * Binds one PT client into a data-binding cell. It sets the binding variable, loads the profile
 * picture, and chooses group or single call and chat icons based on whether the client has
 * partners. It then fills in the name, slot time and a "new" badge.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.pt.PTClient;
import com.melmetra.fittr.databinding.PtClientsCellLayoutBinding;

import java.util.ArrayList;

public final class PtClientViewHolder extends RecyclerView.ViewHolder {

    private final PtClientsCellLayoutBinding binding;
    private final Context context;

    public PtClientViewHolder(PtClientsCellLayoutBinding binding2, Context context) {
        super(binding2.getRoot());
        this.binding = binding2;
        this.context = context;
    }

    public final void bind(PTClient client) {
        this.binding.setVariable(62, client);
        // A null or empty picture URL skips the avatar load, so the avatar keeps whatever it
        // showed before.
        String profilePicture = client != null ? client.getProfilePicture() : null;
        if (profilePicture != null && profilePicture.length() != 0) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile).centerCrop();
            options.error(R.drawable.profile).centerCrop();
            Glide.with(this.context).load(profilePicture)
                    .apply(options.centerCrop()).into(this.binding.avatar);
        }

        // A null client or a null partner list throws `NullPointerException`, so callers must pass
        // a client whose partners list is set, even if it is empty.
        ArrayList<PTClient> partners = client != null ? client.getPartners() : null;
        if (partners == null) {
            throw new NullPointerException();
        }
        if (partners.size() > 0) {
            Glide.with(context).load(R.drawable.ic_client_group_call).into(binding.iconView);
            Glide.with(context).load(R.drawable.ic_client_group_chat).into(binding.thumbnail);
            // Glide cancels the earlier request on the same view, so group rows show the group
            // icon in the avatar instead of the profile picture.
            Glide.with(context).load(R.drawable.ic_pt_group).into(binding.avatar);
        } else {
            Glide.with(context).load(R.drawable.ic_client_list_swipe_call).into(binding.iconView);
            Glide.with(context).load(R.drawable.ic_client_list_swipe_chat).into(binding.thumbnail);
        }
        TextView textView = this.binding.tvName;
        textView.setText(client != null ? client.getName() : null);
        TextView textView2 = this.binding.tvTime;
        textView2.setText(client != null ? client.getSlotTime() : null);
        TextView textView3 = this.binding.tvIsNew;
        // The badge shows only when `isNew` equals 1; a null client or any other value hides it
        // with GONE.
        textView3.setVisibility((client == null || client.isNew() != 1) ? View.GONE : View.VISIBLE);
    }

    public final PtClientsCellLayoutBinding getBinding() {
        return this.binding;
    }
}
