package com.misarel.di.modules;

import com.misarel.newchat.ChatActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the chat activity sub component
 * </p>
 */
@Subcomponent
public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {

  /**
   * dagger.android uses this factory to create an injector for each ChatActivity instance.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ChatActivity> { }
}
