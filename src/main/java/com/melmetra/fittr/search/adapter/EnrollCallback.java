/*
 * Runs when the permission dialog opened by ProceedClickListener reports its result, and decides
 * whether the user may go on to the package details. It reads the adapter, holder, package and
 * position through the listener that created it. A coach gets an info banner. Otherwise a full
 * coach or an existing enrolment is reported by posting a PackageMessageEvent on the default
 * EventBus, and in the remaining case PackageDetailsActivity starts with the trainer and package
 * as extras. onDenied does nothing.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Intent;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PackageDetailsActivity;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
class EnrollCallback implements ResultCallback {
    /**
     * Holds all the state the callback needs: the context, trainer and packages through the
     * adapter, plus the clicked package and its position.
     */
    final ProceedClickListener listener;

    EnrollCallback(ProceedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(Integer result) {
        //start intent for plan pakages
        if (FittrPreferences.isCoach(listener.adapter.context)) {
            AppUtils.showBanner(listener.holder.itemView, listener.adapter.context,
                    ResourceUtils.getString(R.string.being_a_coach_you_are_not_allowed_to_enroll_with_another_coach),
                    com.shasin.notificationbanner.Banner.INFO);
        } else {
            try {
                // Free slots are total minus booked, both parsed from strings, so total "10" and
                // booked "10" leave 0 free and, with showRenew 0, post the empty-slots message. A
                // showRenew other than 0 skips both messages and opens the details. A non-numeric
                // slot string throws NumberFormatException, which is caught below, so no message,
                // navigation or analytics happen.
                if ((Integer.parseInt(listener.adapter.trainer.getTotalSlots()) - Integer.parseInt(listener.adapter.trainer.getBookedSlots())) <= 0 && listener.adapter.trainer.getShowRenew() == 0) {
                    TrainerPackagesAdapter.PackageMessageEvent messageEvent = new TrainerPackagesAdapter.PackageMessageEvent();
                    messageEvent.setMessage(ResourceUtils.getString(R.string.empty_slots));
                    EventBus.getDefault().post(messageEvent);
                } else if (listener.adapter.trainer.getShowRenew() == 0 && listener.adapter.trainer.getIsUserEnrolled() == 1) {
                    TrainerPackagesAdapter.PackageMessageEvent messageEvent = new TrainerPackagesAdapter.PackageMessageEvent();
                    messageEvent.setMessage(ResourceUtils.getString(R.string.you_have_already_enrolled_with_coach));
                    EventBus.getDefault().post(messageEvent);
                } else {
                    Intent intent = new Intent(listener.adapter.context, PackageDetailsActivity.class);
                    // Both objects go in as Intent extras, so their types must be Parcelable or
                    // Serializable.
                    intent.putExtra("trainer", listener.adapter.trainer);
                    intent.putExtra("package", listener.trainerPackage);
                    listener.adapter.context.startActivity(intent);
                }
                // Tracking runs after any of the three branches, so a blocked attempt is also
                // logged as Coach_Enroll_Proceed. The package is looked up again by the position
                // captured when the row was bound.
                HashMap<String, Object> fmap = new HashMap<>();
                fmap.put("Name", listener.adapter.packages.get(listener.position).getTitle());
                fmap.put("Price", listener.adapter.packages.get(listener.position).getPrice());
                fmap.put("CoachName", listener.adapter.trainer.getName());
                fmap.put("CoachId", listener.adapter.trainer.getUserId());
                fmap.put("Tier_Name", listener.adapter.trainer.getTierName());
                fmap.put("PackageId", listener.adapter.packages.get(listener.position).getPackageId());

                AnalyticsTracker.events.trackEventWithParams(listener.adapter.context, "Select_Plan", "Coach_Enroll_Proceed", fmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDenied(Integer result) {
    }

}
