/*
 * Binds one row for a chat invitation that is still pending, with the image, the name, an optional
 * invitation message and a cancel button. The message starts collapsed to two lines, and a see
 * more/see less toggle grows or shrinks its maxLines with an animation. The holder is its own
 * ResponseListener: cancelInvite records which request was cancelled and sends the call, and a
 * status of 1 in the response leads to showCancelled. The cancel button's original look is
 * captured in the constructor and restored on each bind, so a recycled row never keeps the
 * cancelled styling.
 */
package com.melmetra.fittr.chat.invite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.PendingChatRequest;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.imageviewer.extensions.ViewExtensionsKt;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.shasin.notificationbanner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingInviteViewHolder extends MediaItemViewHolder implements ResponseListener {
    /**
     * The request code sent with the cancel call; onResponse ignores responses carrying any other
     * code.
     */
    private final int cancelRequestId;
    private final ImageView profileImage;
    private final CustomFittrTextView nameText;
    private final CustomButton cancelButton;
    /**
     * Captured from the inflated layout once, so bind can undo the restyling that showCancelled
     * applies.
     */
    private final CharSequence cancelButtonText;
    private final ColorStateList cancelButtonTextColors;
    private final Drawable cancelButtonBackground;

    private final CustomFittrTextView messageText;
    private final CustomFittrTextView seeMoreButton;

    /**
     * The number of lines shown while the message is collapsed; it drives the toggle, the see-more
     * check and the animation length.
     */
    private final int collapsedLines;
    /**
     * This is true only while an expand or collapse animation runs, not while the text is
     * expanded. It is set on start and cleared on end or cancel, so taps during an animation are
     * ignored.
     */
    private boolean expanded;
    /**
     * Stored by bind and later used by cancelInvite and showCancelled when the network call and
     * response happen.
     */
    private Context context;
    private PendingChatRequest boundRequest;
    /**
     * Compared by reference with boundRequest, so showCancelled can tell whether this row still
     * shows the invite that was cancelled.
     */
    private PendingChatRequest cancelledRequest;

    public PendingInviteViewHolder(View view) {
        super(view);
        this.cancelRequestId = 1;

        View findViewById = view.findViewById(R.id.profile_image);
        this.profileImage = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.profile_name);
        this.nameText = (CustomFittrTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.cancel_btn);
        this.cancelButton = (CustomButton) findViewById3;
        this.cancelButtonText = this.cancelButton.getText();
        this.cancelButtonTextColors = this.cancelButton.getTextColors();
        this.cancelButtonBackground = this.cancelButton.getBackground();
        View findViewById4 = view.findViewById(R.id.tv_followers);
        this.messageText = (CustomFittrTextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.see_more_btn);
        this.seeMoreButton = (CustomFittrTextView) findViewById5;
        this.collapsedLines = 2;
    }

    @Override
    public void bind(final Context context, int position, Object item) {
        // Stored before the type check, so even a binding that returns early replaces the context
        // used by later cancel calls.
        this.context = context;
        if (context != null && (item instanceof PendingChatRequest)) {
            final PendingChatRequest chatUser = (PendingChatRequest) item;
            this.boundRequest = chatUser;
            Glide.with(context).load(chatUser.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(this.profileImage);
            this.nameText.setText(chatUser.getName());
            // Restores the captured text, colours and background, since showCancelled may have
            // changed them while the holder showed another invite.
            this.cancelButton.setText(this.cancelButtonText);
            this.cancelButton.setTextColor(this.cancelButtonTextColors);
            this.cancelButton.setBackground(this.cancelButtonBackground);
            // A null or empty message hides the text view, and the posted check then hides the
            // see-more button as well.
            if (chatUser.getInvitationMessage() == null || chatUser.getInvitationMessage().length() <= 0) {
                this.messageText.setVisibility(View.GONE);
            } else {
                this.messageText.setText(chatUser.getInvitationMessage());
                this.messageText.setMaxLines(this.collapsedLines);
                this.messageText.setVisibility(View.VISIBLE);
            }
            // Posting defers the check until after layout, when getLineCount reflects the new
            // text; before layout it can report 0 lines.
            this.messageText.post(new Runnable() {
                @Override
                public final void run() {
                    PendingInviteViewHolder.updateSeeMoreFromPost(PendingInviteViewHolder.this);
                }
            });
            this.messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PendingInviteViewHolder.expandMessageFromClick(PendingInviteViewHolder.this);
                }
            });
            this.seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PendingInviteViewHolder.expandMessageFromClick(PendingInviteViewHolder.this);
                }
            });
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PendingInviteViewHolder.this.cancelInvite(chatUser);
                }
            });
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Row taps open the profile using the invite's user id.
                    PendingInviteViewHolder.openProfileFromRow(PendingInviteViewHolder.this, context, chatUser.getUserID());
                }
            });
        }
    }

    private final void openProfile(Context context, String id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("profile_id", id);
        context.startActivity(intent);
    }

    /**
     * Toggles the message between the collapsed and the full line count, but only when the text
     * has more than two lines and no animation is running. For example, a 6-line message at
     * maxLines 2 animates to 6 over (6-2)*10 = 40 ms; at maxLines 6 it animates back to 2 over the
     * same time.
     */
    private final void animateExpand() {
        if (!this.expanded) {
            int lines = this.messageText.getLineCount();
            if (lines - this.collapsedLines > 0) {
                // The target depends on the current maxLines: at exactly two lines it grows to the
                // full count, and at any other value it shrinks back to two.
                ObjectAnimator animation = ObjectAnimator.ofInt(this.messageText, "maxLines", this.messageText.getMaxLines() == this.collapsedLines ? lines : this.collapsedLines);
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        PendingInviteViewHolder.this.setExpanded(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        PendingInviteViewHolder.this.setExpanded(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The label is refreshed after the animation ends, so it reads "see less"
                        // once maxLines is above two.
                        PendingInviteViewHolder.updateSeeMoreFromPost(PendingInviteViewHolder.this);
                        PendingInviteViewHolder.this.setExpanded(false);
                    }
                });
                animation.setDuration((long) ((lines - this.collapsedLines) * 10)).start();
            }
        }
    }

    private final void updateSeeMoreVisibility() {
        // The button is shown only when the text is visible and has more lines than the collapsed
        // limit.
        if (this.messageText.getLineCount() <= this.collapsedLines || !ViewExtensionsKt.isVisible(this.messageText)) {
            this.seeMoreButton.setVisibility(View.GONE);
        } else {
            this.seeMoreButton.setVisibility(View.VISIBLE);
        }
        // The label follows the current maxLines on its own, independent of whether the button is
        // visible.
        if (this.messageText.getMaxLines() > this.collapsedLines) {
            this.seeMoreButton.setText(ResourceUtils.Companion.getString(R.string.see_less));
        } else {
            this.seeMoreButton.setText(ResourceUtils.Companion.getString(R.string.see_more));
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject responseJson) {
        if (requestCode == this.cancelRequestId) {
            try {
                // A null response counts as status 0; any status other than 1 changes nothing, and
                // a missing "status" key throws, which is logged.
                if ((responseJson != null ? responseJson.getInt("status") : 0) == 1) {
                    showCancelled();
                }
            } catch (JSONException e) {
                AppUtils.logException(e);
                e.printStackTrace();

            }
        }
    }

    /**
     * Records the request before sending it, so a later response can be matched against whatever
     * the row shows then. The body carries the invitee's user id under "invitee_id". Any exception
     * is logged and leaves the button unchanged.
     */
    public final void cancelInvite(PendingChatRequest chatUser) {
        try {
            this.cancelledRequest = chatUser;
            Map<String, String> params = new HashMap<>();
            params.put("invitee_id", chatUser.getUserID());
            ApiClient.sendJsonRequest(this.context, cancelRequestId, 1, "https://api.coachapp.example/v8/client/cancelchatinvite", new JSONObject(params), this, false);

        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    public final void showCancelled() {
        // The button is restyled only while this row still shows the invite that was cancelled.
        if (cancelledRequest == boundRequest) {
            cancelButton.setText(ResourceUtils.Companion.getString(R.string.cancelled));
            cancelButton.setTextColor(Color.BLACK);
            cancelButton.setBackgroundResource(R.drawable.rounded_bg_reject_invite);
        }
        // The banner appears on every successful cancellation, whether or not the button was
        // restyled.
        AppUtils.showBanner(cancelButton, context,
                ResourceUtils.Companion.getString(R.string.chat_invitation_cancelled), Banner.SUCCESS);
    }

    /**
     * Error responses are ignored, so a failed cancel leaves the button as it was.
     */
    @Override
    public void onErrorResponse(int requestCode, JSONObject errorResponse) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray responseJsonArray) {
    }

    /**
     * Called only by the animation listener in animateExpand.
     */
    public final void setExpanded(boolean b) {
        this.expanded = b;
    }

    /**
     * Forwards taps from the message text and the see-more button to the same toggle.
     */
    private static void expandMessageFromClick(PendingInviteViewHolder viewHolder) {
        viewHolder.animateExpand();
    }

    /**
     * Used both by the post after binding and by the end of each animation.
     */
    private static void updateSeeMoreFromPost(PendingInviteViewHolder viewHolder) {
        viewHolder.updateSeeMoreVisibility();
    }

    /**
     * Forwards a row tap to openProfile with the bound invite's user id.
     */
    private static void openProfileFromRow(PendingInviteViewHolder viewHolder, Context context, String userID) {
        viewHolder.openProfile(context, userID);
    }
}
