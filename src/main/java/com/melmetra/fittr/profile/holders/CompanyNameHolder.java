/*
 * Binds a ProfileCompanyNameModel to its company-name layout through data binding; the layout
 * reads everything it shows from that model.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;

import com.melmetra.fittr.databinding.ProfileCompanyNameBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCompanyNameModel;
import com.melmetra.fittr.feed.action.FeedActionListener;

public final class CompanyNameHolder extends MediaItemViewHolder {
    private ProfileCompanyNameBinding binding;
    private final FeedActionListener listener;

    @Override
    public void bind(Context context, int position, Object model) {
        Object value = model;
        // Any other model type, or null, skips the update, so the binding keeps its previous
        // model.
        if (!(model instanceof ProfileCompanyNameModel)) {
            value = null;
        }

        ProfileCompanyNameModel itemModel = (ProfileCompanyNameModel)value;
        if (itemModel != null) {
            this.binding.setModel(itemModel);
        }

    }

    /**
     * The listener is kept, but bind does not use it.
     */
    public CompanyNameHolder(ProfileCompanyNameBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }
}
