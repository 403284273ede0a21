/*
 * Maps an integer follow status, through FollowStatus.fromValue, to the follow button's label,
 * text colour and background tint. Labels come from string resources through the given Context,
 * and colours come through ResourceUtils.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.melmetra.fittr.R;
import com.melmetra.fittr.follow.FollowStatus;

public class FollowButtonUtils {
    public static String followButtonText(Context context, @NonNull int followStatus) {
        FollowStatus status = FollowStatus.fromValue(followStatus);
        // The follow label is the default, so any status that matches none of the four branches
        // below shows it.
        String buttonText = resolveString(context, R.string.following_status_follow);
        if (status == FollowStatus.FOLLOW) {
            buttonText =  resolveString(context, R.string.following_status_follow);
        }else if (status == FollowStatus.FOLLOWING) {
            // FOLLOWING shows the unfollow string, and it pairs with the negative colours chosen
            // in the methods below.
            buttonText =  resolveString(context, R.string.unfollow_user);
        }else if (status == FollowStatus.PENDING) {
            buttonText = resolveString(context, R.string.following_status_pending);
        }else if (status == FollowStatus.REJECTED) {
            buttonText = resolveString(context, R.string.following_status_rejected);
        }

        return buttonText;
    }

    public static int followButtonTextColor(@NonNull int followStatus) {
        FollowStatus status = FollowStatus.fromValue(followStatus);
        // Only FOLLOWING switches to the negative muted colour; every other status, including
        // pending and rejected, keeps the muted default.
        int buttonTextColor = ResourceUtils.getColor3(R.color.muted_btn_text_color);
        if (status == FollowStatus.FOLLOWING) {
            buttonTextColor = ResourceUtils.getColor3(R.color.muted_negative_btn_text_color);
        }
        return buttonTextColor;
    }

    public static ColorStateList followButtonColor(@NonNull int followStatus) {
        FollowStatus status = FollowStatus.fromValue(followStatus);
        // The colour is wrapped in a single-colour ColorStateList so it applies as a tint in every
        // view state.
        ColorStateList buttonColor = ColorStateList.valueOf(ResourceUtils.getColor3(R.color.muted_btn_color));
        if (status == FollowStatus.FOLLOWING) {
            buttonColor = ColorStateList.valueOf(ResourceUtils.getColor3(R.color.muted_negative_btn_color));
        }
        return buttonColor;
    }

    private static String resolveString(Context context, @StringRes int stringResId) {
        return context.getString(stringResId);
    }
}
