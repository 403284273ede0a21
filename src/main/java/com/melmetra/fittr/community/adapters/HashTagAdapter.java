/*
 * Shows hashtag models as tappable tabs whose look follows each model's isSelected flag, with the
 * selected index kept in the adapter and shared by all rows. A tap on any row other than the
 * stored one flips that model, clears the model at the stored index, stores the tapped index,
 * reports the tap to HashTagClickListener and requests a redraw of all rows. updateHashTags swaps
 * the list and the stored index from outside.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.model.HashModel;
import com.melmetra.fittr.utils.FontCache;

import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.HashTagViewHolder> {

    private List<HashModel> hashTags;
    private HashTagClickListener listener;
    private Context context;
    /**
     * Index of the selected tab, or null when none is stored; the click handler also treats -1 as
     * no selection.
     */
    private Integer selectedPosition = null;
    // to prevent refreshing if clicked position is selected.
    private int clickedPosition = 0;

    public HashTagAdapter(Context context, HashTagClickListener listener, List<HashModel> hashModels) {
        this.context = context;
        this.listener = listener;
        this.hashTags = hashModels;
    }

    @Override
    public void onBindViewHolder(HashTagViewHolder holder, final int position) {
        // The holder finds its model through its own adapter position, not the position argument.
        holder.bind(hashTags);
    }

    @Override
    public HashTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_group_discover, parent, false);
        return new HashTagViewHolder(view);
    }

    /**
     * Swaps the list and the stored index without calling notify, so rows change only after the
     * caller triggers a refresh; the index is checked against the list size only later, in the
     * click handler.
     */
    public void updateHashTags(List<HashModel> models, Integer selectedPostion) {
        this.hashTags = models;
        this.selectedPosition = selectedPostion;
    }

    @Override
    public int getItemCount() {
        return hashTags.size();
    }

    class HashTagViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        HashTagViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }

        HashTagAdapter getOuterAdapter() {
            return HashTagAdapter.this;
        }

        void bind(final List<HashModel> hashTags) {
            final HashModel hashModel = hashTags.get(getAdapterPosition());
            nameView.setText(hashModel.getHashTagName());
            // Selected rows get black text, a bold font and the selected tint; unselected rows get
            // the disabled colours and a medium font, and their state list animator is removed.
            if (hashModel.isSelected()) {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_enalble_background_color));
                Typeface typeface = FontCache.getTypeface(context, R.integer.roboto_style_bold);
                nameView.setTypeface(typeface);
                nameView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_selected_state));
            } else {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_quick_link_bg));
                Typeface typeface = FontCache.getTypeface(context, R.integer.roboto_style_medium);
                nameView.setTypeface(typeface);
                nameView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_disabled_state));
                nameView.setStateListAnimator(null);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written through the outer adapter so the comparison below and the new
                    // selectedPosition use the same value.
                    getOuterAdapter().clickedPosition = getAdapterPosition();
                    // check clicked position if same, no need to notify adapter
                    if (selectedPosition == null || clickedPosition != selectedPosition) {
                        // The Integer is unboxed for the comparison only after the null check
                        // short-circuits, so a null selection never throws. Example:
                        // selectedPosition 2, tap row 5: model 5 is toggled on, model 2 is
                        // cleared, selectedPosition becomes 5 and the listener gets 5; tapping row
                        // 5 again does nothing.
                        hashModel.setSelected(!hashModel.isSelected());

                        // The size and -1 checks keep an index left over from a replaced list out
                        // of get().
                        if (selectedPosition != null && (hashTags.size() > selectedPosition && selectedPosition != -1)) {
                            hashTags.get(selectedPosition).setSelected(false);
                        }
                        selectedPosition = clickedPosition;
                        // Restyles this row at once; the notifyDataSetChanged below then rebinds
                        // every row from its flag.
                        if (hashModel.isSelected()) {
                            nameView.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                            nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_enalble_background_color));
                            Typeface typeface = FontCache.getTypeface(context, R.integer.roboto_style_medium);
                            nameView.setTypeface(typeface);
                            nameView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_selected_state));
                        } else {

                            nameView.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                            nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_quick_link_bg));
                            Typeface typeface = FontCache.getTypeface(context, R.integer.roboto_style_medium);
                            nameView.setTypeface(typeface);
                            nameView.setStateListAnimator(null);
                            nameView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_disabled_state));
                        }
                        // The second argument is the position just tapped, the same value as the
                        // new selectedPosition.
                        listener.onHashTagSelected(hashModel.getHashTagName(), getAdapterPosition());
                        notifyDataSetChanged();
                    }

                }
            });
        }

    }

    /**
     * Called once for each tap that changes the stored selection, before notifyDataSetChanged is
     * requested.
     */
    public interface HashTagClickListener {

        void onHashTagSelected(String hashName, int previousPosition);

    }
}
