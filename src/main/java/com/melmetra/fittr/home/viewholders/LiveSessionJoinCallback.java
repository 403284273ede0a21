/*
 * Runs after the permission dialog. On grant it opens LiveVideoActivity for the session's live
 * stream and post; on denial it does nothing.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.model.HomeLiveSessionModel;
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class LiveSessionJoinCallback implements ResultCallback {
    final HomeLiveSessionModel sessionModel;
    final Context context;

    LiveSessionJoinCallback(HomeLiveSessionModel sessionModel, Context context) {
        this.sessionModel = sessionModel;
        this.context = context;
    }

    @Override
    public void onGranted(Integer requestCode) {
        // Comparing with "" ignoring case is only an emptiness test, so both a null and an empty
        // stream id end in the channel_id_not_found toast.
        if (sessionModel.getLiveStreamId()!=null && !StringsKt.equals(sessionModel.getLiveStreamId(),"", true)){
            // The post id must be non-null or requireNonNull throws before the activity starts;
            // the last argument is the constant 2.
            context.startActivity(
                    LiveVideoActivity.IntentFactory.createPostIntent(
                            context,
                            sessionModel.getLiveStreamId(),
                            Objects.requireNonNull(sessionModel.getPostId()),
                            2));
        } else {
            AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.channel_id_not_found));
        }
    }

    @Override
    public void onDenied(Integer requestCode) {

    }
}
