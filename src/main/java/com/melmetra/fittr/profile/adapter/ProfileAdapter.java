/*
 * Drives a RecyclerView that mixes profile sections (cover, info, bio, links, certificates,
 * interests and so on) with feed posts in one list. The number from each item's getType() becomes
 * the view type, and onCreateViewHolder maps it to a data-binding layout and holder; every holder
 * receives the same FeedActionListener. onBindViewHolder passes the context, position and model to
 * the holder, then reports the post to a PostViewTracker when the model is a feed item. The
 * attach, detach and recycle events are forwarded to the holder's own hooks. The list is replaced
 * as a whole through setItems, which redraws every row.
 */
package com.melmetra.fittr.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.FeedsArticleItemBinding;
import com.melmetra.fittr.databinding.FeedPostItemBinding;
import com.melmetra.fittr.databinding.FeedsRecipeItemBinding;
import com.melmetra.fittr.databinding.TransformationsFeedItemBinding;
import com.melmetra.fittr.databinding.FeedsUserItemBinding;
import com.melmetra.fittr.databinding.HomePostLoadingBinding;
import com.melmetra.fittr.databinding.ProfileBioItemBinding;
import com.melmetra.fittr.databinding.ProfileCertificatesItemBinding;
import com.melmetra.fittr.databinding.ProfileCompanyNameBinding;
import com.melmetra.fittr.databinding.ProfileCoverItemBinding;
import com.melmetra.fittr.databinding.ProfileInfoItemBinding;
import com.melmetra.fittr.databinding.ProfileInterestRecyclerItemBinding;
import com.melmetra.fittr.databinding.ProfilePostsTypeSelectorItemBinding;
import com.melmetra.fittr.databinding.ProfilePrivateStatusBinding;
import com.melmetra.fittr.databinding.ProfileSocialInfoItemBinding;
import com.melmetra.fittr.databinding.ProfileSocialLinksItemBinding;
import com.melmetra.fittr.databinding.ProfileSpecialityItemBinding;
import com.melmetra.fittr.databinding.ProfileTextHeaderBinding;
import com.melmetra.fittr.databinding.PtTrainerCertificatesItemBinding;
import com.melmetra.fittr.databinding.SkillInfoLayoutBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.viewholders.HomeLoadingViewHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedArticleHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedPostHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedRecipeHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedTransformationRecyclerViewHolder;
import com.melmetra.fittr.profile.v4.holders.feed.FeedUserHolder;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.holders.CertificatesHolder;
import com.melmetra.fittr.profile.holders.CompanyNameHolder;
import com.melmetra.fittr.profile.holders.InterestHolder;
import com.melmetra.fittr.profile.holders.ProfileBioViewHolder;
import com.melmetra.fittr.profile.holders.ProfileCoverViewHolder;
import com.melmetra.fittr.userprofile.details.holders.ProfileInfoViewHolder;
import com.melmetra.fittr.profile.holders.ProfilePostTypeSelectorViewHolder;
import com.melmetra.fittr.profile.holders.ProfilePrivateStatusViewHolder;
import com.melmetra.fittr.profile.holders.ProfileSkillInfoViewHolder;
import com.melmetra.fittr.userprofile.details.holders.ProfileSocialInfoViewHolder;
import com.melmetra.fittr.userprofile.details.holders.ProfileSocialLinksViewHolder;
import com.melmetra.fittr.profile.holders.ProfileSpecialityViewHolder;
import com.melmetra.fittr.profile.holders.ProfileTextHeaderViewHolder;
import com.melmetra.fittr.profile.holders.TrainerCertificatesHolder;
import com.melmetra.fittr.utils.PostViewTracker;

import java.util.ArrayList;

public final class ProfileAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    /**
     * Passed to every holder on bind and used to build the tracker.
     */
    private final Context context;
    private final FeedActionListener listener;
    /**
     * Starts empty, so the list shows no rows until setItems is called; setItems stores the
     * caller's list object itself, so later changes to that list appear only after a notify call.
     */
    private ArrayList<BaseRecyclerListModel> items;
    /**
     * One tracker per adapter, created from the adapter's context in the constructor.
     */
    private final PostViewTracker tracker;

    public ProfileAdapter(Context context, FeedActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.tracker = new PostViewTracker(context);
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        // The holder is bound first; tracking below does not affect what is drawn.
        holder.bind(this.context, position, this.items.get(position));
        Object object = this.items.get(position);
        // Profile section models such as the cover or certificates are not feed items, so they
        // become null here and are never tracked.
        if (!(object instanceof BaseFeedRecyclerModel)) {
            object = null;
        }

        BaseFeedRecyclerModel itemModel = (BaseFeedRecyclerModel) object;
        if (itemModel != null) {
            // This runs on every bind, so a post that scrolls away and back, or a row rebound
            // after setItems, reaches trackPost again with the same id.
            this.tracker.trackPost(itemModel.getPostId());
        }

    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder;
        // viewType is the value returned by getItemViewType. For example, type 16 inflates
        // FeedPostItemBinding into a FeedPostHolder and type 39 builds a
        // TrainerCertificatesHolder. Numbers with no case, such as 11 to 14, 20 to 33 and 38, fall
        // to default, as does 12. Every layout is inflated with attachToParent false because
        // RecyclerView attaches the row itself.
        switch(viewType) {
            case 1:
                ProfileCoverItemBinding binding1 = ProfileCoverItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileCoverViewHolder(binding1, this.listener);
                break;
            case 2:
                ProfileInfoItemBinding binding13 = ProfileInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileInfoViewHolder(binding13, this.listener);
                break;
            case 3:
                ProfileSocialInfoItemBinding bindingsocialinfo = ProfileSocialInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileSocialInfoViewHolder(bindingsocialinfo, this.listener);
                break;
            case 4:
                ProfileBioItemBinding binding2 = ProfileBioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileBioViewHolder(binding2, this.listener);
                break;
            case 5:
                ProfileSocialLinksItemBinding binding3 = ProfileSocialLinksItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileSocialLinksViewHolder(binding3, this.listener);
                break;
            case 6:
                ProfileSpecialityItemBinding binding4 = ProfileSpecialityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileSpecialityViewHolder(binding4, this.listener);
                break;
            case 7:
                ProfileCertificatesItemBinding binding5 = ProfileCertificatesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CertificatesHolder(binding5, this.listener);
                break;
            case 8:
                ProfileInterestRecyclerItemBinding binding7 = ProfileInterestRecyclerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new InterestHolder(binding7, this.listener);
                break;
            case 9:
                ProfilePrivateStatusBinding binding11 = ProfilePrivateStatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfilePrivateStatusViewHolder(binding11, this.listener);
                break;
            case 10:
                FeedsArticleItemBinding binding14 = FeedsArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FeedArticleHolder(binding14, this.listener);
                break;
            case 15:
                FeedsRecipeItemBinding binding10 = FeedsRecipeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FeedRecipeHolder(binding10, this.listener);
                break;
            case 16:
                FeedPostItemBinding binding9 = FeedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FeedPostHolder(binding9, this.listener);
                break;
            case 17:
                TransformationsFeedItemBinding binding8 = TransformationsFeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FeedTransformationRecyclerViewHolder(binding8, this.listener);
                break;
            case 18:
                ProfilePostsTypeSelectorItemBinding binding6 = ProfilePostsTypeSelectorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfilePostTypeSelectorViewHolder(binding6, this.listener);
                break;
            case 19:
                FeedsUserItemBinding binding12 = FeedsUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FeedUserHolder(binding12, this.listener);
                break;
            // Type 34 and the default branch both produce the same loading row.
            case 34:
                HomePostLoadingBinding binding = HomePostLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new HomeLoadingViewHolder(binding, this.listener);
                break;
            case 35:
                ProfileTextHeaderBinding binding18 = ProfileTextHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileTextHeaderViewHolder(binding18, this.listener);
                break;
            case 36:
                ProfileCompanyNameBinding binding17 = ProfileCompanyNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CompanyNameHolder(binding17, this.listener);
                break;
            case 37:
                SkillInfoLayoutBinding binding19 = SkillInfoLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ProfileSkillInfoViewHolder(binding19, this.listener);
                break;
            case 39:
                PtTrainerCertificatesItemBinding binding20 = PtTrainerCertificatesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new TrainerCertificatesHolder(binding20, this.listener);
                break;
            // An item whose getType() has no matching case still gets a row instead of failing,
            // but it is shown as a loading placeholder.
            default:
                // any other view type shows the loading row
                HomePostLoadingBinding binding15 = HomePostLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new HomeLoadingViewHolder(binding15, this.listener);
                break;
        }

        // The cast succeeds only if every holder class constructed above extends
        // MediaItemViewHolder; otherwise it throws ClassCastException when that view type is first
        // created.
        return (MediaItemViewHolder)holder;
    }

    @Override
    public int getItemCount() {
        // The list passed to setItems must not be null, because its size is read here.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value selects the layout in onCreateViewHolder, so a model's getType() must match
        // one of the case numbers there, or the model will be drawn as a loading row.
        return ((BaseRecyclerListModel)this.items.get(position)).getType();
    }

    public final void setItems(ArrayList<BaseRecyclerListModel> list) {
        this.items = list;
        // Rebinds every visible row without item animations, because the adapter cannot tell which
        // positions changed.
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(MediaItemViewHolder holder) {
        // The RecyclerView default runs first, then the holder's own attach hook.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(MediaItemViewHolder holder) {
        // Mirrors the attach hook, so each holder hears of both its attach and its detach.
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(MediaItemViewHolder holder) {
        // Lets the holder release per-row state before it is reused for another position.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }
}
