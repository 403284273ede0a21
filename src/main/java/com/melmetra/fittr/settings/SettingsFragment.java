/*
 * Settings screen fragment that inflates a collapsing-header layout through data binding. It fills
 * the header with the signed-in user's avatar, name and email from FittrPreferences, and shows or
 * hides option rows by the admin, coach and personal-trainer flags. The binding's listener is this
 * fragment, so layout actions reach its TabActionListener methods. Most of these open
 * SettingsActivity with one of the item ids below; profile actions open ProfileActivity, and the
 * units action can show a bottom sheet. onAttach must run before the view is built, since the
 * stored context drives navigation and the casts to AppCompatActivity.
 */
package com.melmetra.fittr.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.CollapsingHeaderBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.activity.ProfileSettingsActivity;
import com.melmetra.fittr.units.UnitPreferenceSheet;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public final class SettingsFragment extends BaseFragment implements TabActionListener {

   /**
    * Shared holder through which other classes read the item ids; ItemIds has a private
    * constructor, so this is its only instance.
    */
   public static final SettingsFragment.ItemIds Companion = new SettingsFragment.ItemIds();
   /**
    * Item ids passed to SettingsActivity.newIntent to pick which settings page opens. The assigned
    * values run from 1 to 8 and from 10 to 13, and each id has a getter in ItemIds.
    */
   private static int ITEM_ACCOUNT = 1;
   private static int ITEM_PRIVACY = 2;
   private static int ITEM_UNITS = 3;
   private static int ITEM_LANGUAGE = 4;
   private static int ITEM_HELP = 5;
   private static int ITEM_GOALS = 6;
   private static int ITEM_REMINDERS = 7;
   private static int ITEM_ABOUT = 8;
   private static int ITEM_NOTIFICATIONS = 10;
   private static int ITEM_SUBSCRIPTION = 11;
   private static int ITEM_SUPPORT = 12;
   private static int ITEM_INTEGRATIONS = 13;
   /**
    * ITEM_DEVICE is never assigned, so it keeps Java's default of 0.
    */
   private static int ITEM_DEVICE;
   /**
    * Set in onCreateView and read by every view update. Most uses check it for null, but
    * loadAvatar throws when it or its avatar view is missing.
    */
   private CollapsingHeaderBinding binding;
   /**
    * Context from onAttach, null until then. Most navigation methods skip their launch while it is
    * null, and several methods cast it to AppCompatActivity, so the host must be one.
    */
   private Context attachedContext;
   private HashMap _$_findViewCache;

   /**
    * Runs from onDestroyView; a null cache is left as it is.
    */
   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Opens ProfileActivity for the signed-in user, passing is_coach as false plus the user id and
    * name read from FittrPreferences.
    */
   private final void startProfile() {
      Intent intent = new Intent(this.attachedContext, ProfileActivity.class);
      intent.putExtra("is_coach", false);
      intent.putExtra("profile_id", FittrPreferences.getUserId(this.attachedContext));
      intent.putExtra("profile_name", FittrPreferences.getUserIdName(this.attachedContext));
      this.startActivity(intent);
   }

   /**
    * Sets row visibility by role, using View.VISIBLE and View.GONE. Admins always see
    * rowEleven and never rowSix. Non-admins never see rowEleven, and rowSix follows the coach
    * flag. rowTen follows the personal-trainer flag in every branch.
    */
   private final void updateVisibility() {
      // Only an admin flag of exactly 1 takes the admin layout; any other value, including 0,
      // takes the non-admin branch.
      if(FittrPreferences.getIsAdmin(this.attachedContext) == 1) {
         LinearLayout row;
         // Each row update checks both the binding and the row for null, so a row missing from the
         // layout is skipped rather than failing.
         if(this.binding != null) {
            row = this.binding.rowEleven;
            if(row != null) {
               row.setVisibility(View.VISIBLE);
            }
         }

         if(this.binding != null) {
            row = this.binding.rowSix;
            if(row != null) {
               row.setVisibility(View.GONE);
            }
         }

         if(this.binding != null) {
            row = this.binding.rowNine;
            if(row != null) {
               row.setVisibility(View.GONE);
            }
         }

         if(FittrPreferences.isPersonalTrainer(this.attachedContext)) {
            if(this.binding != null) {
               row = this.binding.rowTen;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }
         } else if(this.binding != null) {
            row = this.binding.rowTen;
            if(row != null) {
               row.setVisibility(View.GONE);
            }
         }

         // In the admin branch, rowNine is hidden first and then set again by this coach check, so
         // its final state follows the coach flag alone, as does rowOne's.
         if(FittrPreferences.isCoach(this.getActivity())) {
            if(this.binding != null) {
               row = this.binding.rowNine;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowOne;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }
         } else {
            if(this.binding != null) {
               row = this.binding.rowNine;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowOne;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }
         }
      } else {
         LinearLayout row;
         // Non-admin coaches get rowSix, rowNine and rowOne shown, and rowEleven hidden.
         if(FittrPreferences.isCoach(this.getActivity())) {
            if(this.binding != null) {
               row = this.binding.rowSix;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowNine;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowOne;
               if(row != null) {
                  row.setVisibility(View.VISIBLE);
               }
            }

            if(FittrPreferences.isPersonalTrainer(this.attachedContext)) {
               if(this.binding != null) {
                  row = this.binding.rowTen;
                  if(row != null) {
                     row.setVisibility(View.VISIBLE);
                  }
               }
            } else if(this.binding != null) {
               row = this.binding.rowTen;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowEleven;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }
         } else {
            if(this.binding != null) {
               row = this.binding.rowSix;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }

            if(this.binding != null) {
               row = this.binding.rowOne;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }

            // For non-admins who are not coaches, rowNine follows the personal-trainer flag
            // instead of the coach flag. For example, a trainer who is neither admin nor coach
            // sees rowNine and rowTen, but not rowOne, rowSix or rowEleven.
            if(FittrPreferences.isPersonalTrainer(this.attachedContext)) {
               if(this.binding != null) {
                  row = this.binding.rowTen;
                  if(row != null) {
                     row.setVisibility(View.VISIBLE);
                  }
               }

               if(this.binding != null) {
                  row = this.binding.rowNine;
                  if(row != null) {
                     row.setVisibility(View.VISIBLE);
                  }
               }
            } else {
               if(this.binding != null) {
                  row = this.binding.rowTen;
                  if(row != null) {
                     row.setVisibility(View.GONE);
                  }
               }

               if(this.binding != null) {
                  row = this.binding.rowNine;
                  if(row != null) {
                     row.setVisibility(View.GONE);
                  }
               }
            }

            if(this.binding != null) {
               row = this.binding.rowEleven;
               if(row != null) {
                  row.setVisibility(View.GONE);
               }
            }
         }
      }

   }

   private final void loadAvatar(String url) {
      // The request skips Glide's disk cache, so any load not served from memory fetches the URL
      // again. The profile drawable shows while loading and after a failure.
      RequestBuilder<Drawable> request = Glide.with(this).applyDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).load(url).apply((new RequestOptions()).placeholder(R.drawable.profile).error(R.drawable.profile)).listener(new AvatarLoadListener());
      CircleImageView avatar;
      if(this.binding != null) {
         avatar = this.binding.avatarImage;
      } else {
         avatar = null;
      }

      // A missing binding or avatar view throws NullPointerException here instead of skipping the
      // load, so this must run only after onCreateView has produced the binding.
      if(avatar == null) {
         throw new NullPointerException();
      }

      request.into(avatar);
   }

   /**
    * Fills the header from stored preferences and then applies row visibility; called from
    * onViewCreated once the binding exists.
    */
   private final void bindProfile() {
      String pictureUrl = FittrPreferences.getProfilePicture(this.attachedContext);
      String name = FittrPreferences.getName(this.attachedContext);
      String email = FittrPreferences.getEmail(this.attachedContext);
      // A null picture URL skips the load and leaves the avatar view as the layout defines it,
      // while an empty but non-null URL is still passed to Glide.
      if(pictureUrl != null) {
         this.loadAvatar(pictureUrl);
      }

      String displayName = name;
      // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows the
      // anonymous label.
      if(TextUtils.isEmpty(name)) {
         displayName = ResourceUtils.Companion.getString(R.string.anonymous);
      }

      TextView label;
      if(this.binding != null) {
         label = this.binding.nameLabel;
         if(label != null) {
            label.setText(displayName);
         }
      }

      // The email goes into titleLabel unchanged, with no fallback text.
      if(this.binding != null) {
         label = this.binding.titleLabel;
         if(label != null) {
            label.setText(email);
         }
      }

      this.updateVisibility();
   }

   /**
    * Shows the unit preference sheet on the host's support fragment manager.
    */
   private final void showSettingsBottomSheet() {
      UnitPreferenceSheet sheet = new UnitPreferenceSheet();
      FragmentManager fragmentManager;
      // The cast runs before the null test, so a host that is not an AppCompatActivity throws
      // ClassCastException here, while a null context ends in the NullPointerException below.
      if((AppCompatActivity)this.attachedContext != null) {
         fragmentManager = ((AppCompatActivity)this.attachedContext).getSupportFragmentManager();
      } else {
         fragmentManager = null;
      }

      if(fragmentManager == null) {
         throw new NullPointerException();
      }

      sheet.show(fragmentManager, sheet.getTag());
   }

   private final void setupCollapsingTitle() {
      CollapsingToolbarLayout toolbarLayout;
      if(this.binding != null) {
         toolbarLayout = this.binding.collapsingToolbar;
         if(toolbarLayout != null) {
            toolbarLayout.setCollapsedTitleTextColor(Color.BLACK);
         }
      }

      if(this.binding != null) {
         AppBarLayout appBar = this.binding.appBar;
         if(appBar != null) {
            // Shows the title only while the app bar is fully collapsed.
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
               // Starts true, so the first callback that finds the bar not fully collapsed blanks
               // the title.
               private boolean isExpanded = true;
               // -1 marks the range as not read yet; it is read on the first callback and kept for
               // the life of this listener.
               private int totalScrollRange = -1;

               @Override
               public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                  if(this.totalScrollRange == -1) {
                     this.totalScrollRange = appBarLayout.getTotalScrollRange();
                  }

                  CollapsingToolbarLayout collapsingToolbar;
                  // verticalOffset is 0 when expanded and falls to minus the scroll range when
                  // fully collapsed. With a range of 300, an offset of -300 sums to 0 and shows
                  // the settings title, while -120 sums to 180 and counts as not collapsed.
                  if(this.totalScrollRange + verticalOffset == 0) {
                     String title = ResourceUtils.Companion.getString(R.string.settings);
                     CollapsingHeaderBinding headerBinding = SettingsFragment.this.binding;
                     if(headerBinding != null) {
                        collapsingToolbar = headerBinding.collapsingToolbar;
                        if(collapsingToolbar != null) {
                           collapsingToolbar.setTitle(title);
                        }
                     }

                     this.isExpanded = true;
                  } else if(this.isExpanded) {
                     CollapsingHeaderBinding headerBinding = SettingsFragment.this.binding;
                     if(headerBinding != null) {
                        collapsingToolbar = headerBinding.collapsingToolbar;
                        if(collapsingToolbar != null) {
                           collapsingToolbar.setTitle(" ");
                        }
                     }

                     this.isExpanded = false;
                     return;
                  }

               }
            });
         }
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only result code 2 closes the host activity; any other code, or no attached activity,
      // leaves the screen open.
      if(resultCode == 2 && this.getActivity() != null) {
         Activity activity = this.getActivity();
         if(activity != null) {
            activity.finish();
            return;
         }
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Kept for navigation and the activity casts; it is assigned only here.
      this.attachedContext = context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates fragment_settings as a CollapsingHeaderBinding and returns its root; if the
      // binding is null, the method returns a null view.
      this.binding = (CollapsingHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
      CollapsingHeaderBinding headerBinding = this.binding;
      View root;
      if(headerBinding != null) {
         root = headerBinding.getRoot();
      } else {
         root = null;
      }

      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void openLocationSettings() {
      // The system location settings screen opens in its own task.
      Intent intent = (new Intent("android.settings.LOCATION_SOURCE_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
   }

   @Override
   public void openAbout() {
      // Each open method of this form launches SettingsActivity with one item id through the
      // stored context, or does nothing when the fragment has not been attached.
      final Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_ABOUT));
      }

   }

   @Override
   public void openNotifications() {
      // The host must be a ProfileSettingsActivity, since any other host throws ClassCastException
      // at this cast; a null context only skips the title update.
      BaseActivity activity = (ProfileSettingsActivity)this.getContext();
      if(activity != null) {
         // The toolbar title changes before SettingsActivity opens.
         activity.setToolbarTitle(R.string.notifications_title);
      }

      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_NOTIFICATIONS));
      }

   }

   @Override
   public void openGoals() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_GOALS));
      }

   }

   @Override
   public void openUnits() {
      final Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_UNITS));
      }

   }

   @Override
   public void showProfile() {
      // showProfile and openProfile both route to startProfile, so the two layout actions open the
      // same screen.
      this.startProfile();
   }

   @Override
   public void openHelp() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_HELP));
      }

   }

   @Override
   public void openPrivacy() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_PRIVACY));
      }

   }

   @Override
   public void openAccount() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_ACCOUNT));
      }

   }

   @Override
   public void showUnitSheet() {
      // Units can be shown here as a bottom sheet or opened as a page through openUnits.
      this.showSettingsBottomSheet();
   }

   @Override
   public void openSubscription() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_SUBSCRIPTION));
      }

   }

   @Override
   public void openIntegrations() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_INTEGRATIONS));
      }

   }

   @Override
   public void openDevice() {
      // Unlike the other launches, any exception from this one is printed and not rethrown, so the
      // user stays on this screen. The id sent is ITEM_DEVICE, which is 0.
      try {
         Context context = this.attachedContext;
         if(context != null) {
            context.startActivity(SettingsActivity.newIntent(context, ITEM_DEVICE));
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void openProfile() {
      this.startProfile();
   }

   @Override
   public void viewProfile() {
      // Builds the same ProfileActivity intent as startProfile, reading the id and name before the
      // intent is created.
      String userId = FittrPreferences.getUserId(this.attachedContext);
      String userName = FittrPreferences.getUserIdName(this.attachedContext);
      Intent intent = new Intent(this.attachedContext, ProfileActivity.class);
      intent.putExtra("is_coach", false);
      intent.putExtra("profile_id", userId);
      intent.putExtra("profile_name", userName);
      this.startActivity(intent);
   }

   @Override
   public void openLanguage() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_LANGUAGE));
      }

   }

   @Override
   public void openReminders() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_REMINDERS));
      }

   }

   @Override
   public void openSupport() {
      Context context = this.attachedContext;
      if(context != null) {
         context.startActivity(SettingsActivity.newIntent(context, ITEM_SUPPORT));
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The toolbar comes from this fragment's view and becomes the host's support action bar
      // before the action bar is read back, so the up arrow applies to this toolbar.
      Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
      this.toolbar = toolbar;
      AppCompatActivity activity = (AppCompatActivity)this.attachedContext;
      if(activity != null) {
         activity.setSupportActionBar(toolbar);
      }

      // A null context skips both the toolbar setup and the up button.
      activity = (AppCompatActivity)this.attachedContext;
      ActionBar actionBar;
      if(activity != null) {
         actionBar = activity.getSupportActionBar();
      } else {
         actionBar = null;
      }

      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      CollapsingHeaderBinding headerBinding = this.binding;
      if(headerBinding != null) {
         // Binding this fragment as the layout listener routes the layout's actions to the
         // TabActionListener methods above.
         headerBinding.setListener(this);
      }

      // Both calls need the binding from onCreateView, and bindProfile throws through loadAvatar
      // when a picture URL exists but the avatar view is missing.
      this.setupCollapsingTitle();
      this.bindProfile();
   }

   /**
    * Read-only access to the item ids for other classes, with one getter per id, each returning
    * the current static value.
    */
   public static final class ItemIds {
      private ItemIds() {
      }

      public final int getITEM_ABOUT() {
         return SettingsFragment.ITEM_ABOUT;
      }

      public final int getITEM_ACCOUNT() {
         return SettingsFragment.ITEM_ACCOUNT;
      }

      public final int getITEM_DEVICE() {
         return SettingsFragment.ITEM_DEVICE;
      }

      public final int getITEM_GOALS() {
         return SettingsFragment.ITEM_GOALS;
      }

      public final int getITEM_HELP() {
         return SettingsFragment.ITEM_HELP;
      }

      public final int getITEM_INTEGRATIONS() {
         return SettingsFragment.ITEM_INTEGRATIONS;
      }

      public final int getITEM_LANGUAGE() {
         return SettingsFragment.ITEM_LANGUAGE;
      }

      public final int getITEM_NOTIFICATIONS() {
         return SettingsFragment.ITEM_NOTIFICATIONS;
      }

      public final int getITEM_PRIVACY() {
         return SettingsFragment.ITEM_PRIVACY;
      }

      public final int getITEM_REMINDERS() {
         return SettingsFragment.ITEM_REMINDERS;
      }

      public final int getITEM_SUBSCRIPTION() {
         return SettingsFragment.ITEM_SUBSCRIPTION;
      }

      public final int getITEM_SUPPORT() {
         return SettingsFragment.ITEM_SUPPORT;
      }

      public final int getITEM_UNITS() {
         return SettingsFragment.ITEM_UNITS;
      }
   }
}
