/*
 * The adapter holds its own list of partners: setPartners replaces it, addPartners appends, and
 * each change redraws every row. The selectable flag, fixed at construction, picks both the row
 * layout and which view the holder keeps as its action, and onBindViewHolder wires that view and
 * the row to the listener accordingly. getTagPeopleList returns the adapter's own list, and
 * toggles change each partner's flag in place, so callers read the selection from it.
 */
package com.melmetra.fittr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.partners.model.Partner;

import java.util.ArrayList;
import java.util.List;

/**
 * Partners of a couple/group package. Selectable (the partner picker): each row toggles its
 * partner's selected flag. Otherwise (the package screen): the chosen partners, each with a remove
 * button.
 */
public class SelectedPartnersAdapter extends RecyclerView.Adapter<SelectedPartnersAdapter.PartnerHolder> {

    /**
     * Every callback has an empty default, so a caller implements only those its mode fires; this
     * adapter never calls onPersonDeselected.
     */
    public interface PersonActionListener {
        default void onPartnerClicked(Partner person) {
        }

        default void onPartnerRemoved(Partner person) {
        }

        default void onPersonToggled(Partner person) {
        }

        default void onPersonDeselected(Partner person) {
        }
    }

    private final PersonActionListener listener;
    private final boolean selectable;
    private final ArrayList<Partner> tagPeopleList = new ArrayList<>();
    private boolean forFitnessNutrition;

    public SelectedPartnersAdapter(PersonActionListener listener, boolean selectable) {
        this.listener = listener;
        this.selectable = selectable;
    }

    public ArrayList<Partner> getTagPeopleList() {
        return tagPeopleList;
    }

    public void setPartners(List<Partner> partners) {
        tagPeopleList.clear();
        addPartners(partners);
    }

    public void addPartners(List<Partner> partners) {
        // A null list adds nothing but still triggers the full redraw.
        if (partners != null) {
            tagPeopleList.addAll(partners);
        }
        notifyDataSetChanged();
    }

    public void clearPartners() {
        tagPeopleList.clear();
        notifyDataSetChanged();
    }

    /** Whether the picker is for a fitness-and-nutrition package. */
    public void setForFitnessNutrition(boolean forFitnessNutrition) {
        this.forFitnessNutrition = forFitnessNutrition;
    }


    @NonNull
    @Override
    public PartnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must contain image and name views; only the action view's id differs
        // between them.
        int layout = selectable ? R.layout.select_partner_cell : R.layout.selected_partners_cell;
        return new PartnerHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), selectable);
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerHolder holder, int position) {
        Partner partner = tagPeopleList.get(position);
        holder.name.setText(partner.getName());
        Glide.with(holder.image).load(partner.getImage()).placeholder(R.drawable.profile).into(holder.image);
        if (selectable) {
            // INVISIBLE rather than GONE keeps the row the same size whether or not the mark
            // shows.
            holder.action.setVisibility(partner.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // Set on every bind, replacing the listener left from the row's previous partner, so
            // each click acts on the partner bound now.
            holder.itemView.setOnClickListener(v -> {
                partner.setSelected(!partner.isSelected());
                // The position is read at click time because the bound position may be out of date
                // after the list changed.
                notifyItemChanged(holder.getAdapterPosition());
                // The listener is told after the flag flips, so isSelected already shows the new
                // state.
                listener.onPersonToggled(partner);
            });
        } else {
            holder.itemView.setOnClickListener(v -> listener.onPartnerClicked(partner));
            // The adapter does not drop the partner from its list; removal is left to the
            // listener.
            holder.action.setOnClickListener(v -> listener.onPartnerRemoved(partner));
        }
    }

    @Override
    public int getItemCount() {
        return tagPeopleList.size();
    }

    static final class PartnerHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final ImageView action;

        PartnerHolder(View itemView, boolean selectable) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            // One field serves both modes: the selection mark in the picker, the remove button
            // otherwise.
            action = itemView.findViewById(selectable ? R.id.select_view : R.id.remove_selected_partner);
        }
    }
}
