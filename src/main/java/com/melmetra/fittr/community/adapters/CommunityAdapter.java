/*
 * Shows each entry of a CommunityModel as a list row with a title and a description. The item
 * count and each row's text come straight from the model, and the nested holder looks up both text
 * views once, when its row is inflated, so binding only has to set text.
 */
package com.melmetra.fittr.community.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.model.CommunityModel;

public final class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {

    private final CommunityModel model;

    public CommunityAdapter(CommunityModel model) {
        this.model = model;
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityViewHolder holder, int position) {
        holder.getTitleView().setText(model.get(position).getTitle());
        holder.getDescriptionView().setText(model.get(position).getDescription());
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_community, parent, false);
        return new CommunityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    public static final class CommunityViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView descriptionView;

        public CommunityViewHolder(View view) {
            super(view);
            // The cast throws ClassCastException if the view with this id is not a TextView, and a
            // missing id leaves the field null until the first setText.
            View title = view.findViewById(R.id.txtTitle);
            this.titleView = (TextView) title;
            View description = view.findViewById(R.id.txtDesc);
            this.descriptionView = (TextView) description;
        }

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
