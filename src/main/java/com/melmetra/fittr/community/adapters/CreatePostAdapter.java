/*
 * Lists create-post options by title and turns a tap on a row into a PostTypeEvent posted on the
 * default EventBus. Binding reads the option at the position, sets its title, and installs a click
 * listener that captures that option. The listener hands the option's group to openCreatePost,
 * which puts the group name in a Bundle under the key "action" and posts the event to whatever
 * subscribes to it.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.home.model.CreatePostOptions;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.List;

public class CreatePostAdapter extends RecyclerView.Adapter<CreatePostAdapter.PostTypeViewHolder> {

    private List<CreatePostOptions> options;

    public CreatePostAdapter(Context context, List<CreatePostOptions> options) {
        this.options = options;
    }

    /**
     * Builds a fresh event for each tap; subscribers read the group name back with
     * getBundle().getString("action").
     */
    private void openCreatePost(GroupEnum groupEnum) {
        PostTypeEvent postTypeEvent = new PostTypeEvent();
        Bundle bundle = new Bundle();
        bundle.putString("action", groupEnum.getName());
        postTypeEvent.setBundle(bundle);
        org.greenrobot.eventbus.EventBus.getDefault().post(postTypeEvent);
    }

    @Override
    public PostTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_post_recycler_cell_layout, parent, false);
        return new PostTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostTypeViewHolder holder, int position) {
        final CreatePostOptions option = options.get(position);
        holder.titleView.setText(option.getTitle());

        // A new listener is set on each bind, so a recycled row reacts with the option it now
        // shows; options with a null group type show their title but ignore taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (option.getGroupType() != null) {
                    openCreatePost(option.getGroupType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class PostTypeViewHolder extends RecyclerView.ViewHolder {

        private CustomFittrTextView titleView;

        PostTypeViewHolder(View view) {
            super(view);
            titleView = (CustomFittrTextView) view.findViewById(R.id.tv_new_post_type);
        }
    }

    public static class PostTypeEvent {
        Bundle bundle;

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
