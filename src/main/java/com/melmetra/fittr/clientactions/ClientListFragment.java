/*
 * Builds the client list once the categories response arrives. onViewCreated shows a shimmer and
 * starts the fetch, and categoriesObserver then hides it, builds the pager with setupViewPager and
 * fills the category tab row with addCategoryTabs, in that order. After that, selecting a category
 * tab or swiping a status page updates the shared fields ptCategory, selectedTabPosition and
 * currentPageIndex. It then either reloads the page on screen with a status code and category
 * filter (loadCurrentPage) or, for the combined first category when its preference is on,
 * refreshes that page unfiltered and logs an analytics event (trackCurrentTab).
 */
package com.melmetra.fittr.clientactions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.clients.adapter.ClientsPagerAdapter;
import com.melmetra.fittr.charts.viewmodel.PtCategoryViewModel;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.consultant.model.pt.PTCategory;
import com.melmetra.fittr.consultant.model.pt.PTCategorys;
import com.melmetra.fittr.databinding.TabbedShimmerBinding;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Client list screen. A row of category tabs (secondTabs) sits over three status pages, Active,
 * Expiring soon and Expired, which have their own tab strip (firstTabs). The category and the page
 * together decide which query each ClientStatusListFragment runs.
 */
public final class ClientListFragment extends BaseFragment {

    /**
     * Tab labels for the status pages, appended in the order Active, Expiring soon, Expired each
     * time setupViewPager runs.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * Categories in the same order as the tabs in secondTabs, so tab position i selects
     * categoriesList.get(i); rebuilt on each successful response.
     */
    private final ArrayList<PTCategory> categoriesList = new ArrayList<>();
    /**
     * Set in onCreateView; every method that touches a view checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private TabbedShimmerBinding binding;
    private ClientsPagerAdapter clientsPagerAdapter;
    private PtCategoryViewModel viewModel;
    /**
     * Position of the last selected category tab, starting at 0; onPageSelected reads it to tell
     * whether the combined category is the one showing.
     */
    private int selectedTabPosition;
    /**
     * Index of the status page on screen: 0 Active, 1 Expiring soon, 2 Expired, matching the order
     * the pages are added to the adapter. Starts at 0 and is updated by onPageSelected.
     */
    private int currentPageIndex = 0;
    /**
     * Context stored in onAttach; methods that need it throw UninitializedPropertyAccessException
     * if they run before that.
     */
    private Context mContext;
    /**
     * Category used as the filter for the current page; set to the list's first entry when
     * categories load and replaced on each non-combined category tab selection.
     */
    private PTCategory ptCategory;
    /**
     * View cache map, emptied when the view is destroyed; a null map is skipped.
     */
    private HashMap viewCache;
    /**
     * The three status pages, created in setupViewPager. Before that they are null, and
     * refreshFragments, loadCurrentPage and trackCurrentTab throw NullPointerException when they
     * reach them.
     */
    private ClientStatusListFragment activeFragment, expiringFragment, expiredFragment;
    /**
     * Handles the categories response: a null status is ignored, SUCCESS builds the screen, and
     * every other status changes nothing, so the shimmer keeps running.
     */
    private final Observer<ResponseData<PTCategorys>> categoriesObserver = new Observer<ResponseData<PTCategorys>>() {
        @Override
        public final void onChanged(ResponseData<PTCategorys> it) {
            ResponseData.DataStatus status = it.getStatus();
            if (status == null) {
                return;
            }
            switch (status) {
                case SUCCESS:
                    // Any exception in this block is caught just below and dropped, including the
                    // NullPointerException for a null data payload, so a failed build leaves the
                    // shimmer hidden and keeps whatever list, pages or tabs were built before the
                    // failure.
                    try {
                        // Hides the shimmer first, so the content area shows even if a later step
                        // throws.
                        setLoading(false);
                        // Clearing first makes a repeated response replace the list instead of
                        // appending to it.
                        categoriesList.clear();
                        PTCategorys data = it.getData();
                        if (data != null) {
                            categoriesList.addAll(data.getCategoryList());
                            // the combined category always comes first
                            if (FittrPreferences.isNutritionAndTrainingEnabled(mContext)) {
                                // Synthetic entry with id 0 for the combined category. Inserting
                                // it at index 0 shifts every server category one position right,
                                // e.g. server [A, B] becomes [Nutrition & Training, A, B].
                                // onTabSelected treats position 0 as this entry whenever the same
                                // preference is on.
                                PTCategory TrainingNutrition = new PTCategory();
                                TrainingNutrition.setCategory("Nutrition & Training");
                                TrainingNutrition.setId(0);
                                categoriesList.add(0, TrainingNutrition);
                            }
                            // Kotlin's first throws NoSuchElementException on an empty list, which
                            // happens when the response has no categories and the preference is
                            // off; the catch below then skips building the pager and tabs.
                            ptCategory = (PTCategory) kotlin.collections.CollectionsKt.first(categoriesList);
                            // setupViewPager must run before addCategoryTabs: it registers the tab
                            // selection listener and creates the three pages. TabLayout selects
                            // the first tab added, and that selection reaches the listener, which
                            // uses those pages and ptCategory.
                            setupViewPager();
                            addCategoryTabs();
                            break;
                        } else {
                            // A null payload throws here, and the catch below absorbs it.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } catch (Exception unused) {

                    }

                default:
                    break;
            }
        }
    };

    /**
     * Requests the categories and subscribes categoriesObserver to the view model's event. It
     * needs viewModel and mContext, so it must run after onAttach and after onViewCreated assigns
     * viewModel; otherwise it throws UninitializedPropertyAccessException.
     */
    private void observeCategories() {
        PtCategoryViewModel categoriesViewModel = this.viewModel;
        if (categoriesViewModel != null) {
            Context context = this.mContext;
            if (context != null) {
                // The fetch is started first; its results reach categoriesObserver through the
                // getPtCategories event observed just below.
                categoriesViewModel.fetchCategories(context);
                PtCategoryViewModel categoriesViewModel2 = this.viewModel;
                if (categoriesViewModel2 != null) {
                    SingleLiveEvent<ResponseData<PTCategorys>> categories = categoriesViewModel2.getPtCategories();
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    // Bound to the view lifecycle, so the observer stops with the view, and a
                    // re-created view subscribes again through onViewCreated.
                    categories.observe(viewLifecycleOwner, this.categoriesObserver);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Rebuilds the category tab row from categoriesList, one custom tab per entry in list order
     * with its title and image, then highlights position 0. Called from categoriesObserver after
     * setupViewPager.
     */
    private final void addCategoryTabs() {
        try {
            TabbedShimmerBinding tabbedShimmerBinding = this.binding;
            if (tabbedShimmerBinding != null) {
                // Removing the old tabs keeps tab positions aligned with the freshly rebuilt list.
                tabbedShimmerBinding.secondTabs.removeAllTabs();
                for (PTCategory pTCategory : this.categoriesList) {
                    String category = pTCategory.getCategory();
                    Context context = this.mContext;
                    if (context != null) {
                        // Each tab gets its own inflated coach_type_item; highlightTab later finds
                        // the title and container views in it.
                        View inflate = LayoutInflater.from(context).inflate(R.layout.coach_type_item, null);
                        CustomFittrTextView customFittrTextView = (CustomFittrTextView) inflate.findViewById(R.id.title);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
                        Intrinsics.checkNotNullExpressionValue(customFittrTextView, "tabName");
                        customFittrTextView.setText(category);
                        CharSequence image = pTCategory.getImage();
                        boolean isImageEmpty = false;
                        // A null or zero-length image URL counts as empty and takes the local
                        // drawable branch.
                        if (image == null || image.length() == 0) {
                            isImageEmpty = true;
                        }
                        if (!isImageEmpty) {
                            // The profile drawable is the placeholder while loading and the error
                            // image if the load fails, both centre-cropped.
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder((int) R.drawable.profile).centerCrop();
                            requestOptions.error((int) R.drawable.profile).centerCrop();
                            Context context2 = this.mContext;
                            if (context2 != null) {
                                RequestManager requestManager = Glide.with(context2);
                                String image2 = pTCategory.getImage();
                                if (image2 != null) {
                                    // Loads the category's image URL into this tab's image view
                                    // with the options above.
                                    Intrinsics.checkNotNullExpressionValue(requestManager.load(image2).apply(requestOptions.centerCrop()).into(imageView), "Glide.with(mContext).loa\u2026          .into(tabImage)");
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                        } else {
                            Context context3 = this.mContext;
                            if (context3 != null) {
                                // Categories without an image show the local fitness and nutrition
                                // drawable.
                                imageView.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.ic_fitness_nutrition));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                        }
                        TabbedShimmerBinding tabbedShimmerBinding2 = this.binding;
                        if (tabbedShimmerBinding2 != null) {
                            TabLayout tabLayout = tabbedShimmerBinding2.secondTabs;
                            if (tabbedShimmerBinding2 != null) {
                                // The inflated view becomes the tab's custom view before the tab
                                // is added, so highlightTab can read it as soon as the tab exists.
                                TabLayout.Tab newTab = tabLayout.newTab();
                                newTab.setCustomView(inflate);
                                tabLayout.addTab(newTab);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
                // Highlights the first tab to match ptCategory, which the observer set to the
                // first list entry.
                highlightTab(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the current category filter to one status page. It registers that page on the event
     * bus, sets its status code, turns filter mode on and passes ptCategory with the same code as
     * a string. Positions outside 0 to 2 do nothing, and each branch throws if the pages or
     * ptCategory are not yet set.
     */
    private final void loadCurrentPage(int position) {
        // As in trackCurrentTab, only the page on screen takes the row actions' events.
        refreshFragments(position);
        // Page to status code: 0 gives 1 (Active), 1 gives 3 (Expiring soon), 2 gives 2 (Expired),
        // the same strings stored as clientStatus arguments in setupViewPager. E.g. on page 1 with
        // category A selected, expiringFragment gets setClientStatus(3) and setCategoryFilter(A,
        // "3").
        if (position == 0) {
            ClientStatusListFragment statusListFragment = this.activeFragment;
            if (statusListFragment != null) {
                statusListFragment.setClientStatus(1);
                ClientStatusListFragment clientListFragment22 = this.activeFragment;
                if (clientListFragment22 != null) {
                    // Filter mode on here, for a category-filtered list; trackCurrentTab turns it
                    // off again for the combined category.
                    clientListFragment22.setFilterMode(true);
                    ClientStatusListFragment clientListFragment23 = this.activeFragment;
                    if (clientListFragment23 != null) {
                        PTCategory pTCategory = this.ptCategory;
                        if (pTCategory != null) {
                            // Throws UninitializedPropertyAccessException instead of filtering
                            // when ptCategory is still null, which is the case before the first
                            // successful categories response.
                            clientListFragment23.setCategoryFilter(pTCategory, "1");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ptCategory");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (position == 1) {
            ClientStatusListFragment clientListFragment24 = expiringFragment;
            if (clientListFragment24 != null) {
                clientListFragment24.setClientStatus(3);
                ClientStatusListFragment clientListFragment25 = expiringFragment;
                if (clientListFragment25 != null) {
                    clientListFragment25.setFilterMode(true);
                    ClientStatusListFragment clientListFragment26 = expiringFragment;
                    if (clientListFragment26 != null) {
                        PTCategory pTCategory2 = this.ptCategory;
                        if (pTCategory2 != null) {
                            clientListFragment26.setCategoryFilter(pTCategory2, "3");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ptCategory");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (position == 2) {
            ClientStatusListFragment clientListFragment27 = this.expiredFragment;
            if (clientListFragment27 != null) {
                clientListFragment27.setClientStatus(2);
                ClientStatusListFragment clientListFragment28 = this.expiredFragment;
                if (clientListFragment28 != null) {
                    clientListFragment28.setFilterMode(true);
                    ClientStatusListFragment clientListFragment29 = this.expiredFragment;
                    if (clientListFragment29 != null) {
                        PTCategory pTCategory3 = this.ptCategory;
                        if (pTCategory3 != null) {
                            clientListFragment29.setCategoryFilter(pTCategory3, "2");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ptCategory");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Refreshes a status page without a category filter and logs the page choice; used while the
     * combined category tab is active. Both callers pass currentPageIndex, so position and the
     * saved index agree. For the page, it saves the index, registers it on the event bus, sets its
     * status code, turns filter mode off, clears its selection and calls refreshClients(1, code).
     */
    private final void trackCurrentTab(int position) {
        // Analytics parameters. They hold one Name entry for positions 0 to 2 and stay empty for
        // any other position, though the event below is still sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (position == 0) {
            // Stores currentPageIndex rather than position; this method is the only caller of
            // saveTabPosition.
            saveTabPosition(this.currentPageIndex);
            refreshFragments(this.currentPageIndex);
            ClientStatusListFragment statusListFragment = this.activeFragment;
            if (statusListFragment != null) {
                statusListFragment.setClientStatus(1);
                ClientStatusListFragment clientListFragment22 = this.activeFragment;
                if (clientListFragment22 != null) {
                    // Filter mode goes off and the selection is cleared before refreshClients
                    // runs.
                    clientListFragment22.setFilterMode(false);
                    ClientStatusListFragment clientListFragment23 = this.activeFragment;
                    if (clientListFragment23 != null) {
                        clientListFragment23.clearSelection();
                        ClientStatusListFragment clientListFragment24 = this.activeFragment;
                        if (clientListFragment24 != null) {
                            // Status codes match loadCurrentPage: Active 1, Expiring soon 3,
                            // Expired 2.
                            clientListFragment24.refreshClients(1, 1);
                            hashMap.put("Name", "Active");
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (position == 1) {
            // Same sequence as the Active branch, with status code 3 and the name Expiring soon.
            saveTabPosition(this.currentPageIndex);
            refreshFragments(this.currentPageIndex);
            ClientStatusListFragment clientListFragment25 = expiringFragment;
            if (clientListFragment25 != null) {
                clientListFragment25.setClientStatus(3);
                ClientStatusListFragment clientListFragment26 = expiringFragment;
                if (clientListFragment26 != null) {
                    clientListFragment26.setFilterMode(false);
                    ClientStatusListFragment clientListFragment27 = expiringFragment;
                    if (clientListFragment27 != null) {
                        clientListFragment27.clearSelection();
                        ClientStatusListFragment clientListFragment28 = expiringFragment;
                        if (clientListFragment28 != null) {
                            clientListFragment28.refreshClients(1, 3);
                            hashMap.put("Name", "Expiring soon");
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (position == 2) {
            // Same sequence again for Expired, with status code 2.
            saveTabPosition(this.currentPageIndex);
            refreshFragments(this.currentPageIndex);
            ClientStatusListFragment clientListFragment29 = this.expiredFragment;
            if (clientListFragment29 != null) {
                clientListFragment29.setClientStatus(2);
                ClientStatusListFragment clientListFragment210 = this.expiredFragment;
                if (clientListFragment210 != null) {
                    clientListFragment210.setFilterMode(false);
                    ClientStatusListFragment clientListFragment211 = this.expiredFragment;
                    if (clientListFragment211 != null) {
                        clientListFragment211.clearSelection();
                        ClientStatusListFragment clientListFragment212 = this.expiredFragment;
                        if (clientListFragment212 != null) {
                            clientListFragment212.refreshClients(1, 2);
                            hashMap.put("Name", "Expired");
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        AnalyticsTracker.Events events = AnalyticsTracker.events;
        Context context = this.mContext;
        if (context != null) {
            // Sent once per call under My_Clients with event M_Tab_Select, e.g. Name=Expired for
            // position 2; throws if mContext is still null.
            events.trackEventWithParams(context, "My_Clients", "M_Tab_Select", hashMap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    /**
     * Persists the status page index through FittrPreferences. Only 0, 1 or 2 are passed from this
     * class.
     */
    private final void saveTabPosition(int position) {
        // Called before onAttach, this throws UninitializedPropertyAccessException instead of
        // saving.
        Context context = this.mContext;
        if (context != null) {
            FittrPreferences.saveClientTabPosition(context, position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    /**
     * Styles the category tab at index i as selected and every other tab as unselected, using the
     * text colour and background of each tab's custom view. Runs only while the fragment is added.
     * An i outside the tab range leaves every tab unselected.
     */
    public final void highlightTab(int i) {
        Context context = this.mContext;
        // A null context throws here, before the isAdded check and outside the try below.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The context test repeats the check above; isAdded skips the styling when the fragment is
        // not attached.
        if (context != null && isAdded()) {
            try {
                TabbedShimmerBinding tabbedShimmerBinding = this.binding;
                if (tabbedShimmerBinding != null) {
                    TabLayout tabLayout = tabbedShimmerBinding.secondTabs;
                    Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.packageType");
                    // The tab count is read once, so the loop range is fixed at call time.
                    int tabCount = tabLayout.getTabCount();
                    for (int i2 = 0; i2 < tabCount; i2++) {
                        TabbedShimmerBinding tabbedShimmerBinding2 = this.binding;
                        if (tabbedShimmerBinding2 != null) {
                            TabLayout.Tab tab = tabbedShimmerBinding2.secondTabs.getTabAt(i2);
                            if (tab != null) {
                                View customView = tab.getCustomView();
                                // Tabs without a custom view are skipped and keep their current
                                // look.
                                if (customView != null) {
                                    CustomFittrTextView customFittrTextView = (CustomFittrTextView) customView.findViewById(R.id.title);
                                    LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.container);
                                    // E.g. with three tabs and i = 1, tab 1 gets black text and
                                    // the selected background, and tabs 0 and 2 get the module
                                    // text colour and the unselected background.
                                    if (i == i2) {
                                        Context context2 = this.mContext;
                                        if (context2 != null) {
                                            customFittrTextView.setTextColor(ContextCompat.getColor(context2, R.color.black_color));
                                            linearLayout.setBackgroundResource(R.drawable.selected_tab_rounded_background);
                                            // Both branches reset the style to normal,
                                            // so only the text colour and background mark the
                                            // selection.
                                            customFittrTextView.setTypeface(null, Typeface.NORMAL);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                            throw null;
                                        }
                                    } else {
                                        Context context3 = this.mContext;
                                        if (context3 != null) {
                                            customFittrTextView.setTextColor(ContextCompat.getColor(context3, R.color.module_text_color));
                                            linearLayout.setBackgroundResource(R.drawable.unselected_tab_rounded_background);
                                            customFittrTextView.setTypeface(null, Typeface.NORMAL);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                            throw null;
                                        }
                                    }
                                }
                            } else {
                                // A missing tab below the count throws, and the catch below ends
                                // the loop, leaving later tabs unstyled.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the status pager and wires the two tab rows. It registers the category selection
     * listener and creates the Active, Expiring soon and Expired pages with their clientStatus
     * arguments. It adds them to a new ClientsPagerAdapter in that order, binds firstTabs to the
     * pager, listens for page changes and moves the pager to currentPageIndex.
     */
    public final void setupViewPager() {
        TabbedShimmerBinding tabbedShimmerBinding = this.binding;
        if (tabbedShimmerBinding != null) {
            // Category tab listener. It records the position and redraws the highlight. It then
            // either refreshes the current page unfiltered for the combined tab or switches
            // ptCategory and reloads the current page with that filter. Reselecting the same tab
            // does nothing.
            tabbedShimmerBinding.secondTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Saved before branching, so later page swipes know which kind of category is
                    // active.
                    selectedTabPosition = tab.getPosition();
                    // the combined first tab tracks the client status pages only
                    if (FittrPreferences.isNutritionAndTrainingEnabled(mContext) && tab.getPosition() == 0) {
                        // The highlight comes first, then trackCurrentTab for the page on screen;
                        // ptCategory keeps its previous value on this path.
                        highlightTab(tab.getPosition());
                        trackCurrentTab(currentPageIndex);
                        return;
                    }
                    highlightTab(tab.getPosition());
                    // Relies on categoriesList order matching the tab order from addCategoryTabs,
                    // e.g. with the preference on and list [Nutrition & Training, A, B], tab 2
                    // selects B.
                    PTCategory pTCategory = categoriesList.get(tab.getPosition());
                    Intrinsics.checkNotNullExpressionValue(pTCategory, "categoriesList[tab.position]");
                    ptCategory = pTCategory;
                    // Reloads the page currently on screen with the new category, not page 0.
                    loadCurrentPage(currentPageIndex);
                }
            });
            // Uses the child fragment manager, so the pages are nested in this fragment.
            clientsPagerAdapter = new ClientsPagerAdapter(getChildFragmentManager());
            Bundle bundle = new Bundle();
            // clientStatus strings per page: Active 1, Expiring soon 3, Expired 2; loadCurrentPage
            // and trackCurrentTab use the same codes.
            bundle.putString("clientStatus", "1");
            Tab tab = new Tab();
            ResourceUtils.Companion companion = ResourceUtils.Companion;
            // Tab names come from string resources through ResourceUtils, the same resources used
            // for the adapter titles below.
            tab.setTabName(companion.getString((int) R.string.active));
            tabs.add(tab);
            activeFragment = new ClientStatusListFragment();
            ClientStatusListFragment statusListFragment = activeFragment;
            if (statusListFragment != null) {
                statusListFragment.setArguments(bundle);
                Bundle bundle2 = new Bundle();
                bundle2.putString("clientStatus", "3");
                Tab tab2 = new Tab();
                tab2.setTabName(companion.getString((int) R.string.expiring_soon));
                tabs.add(tab2);
                expiringFragment = new ClientStatusListFragment();
                ClientStatusListFragment clientListFragment22 = expiringFragment;
                if (clientListFragment22 != null) {
                    clientListFragment22.setArguments(bundle2);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("clientStatus", "2");
                    Tab tab3 = new Tab();
                    tab3.setTabName(companion.getString((int) R.string.expired));
                    tabs.add(tab3);
                    this.expiredFragment = new ClientStatusListFragment();
                    ClientStatusListFragment clientListFragment23 = this.expiredFragment;
                    if (clientListFragment23 != null) {
                        clientListFragment23.setArguments(bundle3);
                        ClientsPagerAdapter clientsPagerAdapter2 = this.clientsPagerAdapter;
                        if (clientsPagerAdapter2 != null) {
                            ClientStatusListFragment clientListFragment24 = activeFragment;
                            if (clientListFragment24 != null) {
                                // The order added here fixes the page indices 0, 1 and 2 that
                                // refreshFragments, loadCurrentPage and trackCurrentTab switch on.
                                clientsPagerAdapter2.addFragment(clientListFragment24, companion.getString((int) R.string.active));
                                ClientsPagerAdapter clientsPagerAdapter3 = this.clientsPagerAdapter;
                                if (clientsPagerAdapter3 != null) {
                                    ClientStatusListFragment clientListFragment25 = expiringFragment;
                                    if (clientListFragment25 != null) {
                                        clientsPagerAdapter3.addFragment(clientListFragment25, companion.getString((int) R.string.expiring_soon));
                                        ClientsPagerAdapter clientsPagerAdapter4 = this.clientsPagerAdapter;
                                        if (clientsPagerAdapter4 != null) {
                                            ClientStatusListFragment clientListFragment26 = this.expiredFragment;
                                            if (clientListFragment26 != null) {
                                                clientsPagerAdapter4.addFragment(clientListFragment26, companion.getString((int) R.string.expired));
                                                TabbedShimmerBinding tabbedShimmerBinding2 = this.binding;
                                                if (tabbedShimmerBinding2 != null) {
                                                    ViewPager viewPager = tabbedShimmerBinding2.viewPager;
                                                    Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
                                                    ClientsPagerAdapter clientsPagerAdapter5 = this.clientsPagerAdapter;
                                                    if (clientsPagerAdapter5 != null) {
                                                        viewPager.setAdapter(clientsPagerAdapter5);
                                                        TabbedShimmerBinding tabbedShimmerBinding3 = this.binding;
                                                        if (tabbedShimmerBinding3 != null) {
                                                            ViewPager viewPager2 = tabbedShimmerBinding3.viewPager;
                                                            Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPager");
                                                            viewPager2.setOffscreenPageLimit(0);
                                                            TabbedShimmerBinding tabbedShimmerBinding4 = this.binding;
                                                            if (tabbedShimmerBinding4 != null) {
                                                                TabLayout tabLayout = tabbedShimmerBinding4.firstTabs;
                                                                if (tabbedShimmerBinding4 != null) {
                                                                    // firstTabs takes its tabs from the pager's adapter
                                                                    // and follows page changes.
                                                                    tabLayout.setupWithViewPager(tabbedShimmerBinding4.viewPager);
                                                                    TabbedShimmerBinding tabbedShimmerBinding5 = this.binding;
                                                                    if (tabbedShimmerBinding5 != null) {
                                                                        ViewPager viewPager3 = tabbedShimmerBinding5.viewPager;
                                                                        if (tabbedShimmerBinding5 != null) {
                                                                            // Keeps the firstTabs selection and indicator in
                                                                            // step with swipes on the pager.
                                                                            viewPager3.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabbedShimmerBinding5.firstTabs));
                                                                            TabbedShimmerBinding tabbedShimmerBinding6 = this.binding;
                                                                            if (tabbedShimmerBinding6 != null) {
                                                                                // Page change listener that stores the new index and
                                                                                // routes it by the kind of category that is active.
                                                                                tabbedShimmerBinding6.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                                                    @Override
                                                                                    public void onPageScrolled(int i, float f, int i2) {
                                                                                    }

                                                                                    @Override
                                                                                    public void onPageScrollStateChanged(int i) {
                                                                                    }

                                                                                    @Override
                                                                                    public void onPageSelected(int i) {
                                                                                        // Stored before dispatch, since trackCurrentTab and
                                                                                        // loadCurrentPage both read currentPageIndex.
                                                                                        currentPageIndex = i;
                                                                                        // Combined tab active (preference on and category
                                                                                        // tab 0) gives an unfiltered refresh; otherwise the
                                                                                        // page reloads with ptCategory. E.g. preference on,
                                                                                        // category tab 0, swipe to page 2:
                                                                                        // trackCurrentTab(2) refreshes Expired and logs
                                                                                        // Name=Expired.
                                                                                        if (FittrPreferences.isNutritionAndTrainingEnabled(mContext) && selectedTabPosition == 0) {
                                                                                            trackCurrentTab(currentPageIndex);
                                                                                            return;
                                                                                        }
                                                                                        loadCurrentPage(currentPageIndex);
                                                                                    }
                                                                                });
                                                                                TabbedShimmerBinding tabbedShimmerBinding7 = this.binding;
                                                                                if (tabbedShimmerBinding7 != null) {
                                                                                    ViewPager viewPager4 = tabbedShimmerBinding7.viewPager;
                                                                                    Intrinsics.checkNotNullExpressionValue(viewPager4, "binding.viewPager");
                                                                                    // Starts on the stored page index, which is 0 on
                                                                                    // first creation.
                                                                                    viewPager4.setCurrentItem(this.currentPageIndex);
                                                                                    return;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("clientsViewPagerAdapter");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("clientsViewPagerAdapter");
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("clientsViewPagerAdapter");
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("clientsViewPagerAdapter");
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }


    /**
     * Switches between the loading state and the content. true starts the shimmer, shows its
     * container and hides secondLayout, the pager and the category tabs; false stops it, removes
     * its container and shows those three again. Throws UninitializedPropertyAccessException if
     * called before onCreateView.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            TabbedShimmerBinding tabbedShimmerBinding = this.binding;
            if (tabbedShimmerBinding != null) {
                tabbedShimmerBinding.shimmerLayout.startShimmer();
                TabbedShimmerBinding tabbedShimmerBinding2 = this.binding;
                if (tabbedShimmerBinding2 != null) {
                    FrameLayout frameLayout = tabbedShimmerBinding2.shimmerLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.shimmerViewContainer");
                    frameLayout.setVisibility(View.VISIBLE);
                    TabbedShimmerBinding tabbedShimmerBinding3 = this.binding;
                    if (tabbedShimmerBinding3 != null) {
                        tabbedShimmerBinding3.shimmerLayout.startShimmer();
                        TabbedShimmerBinding tabbedShimmerBinding4 = this.binding;
                        if (tabbedShimmerBinding4 != null) {
                            LinearLayout linearLayout = tabbedShimmerBinding4.secondLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.packageStatusLayout");
                            // INVISIBLE keeps the layout space of the hidden rows and pager
                            // while the shimmer shows.
                            linearLayout.setVisibility(View.INVISIBLE);
                            TabbedShimmerBinding tabbedShimmerBinding5 = this.binding;
                            if (tabbedShimmerBinding5 != null) {
                                ViewPager viewPager = tabbedShimmerBinding5.viewPager;
                                Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
                                viewPager.setVisibility(View.INVISIBLE);
                                TabbedShimmerBinding tabbedShimmerBinding6 = this.binding;
                                if (tabbedShimmerBinding6 != null) {
                                    HorizontalScrollView horizontalScrollView = tabbedShimmerBinding6.secondTabs;
                                    Intrinsics.checkNotNullExpressionValue(horizontalScrollView, "binding.packageType");
                                    horizontalScrollView.setVisibility(View.INVISIBLE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Content branch, reached only for false, since the true branch returns or throws above.
        TabbedShimmerBinding tabbedShimmerBinding7 = this.binding;
        if (tabbedShimmerBinding7 != null) {
            tabbedShimmerBinding7.shimmerLayout.stopShimmer();
            TabbedShimmerBinding tabbedShimmerBinding8 = this.binding;
            if (tabbedShimmerBinding8 != null) {
                FrameLayout frameLayout2 = tabbedShimmerBinding8.shimmerLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.shimmerViewContainer");
                // GONE removes the shimmer from layout once the content is shown.
                frameLayout2.setVisibility(View.GONE);
                TabbedShimmerBinding tabbedShimmerBinding9 = this.binding;
                if (tabbedShimmerBinding9 != null) {
                    LinearLayout linearLayout2 = tabbedShimmerBinding9.secondLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.packageStatusLayout");
                    // secondLayout, the pager and the category tabs come back as the same group
                    // the loading branch hid.
                    linearLayout2.setVisibility(View.VISIBLE);
                    TabbedShimmerBinding tabbedShimmerBinding10 = this.binding;
                    if (tabbedShimmerBinding10 != null) {
                        ViewPager viewPager2 = tabbedShimmerBinding10.viewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPager");
                        viewPager2.setVisibility(View.VISIBLE);
                        TabbedShimmerBinding tabbedShimmerBinding11 = this.binding;
                        if (tabbedShimmerBinding11 != null) {
                            HorizontalScrollView horizontalScrollView2 = tabbedShimmerBinding11.secondTabs;
                            Intrinsics.checkNotNullExpressionValue(horizontalScrollView2, "binding.packageType");
                            horizontalScrollView2.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Registers one status page on the event bus and unregisters the other two; e.g. i = 1
     * registers expiringFragment and unregisters activeFragment and expiredFragment. Any i other
     * than 0, 1 or 2 changes nothing. Throws NullPointerException if setupViewPager has not yet
     * created the pages.
     */
    public final void refreshFragments(int i) {
        if (i == 0) {
            ClientStatusListFragment statusListFragment = this.activeFragment;
            if (statusListFragment != null) {
                statusListFragment.registerEventBus();
                ClientStatusListFragment clientListFragment22 = expiringFragment;
                if (clientListFragment22 != null) {
                    clientListFragment22.unregisterEventBus();
                    ClientStatusListFragment clientListFragment23 = this.expiredFragment;
                    if (clientListFragment23 != null) {
                        clientListFragment23.unregisterEventBus();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (i == 1) {
            ClientStatusListFragment clientListFragment24 = this.activeFragment;
            if (clientListFragment24 != null) {
                clientListFragment24.unregisterEventBus();
                ClientStatusListFragment clientListFragment25 = expiringFragment;
                if (clientListFragment25 != null) {
                    clientListFragment25.registerEventBus();
                    ClientStatusListFragment clientListFragment26 = this.expiredFragment;
                    if (clientListFragment26 != null) {
                        clientListFragment26.unregisterEventBus();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (i != 2) {
        } else {
            ClientStatusListFragment clientListFragment27 = this.activeFragment;
            if (clientListFragment27 != null) {
                clientListFragment27.unregisterEventBus();
                ClientStatusListFragment clientListFragment28 = expiringFragment;
                if (clientListFragment28 != null) {
                    clientListFragment28.unregisterEventBus();
                    ClientStatusListFragment clientListFragment29 = this.expiredFragment;
                    if (clientListFragment29 != null) {
                        clientListFragment29.registerEventBus();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Keeps the attached context for the view, analytics and preference calls; it is set before
     * onCreateView and onViewCreated run.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Inflates new_client_list_fragment through data binding and keeps the binding for every later
     * view access.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.new_client_list_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026agment, container, false)");
        // The cast throws ClassCastException if the layout's generated binding is of another type.
        TabbedShimmerBinding tabbedShimmerBinding = (TabbedShimmerBinding) inflated;
        this.binding = tabbedShimmerBinding;
        if (tabbedShimmerBinding != null) {
            return tabbedShimmerBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sets up the screen once the view exists: it obtains the view model, shows the loading
     * shimmer, starts the category fetch and observation, and logs a page view.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Scoped to this fragment, so the same PtCategoryViewModel survives view re-creation.
        ViewModel baseModel = new ViewModelProvider(this).get(PtCategoryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseModel, "ViewModelProvider(this).\u2026ainViewModel::class.java)");
        // Assigned before observeCategories, which throws when viewModel is unset.
        this.viewModel = (PtCategoryViewModel) baseModel;
        // The shimmer shows until categoriesObserver receives SUCCESS.
        setLoading(true);
        observeCategories();
        AnalyticsTracker.Events events = AnalyticsTracker.events;
        Context context = this.mContext;
        if (context != null) {
            // Logs My_Clients with M_Page_View once per view creation.
            events.trackEvent(context, "My_Clients", "M_Page_View");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    /**
     * Empties viewCache when it exists; a null map makes this a no-op.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass has handled the view's destruction.
        _$_clearFindViewByIdCache();
    }
}
