package com.melmetra.fittr.di.chat;

import com.misarel.activities.ImageViewActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for the chat image viewer (ImageViewActivity); Builder is its AndroidInjector factory.
 */
public interface ImageViewerActivitySubcomponent extends AndroidInjector<ImageViewActivity> {

    interface Builder extends AndroidInjector.Factory<ImageViewActivity> {}
}
