/*
 * Shows a profile's specialities as a horizontal list nested in one row. bind stops early without
 * a Context, because both the adapter and the layout manager need one. Otherwise it hands the
 * model to the layout binding and builds a fresh PackageTypeAdapter. It attaches that adapter and
 * a horizontal LinearLayoutManager to the inner RecyclerView and fills it with the model's
 * specialities. Touches on the row are passed on to the inner list.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ProfileSpecialityItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.search.adapter.PackageTypeAdapter;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSpecialityModel;

public final class ProfileSpecialityViewHolder extends MediaItemViewHolder {

    private ProfileSpecialityItemBinding binding;
    private final FeedActionListener callback;

    public ProfileSpecialityViewHolder(ProfileSpecialityItemBinding binding, FeedActionListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    public final ProfileSpecialityItemBinding getBinding() {
        return binding;
    }

    @Override
    public void bind(Context context, int position, Object data) {
        // With a null context nothing is bound, so the row keeps its previous content.
        if (context == null) return;

        ProfileSpecialityModel model = null;
        if (data instanceof ProfileSpecialityModel) {
            model = (ProfileSpecialityModel) data;
        }
        if (model != null) {
            binding.setModel(model);

            // A fresh adapter per bind, so items from the row's previous use are dropped.
            PackageTypeAdapter adapter = new PackageTypeAdapter(context);
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setAdapter(adapter);
            binding.recyclerView.setHasFixedSize(true);
            // Horizontal and not reversed: the first speciality appears at the start edge.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView = binding.recyclerView;
            recyclerView.setLayoutManager(manager);
            recyclerView = binding.recyclerView;
            // Keeps the vertical scroll gesture with the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // Loaded after the adapter is attached, so the list shows the data once it arrives.
            adapter.setPackageTypes(model.getSpecialities());
            // Touches on the item are passed on to the inner list.
            binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // The inner list's return value decides whether the row consumes the event.
                    return getBinding().recyclerView.onTouchEvent(event);
                }
            });

        }
    }
}
