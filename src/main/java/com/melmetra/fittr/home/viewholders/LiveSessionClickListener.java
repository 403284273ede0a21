/*
 * Handles a tap on a live-session card. It chooses between opening the session details and joining
 * the stream, depending on whether the stored user id matches the host's or the co-host's.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.home.model.HomeLiveSessionModel;
import com.melmetra.fittr.utils.FittrPreferences;

import kotlin.text.StringsKt;

final class LiveSessionClickListener implements View.OnClickListener {
   final HomeLiveSessionModel sessionModel;
   final HomeLiveSessionViewHolder holder;
   final Context context;

    LiveSessionClickListener(HomeLiveSessionModel sessionModel, HomeLiveSessionViewHolder holder, Context context)
    {
        this.sessionModel = sessionModel;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
       // A tap on a session with no post id does nothing.
       if (this.sessionModel.getPostId() != null) {
          // The host and the co-host open the session details; everyone else joins the stream.
          if (StringsKt.equals(FittrPreferences.getUserId(this.context), this.sessionModel.getUserProfile().getUserId(), true)) {
             HomeLiveSessionViewHolder.startDetails(this.holder, this.context, this.sessionModel);
          } else if (this.sessionModel.getCoHostUserProfile() != null && this.sessionModel.getCoHostUserProfile() != null && this.sessionModel.getCoHostUserProfile().getUserId() != null && this.sessionModel.getCoHostUserProfile().getUserId().length() > 0) {
             if (StringsKt.equals(FittrPreferences.getUserId(this.context), this.sessionModel.getCoHostUserProfile().getUserId(), true)) {
                HomeLiveSessionViewHolder.startDetails(this.holder, this.context, this.sessionModel);
             } else {
                HomeLiveSessionViewHolder.startJoin(this.holder, this.context, this.sessionModel);
             }
          } else {
             HomeLiveSessionViewHolder.startJoin(this.holder, this.context, this.sessionModel);
          }
       }

    }
}
