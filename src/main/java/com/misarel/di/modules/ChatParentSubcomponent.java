package com.misarel.di.modules;

import com.misarel.newchat.ChatParent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the chat parent sub component
 * </p>
 */
@Subcomponent
public interface ChatParentSubcomponent extends AndroidInjector<ChatParent>  {

  /**
   * dagger.android uses this factory to create an injector for each ChatParent instance.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ChatParent>  { }
}
