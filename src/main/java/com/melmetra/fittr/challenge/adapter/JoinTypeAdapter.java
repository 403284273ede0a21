/*
 * Lists a challenge's join types in a popup and keeps exactly one selected after any tap.
 * Selection state lives in the TcJoinType objects of the list the caller passed in, which is
 * stored by reference. getItems returns that same list, so the caller reads the choice from it
 * after JoinTypeSelectionListener fires. The selected row gets a blue border and the others a grey
 * one.
 */
package com.melmetra.fittr.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.models.TcJoinType;
import com.melmetra.fittr.databinding.ListItemJoinPopupBinding;

import java.util.ArrayList;

public final class JoinTypeAdapter extends RecyclerView.Adapter<JoinTypeAdapter.JoinTypeViewHolder> {
    private final ArrayList<TcJoinType> joinTypes;
    private final Context context;
    private JoinTypeSelectionListener callback;

    /**
     * Returns the same list given to the constructor, with its selected flags updated by clicks.
     */
    public final ArrayList<TcJoinType> getItems() {
        return joinTypes;
    }

    /**
     * The list is kept by reference, not copied. callback must be non-null, because every click
     * calls it.
     */
    public JoinTypeAdapter(ArrayList<TcJoinType> list, Context mContext, JoinTypeSelectionListener callBackParam) {
        super();
        joinTypes = list;
        context = mContext;
        callback = callBackParam;
    }

    @Override
    public JoinTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext())
                , R.layout.list_item_join_popup, parent, false);
        // list_item_join_popup must produce a ListItemJoinPopupBinding, or this cast throws.
        View rootView = ((ListItemJoinPopupBinding)viewBinding).getRoot();
        return new JoinTypeViewHolder(rootView);
    }

    public static final class JoinTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private TextView descriptionView;
        private ConstraintLayout joinUserLayout;

        public final TextView getTitleView() {
            return titleView;
        }

        public final ConstraintLayout getJoinUserLayout() {
            return joinUserLayout;
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getDescriptionView() {
            return descriptionView;
        }

        public JoinTypeViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tvType);
            titleView = (TextView)view;
            view = itemView.findViewById(R.id.image);
            imageView = (ImageView)view;
            view = itemView.findViewById(R.id.tvDescription);
            descriptionView = (TextView)view;
            view = itemView.findViewById(R.id.clJoinUser);
            joinUserLayout = (ConstraintLayout)view;
        }
    }

    @Override
    public void onBindViewHolder(JoinTypeViewHolder holder, int position) {
        // An empty or null title leaves the TextView's current text unchanged.
        CharSequence title = joinTypes.get(position).getTitle();
        if (title != null && title.length() != 0) {
            holder.getTitleView().setText(joinTypes.get(position).getTitle());
        }

        CharSequence description = joinTypes.get(position).getDescription();
        if (description != null && description.length() != 0) {
            holder.getDescriptionView().setVisibility(View.VISIBLE);
            holder.getDescriptionView().setText(joinTypes.get(position).getDescription());
        } else {
            holder.getDescriptionView().setVisibility(View.GONE);
        }

        // With no image, the pending load is cancelled and the drawable is cleared, so a recycled
        // row does not keep another row's picture.
        CharSequence image = joinTypes.get(position).getImage();
        if (image != null && image.length() != 0) {
            Glide.with(context).load(
                    joinTypes.get(position).getImage()).into(holder.getImageView()
            );
        } else {
            Glide.with(context).clear(holder.getImageView());
            holder.getImageView().setImageDrawable(null);
        }

        // The border is derived only from the selected flag, so rebinding after a click redraws
        // every row's state.
        if (joinTypes.get(position).getSelected()) {
            holder.getJoinUserLayout().setBackgroundResource(R.drawable.blue_border_join_popup);
        } else {
            holder.getJoinUserLayout().setBackgroundResource(R.drawable.grey_border_join_popup);
        }

        // Only one join type stays selected at a time
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Example with three items, item 2 selected, tapping item 0: k=0 selects item 0,
                // k=1 changes nothing, k=2 deselects item 2. Tapping an already selected row
                // changes no flags, but the listener is still called.
                int size = joinTypes.size();

                for(int k = 0; k < size; ++k) {
                    if (k == position && !joinTypes.get(position).getSelected()) {
                        joinTypes.get(position).setSelected(true);
                        notifyItemChanged(position);
                    } else if (k != position && joinTypes.get(k).getSelected()) {
                        joinTypes.get(k).setSelected(false);
                        notifyItemChanged(k);
                    }
                }

                // The listener receives no arguments. It learns the choice by reading getItems.
                callback.onTypeSelected();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return joinTypes.size();
    }

    public interface JoinTypeSelectionListener {
        void onTypeSelected();
    }
}
