/*
 * Lists people in a RecyclerView, binding each cell to its FollowPeopleList item and giving it a
 * follow button. updateFollowPeople either replaces or extends the backing list, then redraws
 * every row. A button tap shows the following text at once and posts a follow request for that
 * person's id. The parsed FollowUnfollowStatus then sets the button's tint, text and text color
 * through FollowButtonUtils. Because the view type equals the position, a holder is only rebound
 * to the same position, so a late response still updates that person's cell.
 */
package com.melmetra.fittr.v.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.getstarted.model.FollowPeopleList;
import com.melmetra.fittr.databinding.FollowPeopleCellBinding;
import com.melmetra.fittr.profile.model.FollowUnfollowStatus;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.FollowButtonUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the list of people that can be followed. Each item has a follow button.
 */
public final class FollowPeopleAdapter extends RecyclerView.Adapter<FollowPeopleAdapter.FollowPeopleViewHolder> {
    /**
     * Owned by the adapter; incoming items are copied in with addAll, so the caller's list is not
     * kept.
     */
    private final ArrayList<FollowPeopleList> followPeople;
    /**
     * Chooses the click branch; the constructor sets it to true.
     */
    private boolean canFollow;
    private Context context;

    public FollowPeopleAdapter(Context context) {
        this.context = context;
        followPeople = new ArrayList<>();
        canFollow = true;
    }

    /**
     * Adds people to the list.
     *
     * @param followPeopleList1 the people to add.
     * @param type              1 to clear the current items first.
     */
    public final void updateFollowPeople(List<FollowPeopleList> followPeopleList1, int type) {
        // Only type 1 clears first: with 10 items, adding 5 with type 1 leaves 5, while adding
        // them with type 2 leaves 15.
        if (type == 1) {
            followPeople.clear();
        }
        followPeople.addAll(followPeopleList1);
        // The whole set is refreshed, because the change may be a full replace and no range is
        // tracked.
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public FollowPeopleAdapter.FollowPeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        FollowPeopleCellBinding followPeopleCellBinding = FollowPeopleCellBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new FollowPeopleViewHolder(followPeopleCellBinding);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final @NonNull FollowPeopleAdapter.FollowPeopleViewHolder holder, final int position) {
        FollowPeopleList followPerson = followPeople.get(position);
        holder.binding.setFollowPeopleList(followPerson);
        // The listener captures the position of this bind and is replaced on every rebind.
        holder.binding.buttonText.setOnClickListener(view -> {
            if (canFollow) {
                // The button shows "following" before the request finishes. A parsed response
                // later overwrites it with the server's status. An error response sets it back to
                // "follow", and a parse failure leaves this text in place.
                holder.binding.buttonText.setText(ResourceUtils.Companion.getString(R.string.following));
                sendFollowRequest(followPeople.get(position), holder);
            } else {
                holder.binding.buttonText.setText(ResourceUtils.Companion.getString(R.string.follow));
            }
        });
    }

    @Override
    public int getItemCount() {
        return followPeople.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows a slot rather than a particular person.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps RecyclerView from handing one position's
        // holder to another.
        return position;
    }

    /**
     * This method is used to send the follow request
     *
     * @param followPerson the person to follow.
     * @param holder       The item ViewHolder for a single follow people item.
     */
    private void sendFollowRequest(FollowPeopleList followPerson, FollowPeopleViewHolder holder) {
        HashMap<String, String> map = new HashMap<>();
        // Built from an empty map, so the request body is an empty JSON object; the person is
        // identified only by the id in the URL.
        JSONObject objectRequest = new JSONObject(map);
        ApiClient.sendJsonRequest(context, 1,
                1, "https://api.workout-app.example/v8/client/follow/" + followPerson.getId(), objectRequest, new ResponseListener() {
                    @Override
                    public void onArrayResponse(int requestCode, @NonNull JSONArray response) {

                    }

                    @Override
                    public void onResponse(int requestCode, @NonNull JSONObject response) {
                        try {
                            // The naming policy maps snake_case JSON keys to camelCase fields, for
                            // example a key follow_status to a field followStatus.
                            Gson gson = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                            FollowUnfollowStatus followUnfollowStatus = gson.fromJson(response.toString(), FollowUnfollowStatus.class);
                            if (followUnfollowStatus != null) {
                                // Tint, text and text color all come from the same follow status,
                                // so the three stay consistent.
                                holder.binding.buttonText.setBackgroundTintList(FollowButtonUtils.followButtonColor(followUnfollowStatus.getFollowStatus()));
                                holder.binding.buttonText.setText(FollowButtonUtils.followButtonText(context, followUnfollowStatus.getFollowStatus()));
                                holder.binding.buttonText.setTextColor(FollowButtonUtils.followButtonTextColor(followUnfollowStatus.getFollowStatus()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int requestCode, @NonNull JSONObject errorResponse) {
                        // Only the text is reset; the tint and text color keep whatever they last
                        // had.
                        holder.binding.buttonText.setText(ResourceUtils.Companion.getString(R.string.follow));

                    }
                }, true
        );
    }

    /**
     * FollowPeopleViewHolder is a container for a single FollowPeopleList.
     */
    public static final class FollowPeopleViewHolder extends RecyclerView.ViewHolder {
        private FollowPeopleCellBinding binding;

        /**
         * Constructor.
         *
         * @param binding the DataBinding item view.
         */
        public FollowPeopleViewHolder(FollowPeopleCellBinding binding) {
            // The binding root becomes the holder's itemView, which RecyclerView measures and
            // recycles.
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FollowPeopleCellBinding getBinding() {
            return binding;
        }
    }
}
