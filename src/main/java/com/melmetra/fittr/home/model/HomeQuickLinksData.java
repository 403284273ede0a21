/*
 * Builds the ordered list of home quick links from the user's role flags stored in
 * FittrPreferences. Each call returns a new list.
 */
package com.melmetra.fittr.home.model;

import android.content.Context;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;

public final class HomeQuickLinksData {
    /**
     * Reads both role flags once and then picks a branch. A user who is both a coach and a
     * personal trainer takes the coach path.
     */
    public final List<HomeQuickLink> getQuickLinkData(Context context) {
        ArrayList<HomeQuickLink> arrayList = new ArrayList<>();
        boolean isCoach = FittrPreferences.isCoach(context);
        boolean isPersonalTrainer = FittrPreferences.isPersonalTrainer(context);

        // A coach gets 8 links, with Dashboard right after Get a Coach. A personal trainer who is
        // not a coach gets the same set minus Dashboard, for 7. Anyone else gets 6, without My
        // clients and Dashboard. Both branches keep Live first and Events last, so adding a link
        // means editing each branch at the matching position.
        if (isCoach || isPersonalTrainer) {
            // Titles are fixed English text here, not string resources.
            arrayList.add(new HomeQuickLink(R.id.quickLinkSessions, R.drawable.ic_live, "Live"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkClientList, R.drawable.client_list_quick_link, "My clients"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkHireCoach, R.drawable.get_coach_link, "Get a Coach"));
            if (isCoach) {
                arrayList.add(new HomeQuickLink(R.id.quickLinkDashboard, R.drawable.dashboard, "Dashboard"));
            }
            arrayList.add(new HomeQuickLink(R.id.quickLinkMyPlan, R.drawable.ic_plan_link, "My Plan"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkFitShop, R.drawable.fitshop_link, "Fitshop"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkChallenge, R.drawable.challenge_link, "Challenges"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkEvent, R.drawable.events_link, "Events"));
        } else {
            arrayList.add(new HomeQuickLink(R.id.quickLinkSessions, R.drawable.ic_live, "Live"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkHireCoach, R.drawable.get_coach_link, "Get a Coach"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkMyPlan, R.drawable.ic_plan_link, "My Plan"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkFitShop, R.drawable.fitshop_link, "Fitshop"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkChallenge, R.drawable.challenge_link, "Challenges"));
            arrayList.add(new HomeQuickLink(R.id.quickLinkEvent, R.drawable.events_link, "Events"));
        }

        return arrayList;
    }
}
