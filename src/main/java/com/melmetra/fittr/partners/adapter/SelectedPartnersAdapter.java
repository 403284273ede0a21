/*
 * Shows partners as rows with a photo, a name and a remove button, and drops a partner from the
 * list when its remove button is tapped. The adapter keeps the caller's list itself, so each
 * removal also changes that list for the caller, and every row is then redrawn.
 */
package com.melmetra.fittr.partners.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.partners.model.Partner;

import java.util.ArrayList;

/**
 * The type Selected partners adapter.
 */
public class SelectedPartnersAdapter extends RecyclerView.Adapter<SelectedPartnersAdapter.SelectedPartnerHolder> {
    private ArrayList<Partner> partners = new ArrayList<>();
    Context context;

    /**
     * Instantiates a new Selected partners adapter.
     *
     * @param partnerArrayList the partner array list
     * @param mContext         the context
     */
    public SelectedPartnersAdapter(ArrayList<Partner> partnerArrayList, Context mContext) {
        // This is the caller's list, not a copy.
        partners = partnerArrayList;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(SelectedPartnerHolder holder, int position) {
        final Partner partner = partners.get(position);
        // getItemViewType returns 1 for every position, so this check always passes and every row
        // is bound.
        if (holder.getItemViewType() == 1) {
            try {
                holder.nameView.setText(partner.getName());
                // The profile drawable shows while the photo loads and again if loading fails.
                Glide.with(context).load(partner.getImage()).apply(new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop())
                        .into(holder.imageView);
                // The listener captures the partner bound here. A recycled row gets a new listener
                // on rebind, so a tap always removes the partner the row currently shows.
                holder.removeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by equals on Partner, then redraws every row.
                        partners.remove(partner);
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                // An exception while binding is only printed, and the row keeps whatever it showed
                // before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public SelectedPartnerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SelectedPartnerHolder viewHolder = null;
        // Type 1 is the only type this adapter reports, so the cell is always inflated. Any other
        // type would return a null holder.
        if (i == 1) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selected_partners_cell
                    , viewGroup, false);
            viewHolder = new SelectedPartnerHolder(v, context, partners);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The type Selected partner holder.
     */
    public static class SelectedPartnerHolder extends RecyclerView.ViewHolder {
        /**
         * The Image view.
         */
        ImageView imageView;
        /**
         * The Name view.
         */
        TextView nameView;
        /**
         * The Remove view.
         */
        ImageView removeView;


        /**
         * Instantiates a new Selected partner holder.
         *
         * @param itemView         the item view
         * @param mContext         the context
         * @param partnerArrayList the partner array list
         */
        public SelectedPartnerHolder(View itemView, Context mContext, ArrayList<Partner> partnerArrayList) {
            super(itemView);
            // The layout must define image, name and remove_selected_partner, because
            // onBindViewHolder uses all three without null checks.
            imageView = (ImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.name);
            removeView = (ImageView) itemView.findViewById(R.id.remove_selected_partner);
        }
    }
}
