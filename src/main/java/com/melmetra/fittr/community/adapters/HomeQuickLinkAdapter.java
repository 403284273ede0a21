/*
 * Shows the home screen's quick links in a RecyclerView, each row with an icon and title, and
 * opens a matching screen when a row is tapped. The adapter keeps the list, and each holder picks
 * its own entry by adapter position when bound. Binding writes the link's id onto the row's
 * container view. The click listener later reads that view id back, logs an analytics event with
 * the link's title, and then switches on the id to start an activity or show a toast.
 */
package com.melmetra.fittr.community.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.activity.NewClientListActivity;
import com.melmetra.fittr.consultant_enrolments.view.EnrolmentsActivity;
import com.melmetra.fittr.consultant_settlements.view.SettlementsActivity;
import com.melmetra.fittr.databinding.HomeQuickLinkItemBinding;
import com.melmetra.fittr.enrolment.activity.CoachListActivity;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.feeds.activity.ChallengeListActivity;
import com.melmetra.fittr.feeds.activity.EventActivity;
import com.melmetra.fittr.fitshop.activity.FitShopActivity;
import com.melmetra.fittr.home.model.HomeQuickLink;
import com.melmetra.fittr.livestream.activity.AllSessionActivity;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;

public final class HomeQuickLinkAdapter extends RecyclerView.Adapter<HomeQuickLinkAdapter.HomeQuickLinkViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so a change to it is only seen after the
     * caller notifies the adapter.
     */
    private final  List<HomeQuickLink> quickLinks;

    /**
     * The wildcard list is cast unchecked to List<HomeQuickLink>; this is sound because entries
     * are only read through HomeQuickLink getters.
     */
    public HomeQuickLinkAdapter(Context context, List<? extends HomeQuickLink> quickLinks, boolean is_new_feature) {
        this.quickLinks = (List<HomeQuickLink>) quickLinks;
    }

    @Override
    public void onBindViewHolder(HomeQuickLinkViewHolder holder, int position) {
        // The whole list is handed over and the holder picks its entry with getAdapterPosition,
        // not with the position argument.
        holder.bindQuickLinks(quickLinks);
    }

    @Override
    public HomeQuickLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        HomeQuickLinkItemBinding homeQuickLinkItemBinding= com.melmetra.fittr.databinding.HomeQuickLinkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HomeQuickLinkViewHolder(homeQuickLinkItemBinding);
    }

    @Override
    public int getItemCount() {
        return quickLinks.size();
    }

    public  static final class HomeQuickLinkViewHolder extends RecyclerView.ViewHolder {
        private HomeQuickLinkItemBinding homeQuickLinkItemBinding;
        private final Context context;

        /**
         * The context comes from the inflated root view and is cached for building intents and
         * toasts in the click handler.
         */
        public HomeQuickLinkViewHolder(HomeQuickLinkItemBinding homeQuickLinkItemBinding) {
            super(homeQuickLinkItemBinding.getRoot());
            this.homeQuickLinkItemBinding = homeQuickLinkItemBinding;
            View view = homeQuickLinkItemBinding.getRoot();
            Context context = view.getContext();
            if (context == null) {
                // A null context makes construction fail at once with a NullPointerException.
                throw null;
            }
            this.context = context;
        }

        /**
         * Runs on every bind, so a recycled holder gets a new id, icon, title and click listener
         * for the link it now shows.
         */
        public final void bindQuickLinks( List<? extends HomeQuickLink> quickLinks) {
            final HomeQuickLink quickLink = quickLinks.get(getAdapterPosition());
            LinearLayout container = homeQuickLinkItemBinding.container;
            // Writing the id on each bind keeps a recycled row from reporting the id of a link it
            // showed earlier.
            container.setId(quickLink.getId());
            homeQuickLinkItemBinding.avatar.setImageResource(quickLink.getImageResId());
            TextView titleText = homeQuickLinkItemBinding.title;
            titleText.setText(quickLink.getTitle());
            // The listener captures this bind's quickLink, so the title it logs and the isEnabled
            // check it makes belong to the link shown when the row was bound.
            homeQuickLinkItemBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    int id = it.getId();
                    HashMap<String, Object> map = new HashMap<>();
                    String title = quickLink.getTitle();
                    map.put("Name", title);
                    // Logged before the switch, so every tap is recorded under "Home" /
                    // "M_Quick_Link_Click" with Name set to the title, including taps on ids the
                    // switch does not handle.
                    AnalyticsTracker.logEventWithParams(HomeQuickLinkViewHolder.this.getContext(), "Home", "M_Quick_Link_Click", map);
                    // The container carries the quick link's id, which selects the screen to open
                    Intent intent;
                    switch (id) {
                        case R.id.quickLinkClientList:
                            intent = new Intent(HomeQuickLinkViewHolder.this.context, NewClientListActivity.class);
                            HomeQuickLinkViewHolder.this.context.startActivity(intent);
                            return;
                        case R.id.quickLinkDashboard:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), EnrolmentsActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkMyPlan:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), PlanActivity.class);
                            // The extra tells PlanActivity to open on the progress tab, not its
                            // default tab.
                            intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.progressTabKey());
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkHireCoach:
                            // An enabled link opens the coach list through the activity's intent
                            // factory; a disabled one only shows the "you have hired a coach"
                            // toast.
                            if (quickLink.isEnabled()) {
                                HomeQuickLinkViewHolder.this.getContext().startActivity(CoachListActivity.factory.createIntent(HomeQuickLinkViewHolder.this.getContext()));
                                return;
                            }
                            Toast.makeText(HomeQuickLinkViewHolder.this.getContext(), ResourceUtils.Companion.getString(R.string.you_have_hired_a_coach), Toast.LENGTH_SHORT).show();
                            return;
                        case R.id.quickLinkEvent:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), EventActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkDietTool:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), DietLogActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkFitShop:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), FitShopActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkChallenge:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), ChallengeListActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        case R.id.quickLinkSessions:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), AllSessionActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        // Both earnings insight links open the settlements screen.
                        case R.id.insightsQuickLinkGrossEarnings:
                        case R.id.insightsQuickLinkNetEarnings:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), SettlementsActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;

                        // These four insight links open the same enrolments screen as the
                        // dashboard link.
                        case R.id.insightsQuickLinkNewClients:
                        case R.id.insightsQuickLinkConsultantChange:
                        case R.id.insightsQuickLinkRefunds:
                        case R.id.insightsQuickLinkRenewals:
                            intent = new Intent(HomeQuickLinkViewHolder.this.getContext(), EnrolmentsActivity.class);
                            HomeQuickLinkViewHolder.this.getContext().startActivity(intent);
                            return;
                        // Any other id does nothing beyond the analytics event already logged.
                        default:
                            return;
                    }
                }
            });
        }

        public final Context getContext() {
            return this.context;
        }
    }
}
