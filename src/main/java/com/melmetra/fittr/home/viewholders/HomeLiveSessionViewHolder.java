/*
 * Fills one live-session card from a HomeLiveSessionModel and routes taps on it. bind sets the
 * title, the thumbnail, the join count and the host's name and avatar, plus the co-host's when one
 * is present, then installs a LiveSessionClickListener. That listener calls back through the
 * static startJoin and startDetails, which reach the private checkAndJoinLive and
 * openSessionDetails. checkAndJoinLive asks PermissionDialogHelper for permission and hands off to
 * LiveSessionJoinCallback; openSessionDetails opens SessionDetailsActivity for the session id.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.HomeSessionPostsCellBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.model.HomeLiveSessionModel;
import com.melmetra.fittr.livestream.activity.SessionDetailsActivity;
import com.melmetra.fittr.livestream.model.CoHostProfile;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.Objects;

public final class HomeLiveSessionViewHolder extends MediaItemViewHolder {
    private final HomeSessionPostsCellBinding binding;
    private final FeedActionListener listener;

    public HomeLiveSessionViewHolder(HomeSessionPostsCellBinding binding,
                                     FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Exposes the binding so callers can reach the card's views directly.
     */
    public final HomeSessionPostsCellBinding getBinding() {
        return binding;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        // With a null context, or an item that is not a HomeLiveSessionModel, bind changes
        // nothing, and the click listener from an earlier bind stays in place.
        if (context != null) {
            HomeLiveSessionModel sessionModel =
                    (item instanceof HomeLiveSessionModel) ? (HomeLiveSessionModel) item : null;
            if (sessionModel != null) {
                CoHostProfile coHostProfile = sessionModel.getCoHostUserProfile();
                // The card is marked selected only when a co-host exists and has a non-null user
                // id; a co-host whose id is null counts as no co-host here.
                binding.setSelected((coHostProfile != null ? coHostProfile.getUserId() : null) != null);

                binding.title.setText(sessionModel.getTitle());
                // The thumbnail is decoded as RGB_565 and center-cropped, with a quarter-size
                // version requested first through thumbnail(0.25f); on a load error the default
                // feed image is shown.
                Glide.with(context).load(sessionModel.getThumbImageUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.feed_default_image).placeholder(
                                R.drawable.feed_default_image).format(
                                DecodeFormat.PREFER_RGB_565).centerCrop()).thumbnail(0.25f)
                        .into(binding.postImage);

                // The join text shows when the count is unknown or nonzero, and is hidden only
                // when the count is exactly 0. INVISIBLE keeps its space in the layout. For
                // example, null shows the text with 0 formatted in, 12 shows it, and 0 hides it.
                if (sessionModel.getParticipentsCount() == null || sessionModel.getParticipentsCount() != 0) {
                    binding.joinText.setVisibility(View.VISIBLE);
                } else {
                    binding.joinText.setVisibility(View.INVISIBLE);
                }
                Integer participentsCount = sessionModel.getParticipentsCount();
                // The count goes through AppUtils.formatCompactCount before it is put into the
                // session_join_count string; a null count is formatted as 0.
                binding.joinText.setText(ResourceUtils.Companion.getFormattedString(
                        R.string.session_join_count,
                        new Object[]{AppUtils.formatCompactCount(participentsCount != null ? participentsCount : 0)}
                ));
                CoHostProfile userProfile = sessionModel.getUserProfile();
                String profileName = userProfile != null ? userProfile.getName() : null;
                // A missing host profile or name gives an empty label instead of leaving the
                // previous text.
                binding.profileName.setText(profileName != null ? profileName : "");
                CoHostProfile ownerProfile = sessionModel.getUserProfile();
                // On a load error the host avatar falls back to the profile drawable; both error
                // calls set that same drawable.
                Glide.with(context).load(ownerProfile != null ? ownerProfile.getProfilePicture() : null).apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.profile).error(
                                R.drawable.profile).centerCrop().format(
                                DecodeFormat.PREFER_RGB_565)).thumbnail(0.0f).into(
                        binding.authorAvatar
                );
                // When there is no co-host, this bind leaves the co-host name and image views
                // untouched.
                if (sessionModel.getCoHostUserProfile() != null) {
                    CoHostProfile coHostNameProfile = sessionModel.getCoHostUserProfile();
                    String coHostName = coHostNameProfile != null ? coHostNameProfile.getName() : null;
                    binding.coHostProfileName.setText(coHostName != null ? coHostName : "");
                    CoHostProfile coHostImageProfile = sessionModel.getCoHostUserProfile();
                    Glide.with(context).load(coHostImageProfile != null ? coHostImageProfile.getProfilePicture() : null)
                            .apply(
                                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.profile).error(
                                            R.drawable.profile).centerCrop().format(
                                            DecodeFormat.PREFER_RGB_565)
                            ).thumbnail(0.0f).into(
                                    binding.avatarImage
                            );
                }

                // A new listener is made on each bind so that it carries this card's model and the
                // current context.
                binding.getRoot().setOnClickListener(new LiveSessionClickListener(sessionModel, this, context));
            }
        }
    }

    /**
     * The cast truncates toward zero, so 320.9 becomes a max width of 320.
     */
    public final void setContainerMaxWidth(double width) {
        binding.container.setMaxWidth((int) width);
    }

    /**
     * These static entry points let LiveSessionClickListener, which holds only the holder, reach
     * the private methods below.
     */
    public static final void startJoin(
            HomeLiveSessionViewHolder holder,
            Context context,
            HomeLiveSessionModel sessionModel
    ) {
        holder.checkAndJoinLive(
                context,
                sessionModel
        );
    }

    public static final void startDetails(
            HomeLiveSessionViewHolder holder,
            Context context,
            HomeLiveSessionModel sessionModel
    ) {
        holder.openSessionDetails(
                context,
                sessionModel
        );
    }

    /**
     * A null context does nothing. A null session id makes requireNonNull throw a
     * NullPointerException before any activity starts.
     */
    private void openSessionDetails(Context context, HomeLiveSessionModel sessionModel) {
        if (context != null) {
            context.startActivity(
                    SessionDetailsActivity.Companion.createIntent(
                            context,
                            Objects.requireNonNull(sessionModel.getSessionId())
                    )
            );
        }
    }

    /**
     * Past the null check, the context must be an AppCompatActivity or the cast throws
     * ClassCastException. Request code 0 goes to the dialog and comes back to the callback.
     */
    private void checkAndJoinLive(Context context, HomeLiveSessionModel sessionModel) {
        if (context == null) {
            return;
        }
        PermissionDialogHelper.showDialog(
                (AppCompatActivity) context,
                0,
                new LiveSessionJoinCallback(sessionModel, context)
        );
    }
}
