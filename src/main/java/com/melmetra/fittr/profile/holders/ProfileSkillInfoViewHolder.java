/*
 * Shows a profile's skills as a nested list inside one row of an outer list. Each bind builds a
 * fresh SkillsAdapter and loads it with the model's skill infos and the profile owner's user id.
 * It then attaches the adapter to the inner RecyclerView and passes the same adapter to the layout
 * binding. Touches on the row are passed on to the inner list through getBinding.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SkillInfoLayoutBinding;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.search.adapter.SkillsAdapter;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSkillInfoModel;

import java.util.ArrayList;

public final class ProfileSkillInfoViewHolder extends MediaItemViewHolder {

    private SkillInfoLayoutBinding binding;
    private FeedActionListener callback;

    public ProfileSkillInfoViewHolder(SkillInfoLayoutBinding binding, FeedActionListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    /**
     * Used by the touch listener so it reaches the inner RecyclerView at event time.
     */
    public final SkillInfoLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public void bind(Context context, int position, Object data) {

        ProfileSkillInfoModel model = null;
        if (data instanceof ProfileSkillInfoModel) {
            model = (ProfileSkillInfoModel) data;
        }
        if (model != null) {
            // A new adapter is made on every bind, so nothing from the previous item's skill list
            // carries over.
            SkillsAdapter skillsAdapter = new SkillsAdapter(context);
            // Must happen before the adapter is attached: RecyclerView.Adapter throws
            // IllegalStateException if stable ids are changed once it has observers.
            skillsAdapter.setHasStableIds(true);
            ArrayList<SkillInfo> list = model.getSkillInfos();
            // Assumes the model carries profile details with a profile; a null at either step
            // throws NullPointerException here.
            Profile profile = model.getProfileDetails().getProfile();
            String userId = profile.getUserId();
            skillsAdapter.loadSkills(list, userId);
            // Tells the inner list that its own size does not depend on adapter contents, which
            // lets content changes skip a full relayout.
            binding.recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView = binding.recyclerView;
            // Leaves vertical scroll handling to the outer list so the two do not fight over the
            // same gesture.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView = binding.recyclerView;
            recyclerView.setAdapter(skillsAdapter);
            // The binding receives the adapter itself rather than the model.
            binding.setModel(skillsAdapter);
            // Touches on the item are passed on to the inner list.
            binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    return getBinding().recyclerView.onTouchEvent(event);
                }
            });

        }
    }
}
