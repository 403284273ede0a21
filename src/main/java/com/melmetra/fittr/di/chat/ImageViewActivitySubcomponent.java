/*
 * Declares a Dagger Android injector for ImageViewActivity, which ImageViewerActivitySubcomponent
 * also targets.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.activities.ImageViewActivity;

import dagger.android.AndroidInjector;

public interface ImageViewActivitySubcomponent extends AndroidInjector<ImageViewActivity> {

    interface Builder extends AndroidInjector.Factory<ImageViewActivity> {}
}
