/*
 * Shows group members as rows with a round profile picture and a name, shows a remove icon on rows
 * whose selected flag is set, and reports a tap on the row to a listener by position. The adapter
 * only reads the selected flags. The caller decides what a tap does, updates the models and
 * notifies the adapter so the icon follows.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.GroupDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    /**
     * The caller's list, held by reference; the item count and each bind read it directly.
     */
    private ArrayList<GroupDetails> users;
    /**
     * Null until setListener is called; taps do nothing until then.
     */
    private UserListener listener;

    public interface UserListener {
        /**
         * Gets only the position; the implementer maps it back to its own list.
         */
        void onUserSelected(int position);
    }

    public UserAdapter(ArrayList<GroupDetails> dataList) {
        users = dataList;
    }

    public final void setListener(UserListener radioButtonListener) {
        listener = radioButtonListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.listitem_users, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserAdapter.UserViewHolder holder, final int position) {
        // Both branches are needed because holders are recycled; GONE removes the icon from layout
        // instead of only hiding it.
        if (users.get(position).getSelected()) {
            holder.getRemoveIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getRemoveIcon().setVisibility(View.GONE);
        }
        // Loads the picture asynchronously, with the profile drawable as placeholder and on
        // failure.
        Glide.with(holder.getProfile().getContext()).load(users.get(position).getProfile_picture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.getProfile());
        holder.getCoachName().setText(users.get(position).getName());
        // The whole row layout is the tap target, not just the picture; the handler passes the
        // bind-time position.
        holder.getListItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    UserAdapter.UserListener userListener = listener;
                    if (userListener != null) {
                        userListener.onUserSelected(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView profile;
        private TextView coachName;

        private ConstraintLayout listItem;
        private ImageView removeIcon;

        public final ImageView getRemoveIcon() {
            return removeIcon;
        }

        public final CircleImageView getProfile() {
            return this.profile;
        }

        public final TextView getCoachName() {
            return this.coachName;
        }

        public final ConstraintLayout getListItem() {
            return this.listItem;
        }

        /**
         * listitem_users must contain profile as a CircleImageView, ic_remove as an ImageView,
         * list_item as a ConstraintLayout and coach_name as a TextView, or the casts fail.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.profile);
            this.profile = (CircleImageView) view;
            view = itemView.findViewById(R.id.ic_remove);
            this.removeIcon = (ImageView) view;

            view = itemView.findViewById(R.id.list_item);
            this.listItem = (ConstraintLayout) view;

            view = itemView.findViewById(R.id.coach_name);
            this.coachName = (TextView) view;
        }
    }
}
