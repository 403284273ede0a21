package com.melmetra.fittr.partners.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.partners.model.Partner;
import com.melmetra.fittr.partners.viewholder.PartnerViewHolder;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import com.shasin.notificationbanner.Banner;

/**
 * The type Partner select adapter.
 */
public final class PartnerSelectAdapter extends RecyclerView.Adapter<PartnerViewHolder> {
    /**
     * Selection state lives on the Partner objects in this list, not in the adapter, so any list
     * that shares those objects sees the same flags.
     */
    private ArrayList<Partner> partners;
    private Context context;
    private int maxSelection;
    /**
     * Recounted from the list after every tap on an unenrolled partner. clearSelections,
     * addPartners and togglePartner leave it unchanged, so it can lag until the next such tap.
     */
    private int selectedCount;
    private ArrayList<Partner> enrolledPartners;

    /**
     * Reset selection.
     *
     * @param partnerSelectAdapter the partner select adapter
     */
    public static final void resetSelection(PartnerSelectAdapter partnerSelectAdapter) {
        partnerSelectAdapter.clearSelections();
    }

    /**
     * Gets max selection.
     *
     * @param partnerSelectAdapter the partner select adapter
     * @return the max selection
     */
    public static final int getMaxSelection(PartnerSelectAdapter partnerSelectAdapter) {
        return partnerSelectAdapter.maxSelection;
    }

    /**
     * Gets selected count.
     *
     * @param partnerSelectAdapter the partner select adapter
     * @return the selected count
     */
    public static final int getSelectedCount(PartnerSelectAdapter partnerSelectAdapter) {
        return partnerSelectAdapter.selectedCount;
    }

    /**
     * Sets selected count.
     *
     * @param partnerSelectAdapter the partner select adapter
     * @param selectedCount        the selected count
     */
    public static final void setSelectedCount(PartnerSelectAdapter partnerSelectAdapter, int selectedCount) {
        partnerSelectAdapter.selectedCount = selectedCount;
    }

    /**
     * Instantiates a new Partner select adapter.
     *
     * @param mContext the m context
     */
    public PartnerSelectAdapter(Context mContext) {
        this.context = mContext;
        this.partners = new ArrayList();
        this.enrolledPartners = new ArrayList();
    }

    /**
     * Leaves selectedCount unchanged; the click handler recounts afterwards.
     */
    private final void clearSelections() {
        for (Partner partner : this.partners) {
            if (partner.isSelected()) {
                partner.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * Gets selected partners.
     *
     * @return the selected partners
     */
    public final ArrayList<Partner> getSelectedPartners() {
        ArrayList arrayList = new ArrayList();
        for (Partner partner : this.partners) {
            if (partner.isSelected()) {
                arrayList.add(partner);
            }
        }
        return arrayList;
    }

    /**
     * Binds the partner at the given position.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(final PartnerViewHolder holder, int position) {
        final Partner partner = this.partners.get(position);
        holder.bind(partner);
        if (partner.isSelected()) {
            ImageView selectView = holder.getSelectView();
            if (selectView != null) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                // select_view must exist in select_partner_cell, or binding throws.
                throw new NullPointerException();
            }
        } else {
            ImageView selectView2 = holder.getSelectView();
            if (selectView2 != null) {
                selectView2.setVisibility(View.GONE);
            } else {
                throw new NullPointerException();
            }
        }
        // The listener captures this partner and holder at bind time; each rebind replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only partners with enrolled status 0 can be toggled; any other status shows a
                // warning that names the partner.
                if (partner.getEnrolledStatus() == 0) {
                    // With a limit of 1 this acts like a radio group: clear all, then toggle.
                    // Tapping the partner that is already selected clears it and then selects it
                    // again, so it stays selected.
                    if (PartnerSelectAdapter.getMaxSelection(PartnerSelectAdapter.this) == 1) {
                        PartnerSelectAdapter.resetSelection(PartnerSelectAdapter.this);
                        PartnerSelectAdapter partnerSelectAdapter = PartnerSelectAdapter.this;
                        partnerSelectAdapter.togglePartner(partner, holder);
                    } else if (PartnerSelectAdapter.getSelectedCount(PartnerSelectAdapter.this) < PartnerSelectAdapter.getMaxSelection(PartnerSelectAdapter.this)) {
                        PartnerSelectAdapter partnerSelectAdapter2 = PartnerSelectAdapter.this;
                        partnerSelectAdapter2.togglePartner(partner, holder);
                    } else if (partner.isSelected()) {
                        PartnerSelectAdapter partnerSelectAdapter3 = PartnerSelectAdapter.this;
                        partnerSelectAdapter3.togglePartner(partner, holder);
                    } else {
                        View view2 = holder.itemView;
                        // With maxSelection 3, the text is the you_can_select_only string followed
                        // by "3 partners.".
                        AppUtils.showBanner(view2, PartnerSelectAdapter.this.getContext(), PartnerSelectAdapter.this.getContext().getString(R.string.you_can_select_only) + PartnerSelectAdapter.getMaxSelection(PartnerSelectAdapter.this) + " partners.", Banner.WARNING);
                    }
                    PartnerSelectAdapter partnerSelectAdapter4 = PartnerSelectAdapter.this;
                    // Recounting from the flags keeps the count equal to the number of selected
                    // partners after every tap on an unenrolled partner, whichever branch ran.
                    PartnerSelectAdapter.setSelectedCount(partnerSelectAdapter4, partnerSelectAdapter4.getSelectedPartners().size());
                } else {
                    AppUtils.showBanner(holder.itemView, PartnerSelectAdapter.this.getContext(), partner.getName() + PartnerSelectAdapter.this.getContext().getString(R.string.already_enrolled_under_different_package), Banner.WARNING);
                }
            }
        });
    }

    /**
     * Creates a partner view holder.
     *
     * @param viewGroup the parent
     * @param viewType  the view type
     * @return the partner view holder
     */
    @Override
    public PartnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        return new PartnerViewHolder(from, viewGroup, this.context);
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        return this.partners.size();
    }

    /**
     * Clear partners.
     */
    public final void clearPartners() {
        this.partners.clear();
        notifyDataSetChanged();
    }

    /**
     * Add partners.
     *
     * @param arrayList the array list
     */
    public final void addPartners(ArrayList<Partner> arrayList) {
        // Marks incoming partners whose id matches an enrolled partner. Enrolled partners added
        // later do not mark partners already in the list, so addEnrolledPartners must come first.
        for (Partner partner : arrayList) {
            for (Partner partner1 : this.enrolledPartners) {
                int id = partner1.getId();
                if (id == partner.getId()) {
                    partner.setSelected(true);
                }
            }
        }
        // Appends to existing rows; call clearPartners first to replace them.
        this.partners.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Add enrolled partners.
     *
     * @param arrayList the array list
     */
    public final void addEnrolledPartners(ArrayList<Partner> arrayList) {
        // Affects only later addPartners calls.
        this.enrolledPartners.addAll(arrayList);
    }

    /**
     * Toggle partner.
     *
     * @param partner the partner
     * @param holder  the holder
     */
    public final void togglePartner(Partner partner, PartnerViewHolder holder) {
        // Updates the tick on this holder only, with no notify and no change to selectedCount.
        partner.setSelected(!partner.isSelected());
        if (partner.isSelected()) {
            ImageView selectView = holder.getSelectView();
            if (selectView != null) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                throw new NullPointerException();
            }
        } else {
            ImageView selectView2 = holder.getSelectView();
            if (selectView2 != null) {
                selectView2.setVisibility(View.GONE);
            } else {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Sets max selection.
     *
     * @param maxSelection the max selection
     */
    public final void setMaxSelection(int maxSelection) {
        // Defaults to 0. Until it is set, a tap on an unselected partner shows the limit warning
        // instead of selecting.
        this.maxSelection = maxSelection;
    }
}
