/*
 * Holds one select_partner_cell row and looks up its name, photo and selection-mark views once,
 * when it is built. Each bind fills in the name and photo for a partner. The selection mark is
 * exposed so the adapter can show or hide it.
 */
package com.melmetra.fittr.partners.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.partners.model.Partner;

/**
 * The type Partner view holder.
 */
public final class PartnerViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView imageView;
    private TextView nameView;
    private ImageView selectView;

    /**
     * Instantiates a new Partner view holder.
     *
     * @param layoutInflater the layout inflater
     * @param viewGroup      the view group
     * @param mContext       the context
     */
    public PartnerViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, Context mContext) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView attaches rows itself.
        super(layoutInflater.inflate(R.layout.select_partner_cell, viewGroup, false));
        // Glide requests in bind are tied to this context, not to the row's own.
        this.context = mContext;
        this.nameView = (TextView) this.itemView.findViewById(R.id.name);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.image);
        this.selectView = (ImageView) this.itemView.findViewById(R.id.select_view);
    }

    /**
     * Bind.
     *
     * @param partner the partner
     */
    public final void bind(Partner partner) {
        // Throws NullPointerException when the layout lacks the name or the image view. The name
        // is set before the image view is checked, so a missing image view fails after the text
        // has already changed.
        TextView textView = this.nameView;
        if (textView != null) {
            textView.setText(partner.getName());
            // Glide shows the profile drawable while loading and if the load fails, cropping the
            // photo to fill the view.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(partner.getImage()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop());
            ImageView imageView1 = this.imageView;
            if (imageView1 != null) {
                requestBuilder.into(imageView1);
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Gets select view.
     *
     * @return the select view
     */
    public final ImageView getSelectView() {
        return this.selectView;
    }
}
