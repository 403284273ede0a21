/*
 * Shows a list of CountryCode entries in a RecyclerView, inflating one country cell per row and
 * handing each row the selection listener set through setSelectorListener.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.adapter2.CountryCodeViewHolder;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView;

import java.util.ArrayList;

public class CountryCodeAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    private LayoutInflater inflater;
    Context context;
    ArrayList<CountryCode> countryCodes;
    EditProfileCountryCodeSelectorView.OnCountrySelectedListener listener;
    public CountryCodeAdapter(Context context, ArrayList<CountryCode> countryCodes) {
        this.context = context;
        this.countryCodes = countryCodes;

    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        // The listener is reattached on every bind, so recycled CountryCodeViewHolders carry the
        // adapter's current listener; holders of other MediaItemViewHolder types are only bound.
        holder.bind(context, position, countryCodes.get(position));
        if (holder instanceof  CountryCodeViewHolder){
            ((CountryCodeViewHolder) holder).setListener(listener);
        }

    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached and rebuilt only when the parent's Context differs from the one
        // it was made with.
        if (inflater == null || inflater.getContext() != parent.getContext()) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View v = inflater.inflate(R.layout.edit_profile_contry_cell, parent, false);
        return new CountryCodeViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return countryCodes.size();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must trigger a refresh
     * themselves for the new entries to appear.
     */
    public void setCountryCodes(ArrayList<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }

    /**
     * Takes effect for each row at its next bind.
     */
    public void setSelectorListener(EditProfileCountryCodeSelectorView.OnCountrySelectedListener listener) {
        this.listener = listener;
    }
}
