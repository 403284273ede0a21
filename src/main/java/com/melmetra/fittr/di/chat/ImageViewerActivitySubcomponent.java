package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.activity.ImageViewerActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for ImageViewerActivity; Builder is its AndroidInjector factory.
 */
public interface ImageViewerActivitySubcomponent extends AndroidInjector<ImageViewerActivity> {

    interface Builder extends AndroidInjector.Factory<ImageViewerActivity> {}
}
