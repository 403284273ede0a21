/*
 * Shows a two-page, tabbed pager of template lists, "default templates" and "my templates". Both
 * pages are PreloadedTrainingChartsFragment instances built from the same client, profile id and
 * order id, told apart only by templateType 0 or 1. newInstance stores the inputs as arguments,
 * onAttach keeps the context, and onViewCreated reads the arguments before initTabs builds the
 * pager. Only the selected page has its event bus registered: each page change unregisters the old
 * page and registers the new one, and tearing down the view unregisters whichever page is current.
 * Each tab label is a custom view styled bold black when selected and grey otherwise.
 */
package com.melmetra.fittr.consultant.training_tool.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomViewPager;

import java.util.ArrayList;

public class TrainingToolTabsFragment extends BaseFragment {
  private FragmentTitlePagerAdapter pagerAdapter;

  private Context context;
  private View rootView;
  private TabLayout tabLayout;
  private CustomViewPager viewPager;
  /**
   * Holds one Tab per page in pager order; highlightTab and createTabViews match list index i to
   * tab i.
   */
  private ArrayList<Tab> tabs = new ArrayList<>();
  /**
   * The last page selected; it starts at 0 and is kept on the fragment, so it survives a rebuild
   * of the view.
   */
  private int currentPosition;
  /**
   * The index of the page whose event bus is currently registered, or -1 when none is; the
   * unregister calls check this first.
   */
  private int selectedPosition = -1;
  private TrainingToolHost host;
  private Client client;
  private String profileId, orderId;

  private void initTabs() {
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
    viewPager.disableScroll(true);
    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.new_blue_color));
    tabLayout.setTabTextColors(Color.GRAY, Color.GREEN);
    pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
    // The list is a field that outlives the view, so it is cleared here to keep a rebuilt view
    // from getting four tabs.
    tabs.clear();
    Tab itemOne = new Tab();
    itemOne.setTabName(ResourceUtils.getString(R.string.default_templates));
    tabs.add(itemOne);
    PreloadedTrainingChartsFragment defaultTemplates =
        PreloadedTrainingChartsFragment.Companion.newInstance(client, profileId,orderId);
    // The page type is set on the field after construction: 0 for the default templates and 1 for
    // the user's own.
    defaultTemplates.templateType = 0;
    
    Tab itemTwo = new Tab();
    itemTwo.setTabName(ResourceUtils.getString(R.string.title_my_templates));
    tabs.add(itemTwo);
    PreloadedTrainingChartsFragment myTemplates =
        PreloadedTrainingChartsFragment.Companion.newInstance(client, profileId, orderId);
    myTemplates.templateType = 1;

    // Pages must be added in the same order as the tabs list, because tab i takes its label from
    // tabs.get(i). The empty titles are fine because the labels come from the custom views.
    pagerAdapter.addFragment(defaultTemplates, "");
    pagerAdapter.addFragment(myTemplates, "");
    viewPager.setAdapter(pagerAdapter);
    // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
    // them.
    viewPager.setOffscreenPageLimit(2);

    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabTextColors(ContextCompat.getColorStateList(context, R.color.black_color));

    ((PreloadedTrainingChartsFragment) pagerAdapter.getItem(0)).registerEventBus();
    selectedPosition = 0;
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        currentPosition = i;
        // The previous page is unregistered before the new one is registered, so at most one page
        // listens at a time.
        if (selectedPosition != -1) {
          ((PreloadedTrainingChartsFragment) pagerAdapter.getItem(
              selectedPosition)).unregisterEventBus();
        }
        selectedPosition = i;
        ((PreloadedTrainingChartsFragment) pagerAdapter.getItem(i)).registerEventBus();

        highlightTab(currentPosition);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    // After a view rebuild, currentPosition may be 1. setCurrentItem(1) then fires
    // onPageSelected(1), which moves the registration from page 0 to page 1.
    viewPager.setCurrentItem(currentPosition);

    // This must run after setupWithViewPager, because it fetches tabs by index and getTabAt has no
    // tab to return before then.
    createTabViews(currentPosition);
  }

  public static TrainingToolTabsFragment newInstance(Client client, String profileId, String orderId){
    TrainingToolTabsFragment templateTabs = new TrainingToolTabsFragment();
    Bundle args = new Bundle();
    args.putParcelable("client", client);
    args.putString("profile_id", profileId);
    args.putString("order_id", orderId);
    templateTabs.setArguments(args);
    return templateTabs;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // host stays null when the context does not implement TrainingToolHost.
    if(context instanceof TrainingToolHost){
      host = (TrainingToolHost) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_preloaded_default_my_templates, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Resetting to -1 stops onDetach from unregistering the same page a second time and lets
    // initTabs start fresh.
    if (selectedPosition != -1) {
      ((PreloadedTrainingChartsFragment) pagerAdapter.getItem(
          selectedPosition)).unregisterEventBus();
      selectedPosition = -1;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (selectedPosition != -1) {
      ((PreloadedTrainingChartsFragment) pagerAdapter.getItem(
          selectedPosition)).unregisterEventBus();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The arguments must be read before initTabs, because the child pages are built from them;
    // without arguments, all three fields stay as they were.
    if (getArguments() != null) {
      profileId = getArguments().getString("profile_id");
      orderId = getArguments().getString("order_id");
      client = getArguments().getParcelable("client");


    }
    initTabs();
  }
  /**
   * Restyles the existing custom views in place, without inflating new ones. If a tab has no
   * custom view yet, the exception ends the loop and is dropped.
   */
  public void highlightTab(int currentPage) {
    try {
      int i = 0;
      for (Tab chatTab : tabs) {
        if (currentPage == i) {

          CustomFittrTextView vTextView =
              tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_name);
          vTextView.setText(chatTab.getTabName());
          vTextView.setTextColor(getResources().getColor(R.color.color_black));
          vTextView.setTypeface(null, Typeface.BOLD);
        } else {

          CustomFittrTextView tvtext =
              tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_name);

          tvtext.setText(chatTab.getTabName());
          tvtext.setTextColor(getResources().getColor(R.color.grey_color));
          tvtext.setTypeface(null, Typeface.NORMAL);
        }
        i++;
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Inflates a new label view for each tab and attaches it. For example, currentPage 1 makes "my
   * templates" bold black and "default templates" grey. Any failure ends the loop silently.
   */
  public void createTabViews(int currentPage) {
    try {
      int i = 0;
      for (Tab chatTab : tabs) {
        View vCustomView =
            LayoutInflater.from(context).inflate(R.layout.custom_tab_diet_type, null);
        CustomFittrTextView vTextView = (CustomFittrTextView) vCustomView.findViewById(R.id.tab_name);

        if (currentPage == i) {
          vTextView.setText(chatTab.getTabName());
          vTextView.setTextColor(getResources().getColor(R.color.color_black));
          vTextView.setTypeface(null, Typeface.BOLD);
        } else {
          vTextView.setText(chatTab.getTabName());
          vTextView.setTextColor(getResources().getColor(R.color.grey_color));
          vTextView.setTypeface(null, Typeface.NORMAL);
        }
        tabLayout.getTabAt(i).setCustomView(vCustomView);

        i++;
      }
    } catch (Exception e) {

    }
  }


  /**
   * onAttach keeps the context as host only when it implements this interface.
   */
  public interface TrainingToolHost {
  }



}
