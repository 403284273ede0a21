/*
 * Supplies app-wide helper objects to the component through @Provides methods that are all marked
 * @Singleton. Most of them build a new object with a no-argument constructor. MessageComposer
 * needs the bound Application, and SharedPreferenceManager reuses an existing static instance
 * instead of creating one.
 */
package com.misarel.di.modules;

import android.app.Application;

import com.misarel.newchat.SaveContactHelper;
import com.misarel.utils.MessageHelper;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.chat.NoMediaWriter;
import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * <p>
 *       Module which generates the list of object needed in whole application
 * </p>
 */
@Module
public final class AppModule {

  /**
   * Binds the utils MessageHelper, which is a different type from the dashboard2 MessageHelper
   * bound in DatabaseModule, so the two bindings do not clash.
   */
  @Provides
  @Singleton
  public final MessageHelper provideAppUtils() {
    return new MessageHelper();
  }

  @Provides
  @Singleton
  public final ChatTimeUtils provideChatTimeUtils() {
    return new ChatTimeUtils();
  }

  @Provides
  @Singleton
  public final SaveContactHelper provideNewChatHelper() {
    return new SaveContactHelper();
  }

  @Provides
  @Singleton
  public final NoMediaWriter provideSdkCore() {
    return new NoMediaWriter();
  }

  @Provides
  @Singleton
  public final InviteContactUtils provideInviteContactUtils() {
    return new InviteContactUtils();
  }

  @Provides
  @Singleton
  public final MediaAvailability provideMediaAvailability() {
    return new MediaAvailability();
  }

  @Provides
  @Singleton
  public final MessageComposer provideSdkNotifier(Application application) {
    return new MessageComposer(application);
  }

  @Provides
  @Singleton
  public final GalleryPicker provideSdkManager() {
    return new GalleryPicker();
  }

  @Provides
  @Singleton
  public final SharedPreferenceManager provideSharedPreferenceManager() {
    // Reads the static instance field rather than constructing one; if that field is still null,
    // ProvideSharedPreferenceManagerFactory's null check throws.
    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
    return sharedPreferenceManager;
  }

}
