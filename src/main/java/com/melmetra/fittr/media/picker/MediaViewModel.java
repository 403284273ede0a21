/*
 * ViewModel whose only method, initialize, has an empty body and keeps nothing.
 */
package com.melmetra.fittr.media.picker;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public final class MediaViewModel extends ViewModel {

    public final void initialize(Context context) {
    }
}
