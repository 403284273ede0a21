/*
 * Builds a screen that pairs a ViewPager of plan, progress and insights pages with a strip of
 * coaching-category tabs. The fragment arguments choose one of three modes: a PT plan with a
 * single plan page, a client view built from a Client and its status, or the default own-plan
 * view. When the viewer is not a client, categories are fetched from PtCategoryViewModel and
 * turned into custom tabs, led by a local "Nutrition & Training" entry. Selecting category 0 shows
 * the pager; any other category hides it and swaps a category page into ptFrameLayout. Calls must
 * follow the fragment lifecycle: onAttach stores the context, onCreateView sets the binding, and
 * onViewCreated reads arguments, starts observation and builds the pager, in that order.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.addprogress.ProgressFragment;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.charts.viewmodel.PtCategoryViewModel;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.pt.PTCategory;
import com.melmetra.fittr.consultant.model.pt.PTCategorys;
import com.melmetra.fittr.consultant.model.pt.PTClient;
import com.melmetra.fittr.databinding.FragmentPlanProgressBinding;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the plan, progress and insights pages, plus a row of PT category tabs.
 */
public final class PlanProgressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the factory methods and the key and title accessors, so callers build arguments with
     * the same keys that onViewCreated reads back.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Page titles double as lookup keys: setupViewPager matches selectedTab against the titles
     * given to the adapter, and onPageSelected compares the selected title against "Progress".
     */
    private static final String PLAN_TAB_NAME = "Plan";
    private static final String PROGRESS_TAB_NAME = "Progress";
    private static final String INSIGHTS_TAB_NAME = "Insights";
    /**
     * Argument keys shared by the factory methods, onViewCreated and the bundles handed to the
     * child progress and insights pages.
     */
    private static final String IS_CLIENT_EXTRA = "EXTRA_IS_CLIENT";
    private static final String CLIENT_ID_EXTRA = "EXTRA_CLIENT_ID";
    private static final String CLIENT_STATUS_EXTRA = "EXTRA_CLIENT_STATUS";
    private PtCategoryViewModel viewModel;
    private Context context;
    private FragmentPlanProgressBinding binding;
    /**
     * Gets a Plan and a Progress entry each time setupViewPager runs.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private MyPlanPagerAdapter pagerAdapter;
    private ProgressFragment progressFragment;
    private InsightsFragment insightsFragment;
    private MyPlanFragment myPlanFragment;
    private Client client;
    private PTClient ptClient;
    private PTCategory ptCategory;
    private boolean isClient;
    private boolean isPtPlan;
    private String clientStatus;
    /**
     * Title of the page to open first, read from the arguments under PlanActivity's
     * selected-fragment key; null opens page 0.
     */
    private String selectedTab;
    /**
     * Position of the category tab last chosen in packageType; onPageSelected reads it to decide
     * whether the pager or ptFrameLayout is shown when page 0 comes back.
     */
    private int selectedPosition;
    private HashMap viewCache;
    /**
     * Category list backing packageType; index n of this list is the category for tab n, because
     * populateCategoryTabs adds one tab per entry in list order.
     */
    private final ArrayList<PTCategory> categories = new ArrayList<>();
    /**
     * Receives category responses from the view model; only a SUCCESS status does anything, so
     * loading and error statuses leave the current tabs as they are.
     */
    private final Observer<ResponseData<PTCategorys>> categoriesObserver = new Observer<ResponseData<PTCategorys>>() {
        @Override
        public final void onChanged(ResponseData<PTCategorys> responseData) {
            ResponseData.DataStatus status = responseData.getStatus();
            if (status != null) {
                switch (status) {
                    case SUCCESS:
                        TabLayout tabLayout = getBinding(PlanProgressFragment.this).tabLayout;
                        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "binding.tabLayout");
                        // The category strip is shown only while the top tab layout is on its
                        // first tab; on any other top tab it stays hidden when new data arrives.
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            HorizontalScrollView packageType = getBinding(PlanProgressFragment.this).packageType;
                            Intrinsics.checkExpressionValueIsNotNull(packageType, "binding.packageType");
                            packageType.setVisibility(View.GONE);
                        } else {
                            HorizontalScrollView packageType = getBinding(PlanProgressFragment.this).packageType;
                            Intrinsics.checkExpressionValueIsNotNull(packageType, "binding.packageType");
                            packageType.setVisibility(View.VISIBLE);
                        }
                        // Clearing first means a repeated success replaces the list instead of
                        // appending duplicates of every category.
                        getCategories(PlanProgressFragment.this).clear();
                        PTCategorys data = responseData.getData();
                        // A SUCCESS response is expected to carry data; a null payload throws a
                        // NullPointerException here.
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Categories without an id are dropped. For example, a response of [A with
                        // id 3, B with null id] keeps only A, and after the insert below the list
                        // is [Nutrition & Training (id 0), A].
                        for (PTCategory tempCategory : data.getCategoryList()) {
                            if (tempCategory.getId() != null) {
                                getCategories(PlanProgressFragment.this).add(tempCategory);
                            }
                        }
                        // A local category with id 0 is always put in front, so tab 0 is the
                        // combined nutrition and training view that shows the pager rather than a
                        // category page.
                        PTCategory category = new PTCategory();
                        category.setCategory("Nutrition & Training");
                        category.setId(0);
                        getCategories(PlanProgressFragment.this).add(0, category);
                        // After the insert, the first entry is the local id-0 category, so
                        // ptCategory is reset to it on each successful load.
                        setPtCategory(PlanProgressFragment.this, (PTCategory) kotlin.collections.CollectionsKt.first(getCategories(PlanProgressFragment.this)));
                        // The listener goes on before the tabs are built, so the tab selections
                        // made while populating are delivered to it; each successful response adds
                        // another listener to packageType.
                        setupTabListener();
                        refreshCategoryTabs(PlanProgressFragment.this);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Static accessor the anonymous listeners use to reach the binding; it throws an
     * UninitializedPropertyAccessException when called before onCreateView has set it.
     */
    public static final FragmentPlanProgressBinding getBinding(PlanProgressFragment fragment) {
        FragmentPlanProgressBinding fragmentBinding = fragment.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return fragmentBinding;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change the tabs' backing data.
     */
    public static final ArrayList<PTCategory> getCategories(PlanProgressFragment fragment) {
        return fragment.categories;
    }

    public static final void setPtCategory(PlanProgressFragment fragment, PTCategory category) {
        fragment.ptCategory = category;
    }

    /**
     * Rebuilds the category tabs from the current categories list; see populateCategoryTabs.
     */
    public static final void refreshCategoryTabs(PlanProgressFragment fragment) {
        fragment.populateCategoryTabs();
    }

    /**
     * Plain accessors for the private key and title constants, wrapped by the Companion methods.
     */
    public static final String getClientIdExtra() {
        return CLIENT_ID_EXTRA;
    }

    public static final String getClientStatusExtra() {
        return CLIENT_STATUS_EXTRA;
    }

    public static final String getIsClientExtra() {
        return IS_CLIENT_EXTRA;
    }

    public static final String getPlanTab() {
        return PLAN_TAB_NAME;
    }

    public static final String getProgressTab() {
        return PROGRESS_TAB_NAME;
    }

    /**
     * Keeps the context for later inflation, Glide loads and colour lookups; the view model fetch
     * also needs it, and a null context makes observeViewModel throw.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the layout through data binding and stores the binding, which every later step
     * reads through the field or getBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_progress, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…ogress, container, false)");
        this.binding = (FragmentPlanProgressBinding) inflated;
        FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
        if (fragmentPlanProgressBinding != null) {
            return fragmentPlanProgressBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads the arguments to pick a mode, decides category-strip and top-tab visibility, starts
     * category loading for non-client viewers, then builds the pager last because setupViewPager
     * depends on every mode field set above.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The view model is scoped to this fragment, so it lives as long as the fragment instance
        // rather than its view.
        ViewModel model = new ViewModelProvider(this).get(PtCategoryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this).…lanViewModel::class.java)");
        this.viewModel = (PtCategoryViewModel) model;
        // PT mode is chosen by the presence of the PT_PLAN key, not its value, so newPtInstance
        // enters this branch even when it is given isPtPlan false.
        if (getArguments() != null && requireArguments().containsKey("PT_PLAN")) {
            this.isPtPlan = true;
            // In PT mode the client-id key carries a PTClient, whereas in client mode the same key
            // carries a Client.
            PTClient pTClient = requireArguments().getParcelable(CLIENT_ID_EXTRA);
            this.ptClient = pTClient;
            Parcelable parcelable = requireArguments().getParcelable("EXTRA_PT_CATEGORY");
            // PT mode requires a category argument; without EXTRA_PT_CATEGORY a
            // NullPointerException is thrown before anything else is set.
            if (parcelable == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.ptCategory = (PTCategory) parcelable;
            this.isClient = requireArguments().getBoolean(IS_CLIENT_EXTRA);
            this.clientStatus = requireArguments().getString(CLIENT_STATUS_EXTRA);
            this.selectedTab = requireArguments().getString(PlanActivity.Companion.selectedFragmentKey());
        } else if (getArguments() != null) {
            Bundle requireArguments = requireArguments();
            String isClientKey = IS_CLIENT_EXTRA;
            if (requireArguments.containsKey(isClientKey)) {
                this.isPtPlan = false;
                Parcelable parcelable2 = requireArguments().getParcelable(CLIENT_ID_EXTRA);
                this.client = (Client) parcelable2;
                this.isClient = requireArguments().getBoolean(isClientKey);
                this.clientStatus = requireArguments().getString(CLIENT_STATUS_EXTRA);
                this.selectedTab = requireArguments().getString(PlanActivity.Companion.selectedFragmentKey());
            }
        }
        // A client viewer never sees the category strip and never fetches categories; every other
        // viewer starts the fetch and observation here.
        if (this.isClient) {
            FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
            if (fragmentPlanProgressBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            HorizontalScrollView horizontalScrollView = fragmentPlanProgressBinding.packageType;
            Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView, "binding.packageType");
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            observeViewModel();
        }
        // Starting on the Progress page hides the category strip at once. The match ignores case,
        // so "progress" also hides it here.
        if (getArguments() != null) {
            Bundle requireArguments2 = requireArguments();
            PlanActivity.Companion companion = PlanActivity.Companion;
            if (requireArguments2.containsKey(companion.selectedFragmentKey())) {
                String selected = requireArguments().getString(companion.selectedFragmentKey());
                this.selectedTab = selected;
                if (kotlin.text.StringsKt.equals(selected, PROGRESS_TAB_NAME, true)) {
                    FragmentPlanProgressBinding fragmentPlanProgressBinding2 = this.binding;
                    if (fragmentPlanProgressBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    HorizontalScrollView horizontalScrollView2 = fragmentPlanProgressBinding2.packageType;
                    Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView2, "binding.packageType");
                    horizontalScrollView2.setVisibility(View.GONE);
                }
            }
        }
        // A PT plan has only a plan page, so the top tab layout that would switch pages is hidden.
        if (this.isPtPlan) {
            FragmentPlanProgressBinding fragmentPlanProgressBinding3 = this.binding;
            if (fragmentPlanProgressBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabLayout tabLayout = fragmentPlanProgressBinding3.tabLayout;
            Intrinsics.checkExpressionValueIsNotNull(tabLayout, "binding.tabLayout");
            tabLayout.setVisibility(View.GONE);
        }
        // Needs every mode field set above: isPtPlan, isClient, client, ptClient, ptCategory,
        // clientStatus and selectedTab.
        setupViewPager();
    }

    /**
     * Clears the view cache map when it exists; onDestroyView calls it after the view is torn
     * down.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Starts the fetch and then subscribes, so the result reaches categoriesObserver. It throws if
     * the view model was never created or the context is null. The observer is tied to the view
     * lifecycle, so it is removed when the view is destroyed.
     */
    private final void observeViewModel() {
        PtCategoryViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            Context context2 = this.context;
            if (context2 != null) {
                viewModel2.fetchCategories(context2);
                PtCategoryViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    SingleLiveEvent<ResponseData<PTCategorys>> ptCategories = viewModel3.getPtCategories();
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
                    // getPtCategories returns a SingleLiveEvent, so each response is delivered
                    // once rather than replayed to a new observer.
                    ptCategories.observe(viewLifecycleOwner, this.categoriesObserver);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Builds the adapter and its pages for the current mode, links the top tabs to the pager,
     * installs the page listener and opens the requested page. The plan page depends on the mode:
     * PT mode adds only a timeslot plan page built from ptClient and ptCategory; a client view
     * adds a plan page for that Client and status; otherwise it adds the viewer's own plan page.
     * Only the non-PT modes add Progress and Insights.
     */
    private final void setupViewPager() {
        this.pagerAdapter = null;
        FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
        if (fragmentPlanProgressBinding != null) {
            fragmentPlanProgressBinding.viewPager.disableScroll(Boolean.TRUE);
            // Pages are child fragments, so they live under this fragment's child fragment
            // manager.
            this.pagerAdapter = new MyPlanPagerAdapter(getChildFragmentManager());
            Bundle bundle = new Bundle();
            Tab tab = new Tab();
            String planTabName = PLAN_TAB_NAME;
            tab.setTabName(planTabName);
            this.tabs.add(tab);
            this.progressFragment = new ProgressFragment();
            Bundle bundle2 = new Bundle();
            Tab tab2 = new Tab();
            String progressTabName = PROGRESS_TAB_NAME;
            tab2.setTabName(progressTabName);
            this.tabs.add(tab2);
            // Progress and Insights get the client arguments only in client mode; otherwise
            // Progress gets an empty bundle and Insights gets no arguments at all.
            Client client2 = this.client;
            if (client2 != null && this.isClient) {
                bundle2.putParcelable(CLIENT_ID_EXTRA, client2);
                bundle2.putBoolean(IS_CLIENT_EXTRA, this.isClient);
            }
            this.insightsFragment = new InsightsFragment();
            Bundle bundle3 = new Bundle();
            Client client3 = this.client;
            if (client3 != null && this.isClient) {
                bundle3.putParcelable(CLIENT_ID_EXTRA, client3);
                bundle3.putBoolean(IS_CLIENT_EXTRA, this.isClient);
                InsightsFragment insightsFragment2 = this.insightsFragment;
                if (insightsFragment2 != null) {
                    insightsFragment2.setArguments(bundle3);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // The progress page is created on every path, even in PT mode where it never goes into
            // the adapter, and the page listener later calls into it.
            ProgressFragment progressFragment2 = this.progressFragment;
            if (progressFragment2 != null) {
                progressFragment2.setArguments(bundle2);
                // PT mode passes ptClient as it is, which may be null, together with the required
                // ptCategory and the isClient flag.
                if (this.isPtPlan) {
                    MyPlanPagerAdapter myPlanPagerAdapter = this.pagerAdapter;
                    if (myPlanPagerAdapter != null) {
                        com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion companion = com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion;
                        PTClient pTClient = this.ptClient;
                        PTCategory pTCategory = this.ptCategory;
                        if (pTCategory != null) {
                            myPlanPagerAdapter.addPage(companion.newInstanceWithClient(pTClient, pTCategory, this.isClient), planTabName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ptCategory");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (this.client == null || !this.isClient) {
                    PTClient pTClient2 = this.ptClient;
                    if (pTClient2 == null || !this.isPtPlan) {
                        this.myPlanFragment = MyPlanFragment.Companion.newInstance();
                        MyPlanPagerAdapter myPlanPagerAdapter2 = this.pagerAdapter;
                        if (myPlanPagerAdapter2 != null) {
                            MyPlanFragment myPlanFragment2 = this.myPlanFragment;
                            if (myPlanFragment2 != null) {
                                myPlanPagerAdapter2.addPage(myPlanFragment2, planTabName);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("myPlanFragment");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (pTClient2 != null) {
                        MyPlanPagerAdapter myPlanPagerAdapter3 = this.pagerAdapter;
                        if (myPlanPagerAdapter3 != null) {
                            com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion companion2 = com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion;
                            PTCategory pTCategory2 = this.ptCategory;
                            if (pTCategory2 != null) {
                                myPlanPagerAdapter3.addPage(companion2.newInstanceWithClient(pTClient2, pTCategory2, this.isClient), planTabName);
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
                    // Client view: the plan page shows the given Client. clientStatus must be
                    // present, because a null status throws a NullPointerException instead of
                    // building the page.
                    MyPlanFragment.Companion companion3 = MyPlanFragment.Companion;
                    Client client4 = this.client;
                    if (client4 != null) {
                        boolean isClientUser = this.isClient;
                        String status = this.clientStatus;
                        if (status != null) {
                            this.myPlanFragment = companion3.newClientInstance(isClientUser, client4, status);
                            MyPlanPagerAdapter myPlanPagerAdapter4 = this.pagerAdapter;
                            if (myPlanPagerAdapter4 != null) {
                                MyPlanFragment myPlanFragment3 = this.myPlanFragment;
                                if (myPlanFragment3 != null) {
                                    myPlanPagerAdapter4.addPage(myPlanFragment3, planTabName);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("myPlanFragment");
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
                // Outside PT mode the pages sit at Plan 0, Progress 1, Insights 2; the index
                // checks in onPageSelected depend on this order.
                if (!this.isPtPlan) {
                    MyPlanPagerAdapter myPlanPagerAdapter5 = this.pagerAdapter;
                    if (myPlanPagerAdapter5 != null) {
                        ProgressFragment progressFragment3 = this.progressFragment;
                        if (progressFragment3 != null) {
                            myPlanPagerAdapter5.addPage(progressFragment3, progressTabName);
                            MyPlanPagerAdapter myPlanPagerAdapter6 = this.pagerAdapter;
                            if (myPlanPagerAdapter6 != null) {
                                InsightsFragment insightsFragment3 = this.insightsFragment;
                                if (insightsFragment3 != null) {
                                    myPlanPagerAdapter6.addPage(insightsFragment3, INSIGHTS_TAB_NAME);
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
                FragmentPlanProgressBinding fragmentPlanProgressBinding2 = this.binding;
                if (fragmentPlanProgressBinding2 != null) {
                    ViewPager viewPager = fragmentPlanProgressBinding2.viewPager;
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.viewPager");
                    // The adapter must be fully populated before it is attached, because the tab
                    // layout below reads the page titles from it.
                    viewPager.setAdapter(this.pagerAdapter);
                    FragmentPlanProgressBinding fragmentPlanProgressBinding3 = this.binding;
                    if (fragmentPlanProgressBinding3 != null) {
                        ViewPager viewPager2 = fragmentPlanProgressBinding3.viewPager;
                        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "binding.viewPager");
                        // A limit of 2 keeps both neighbours on each side in memory, so with three
                        // pages all of them stay alive; from Plan at 0, Progress at 1 and Insights
                        // at 2 are both kept.
                        viewPager2.setOffscreenPageLimit(2);
                        FragmentPlanProgressBinding fragmentPlanProgressBinding4 = this.binding;
                        if (fragmentPlanProgressBinding4 != null) {
                            TabLayout tabLayout2 = fragmentPlanProgressBinding4.tabLayout;
                            FragmentPlanProgressBinding fragmentPlanProgressBinding5 = this.binding;
                            if (fragmentPlanProgressBinding5 != null) {
                                // Creates one top tab per adapter page, using the adapter's titles
                                // as tab text.
                                tabLayout2.setupWithViewPager(fragmentPlanProgressBinding5.viewPager);
                                FragmentPlanProgressBinding fragmentPlanProgressBinding6 = this.binding;
                                if (fragmentPlanProgressBinding6 != null) {
                                    fragmentPlanProgressBinding6.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }

                                        @Override
                                        public void onPageScrolled(int i, float f, int i2) {
                                        }

                                        // Resets the category strip, the pager and ptFrameLayout
                                        // for the new page, then triggers data loads for the
                                        // Progress and Insights pages.
                                        @Override
                                        public void onPageSelected(int i) {
                                            if (PlanProgressFragment.this.isClient) {
                                                HorizontalScrollView horizontalScrollView = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).packageType;
                                                Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView, "binding.packageType");
                                                horizontalScrollView.setVisibility(View.GONE);
                                            } else {
                                                HorizontalScrollView horizontalScrollView2 = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).packageType;
                                                Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView2, "binding.packageType");
                                                // Uses the raw visibility codes 0 for VISIBLE and 8
                                                // for GONE: a non-client viewer sees the category
                                                // strip only on page 0.
                                                horizontalScrollView2.setVisibility(i == 0 ? 0 : 8);
                                            }
                                            int i2 = 0;
                                            // Returning to page 0 restores whatever category was
                                            // last chosen. With selectedPosition 0 the pager is
                                            // shown (0) and the frame hidden (8); with
                                            // selectedPosition 2 the pager is hidden and the frame
                                            // shown. Any other page always shows the pager and
                                            // hides the frame.
                                            if (i == 0) {
                                                ViewGroup viewGroup = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).viewPager;
                                                Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.viewPager");
                                                viewGroup.setVisibility(PlanProgressFragment.this.selectedPosition == 0 ? 0 : 8);
                                                FrameLayout frameLayout = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).ptFrameLayout;
                                                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "binding.ptFrameLayout");
                                                if (PlanProgressFragment.this.selectedPosition == 0) {
                                                    i2 = 8;
                                                }
                                                frameLayout.setVisibility(i2);
                                            } else {
                                                ViewGroup viewGroup2 = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).viewPager;
                                                Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "binding.viewPager");
                                                viewGroup2.setVisibility(View.VISIBLE);
                                                FrameLayout frameLayout2 = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).ptFrameLayout;
                                                Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "binding.ptFrameLayout");
                                                frameLayout2.setVisibility(View.GONE);
                                            }
                                            ViewPager viewPager = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).viewPager;
                                            Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.viewPager");
                                            viewPager.setCurrentItem(i);
                                            // This compares the title of the page now selected,
                                            // so loadUserPackage runs whenever the Progress page
                                            // is selected.
                                            if (Intrinsics.areEqual(PlanProgressFragment.Companion.progressTabKey(), PlanProgressFragment.this.pagerAdapter.getTitles().get(i))) {
                                                ProgressFragment progressFragment = PlanProgressFragment.this.progressFragment;
                                                if (progressFragment != null) {
                                                    progressFragment.loadUserPackage();
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            }
                                            // Index 2 is the Insights page in the non-PT order; PT
                                            // mode has one page, so it cannot reach this branch.
                                            if (i == 2) {
                                                InsightsFragment insightsFragment = PlanProgressFragment.this.insightsFragment;
                                                if (insightsFragment != null) {
                                                    insightsFragment.requestInsightLabels();
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            }
                                        }
                                    });
                                    // With no requested page the pager opens on page 0; otherwise
                                    // it opens the first page whose title equals selectedTab.
                                    String currentTab = this.selectedTab;
                                    if (currentTab == null) {
                                        FragmentPlanProgressBinding fragmentPlanProgressBinding7 = this.binding;
                                        if (fragmentPlanProgressBinding7 != null) {
                                            ViewPager viewPager3 = fragmentPlanProgressBinding7.viewPager;
                                            Intrinsics.checkExpressionValueIsNotNull(viewPager3, "binding.viewPager");
                                            viewPager3.setCurrentItem(0);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    } else if (this.pagerAdapter != null) {
                                        // The match is case-sensitive, unlike the check in
                                        // onViewCreated, so "progress" opens page 0 here while
                                        // still hiding the category strip.
                                        int count = this.pagerAdapter.getCount();
                                        for (int i = 0; i < count; i++) {
                                            if (Intrinsics.areEqual(this.selectedTab, this.pagerAdapter.getTitles().get(i))) {
                                                FragmentPlanProgressBinding fragmentPlanProgressBinding8 = this.binding;
                                                if (fragmentPlanProgressBinding8 != null) {
                                                    ViewPager viewPager4 = fragmentPlanProgressBinding8.viewPager;
                                                    Intrinsics.checkExpressionValueIsNotNull(viewPager4, "binding.viewPager");
                                                    viewPager4.setCurrentItem(i);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        // When no title matches, the pager is left on its current
                                        // item.
                                        return;
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Rebuilds packageType from scratch, adding one custom tab per entry in categories in list
     * order, then styles tab 0 as selected. Missing resources are caught and printed, which can
     * leave the strip partly built.
     */
    private final void populateCategoryTabs() {
        try {
            FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
            if (fragmentPlanProgressBinding != null) {
                // Removing all tabs first keeps tab indexes aligned with the categories list after
                // a reload.
                fragmentPlanProgressBinding.packageType.removeAllTabs();
                for (PTCategory pTCategory : this.categories) {
                    String category = pTCategory.getCategory();
                    // Each tab view comes from coach_type_item and needs a title text view and an
                    // image view, which updateTabStyles later finds by id.
                    View inflate = LayoutInflater.from(this.context).inflate(R.layout.coach_type_item, null);
                    CustomFittrTextView customFittrTextView = (CustomFittrTextView) inflate.findViewById(R.id.title);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
                    Intrinsics.checkExpressionValueIsNotNull(customFittrTextView, "tabName");
                    customFittrTextView.setText(category);
                    customFittrTextView.setTypeface(FontCache.getFontByWeight(this.context, 3), Typeface.NORMAL);
                    // The same fitness-nutrition drawable is set as both placeholder and error
                    // image, with centre cropping.
                    BaseRequestOptions<RequestOptions> _options = new RequestOptions();
                    _options.placeholder(R.drawable.ic_fitness_nutrition).centerCrop();
                    _options.error(R.drawable.ic_fitness_nutrition).centerCrop();
                    Context context2 = this.context;
                    if (context2 != null) {
                        RequestManager requestManager = Glide.with(context2);
                        String icon = pTCategory.getIcon();
                        // A null icon URL is turned into an empty string so Glide always receives
                        // a non-null model.
                        requestManager.load(icon != null ? icon : "").apply(_options.centerCrop()).into(imageView);
                        FragmentPlanProgressBinding fragmentPlanProgressBinding2 = this.binding;
                        if (fragmentPlanProgressBinding2 != null) {
                            TabLayout tabLayout = fragmentPlanProgressBinding2.packageType;
                            if (fragmentPlanProgressBinding2 != null) {
                                TabLayout.Tab tab = tabLayout.newTab();
                                tab.setCustomView(inflate);
                                tabLayout.addTab(tab);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // Styles tab 0 as selected after the rebuild, matching the tab that
                // categoriesObserver set as ptCategory.
                updateTabStyles(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives tab i black text and the selected rounded background and every other tab the module
     * text colour and the unselected background; all get the same weight-3 font. An index with no
     * tab leaves every tab unselected. It does nothing when there is no context or the fragment is
     * not added, and it prints any exception.
     */
    public final void updateTabStyles(int i) {
        if (this.context != null && isAdded()) {
            try {
                FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
                if (fragmentPlanProgressBinding != null) {
                    TabLayout tabLayout = fragmentPlanProgressBinding.packageType;
                    Intrinsics.checkExpressionValueIsNotNull(tabLayout, "binding.packageType");
                    int tabCount = tabLayout.getTabCount();
                    // Tabs without a custom view are skipped; each custom view needs both a title
                    // and a container view, or the lookup fails and the exception is printed.
                    for (int i2 = 0; i2 < tabCount; i2++) {
                        FragmentPlanProgressBinding fragmentPlanProgressBinding2 = this.binding;
                        if (fragmentPlanProgressBinding2 != null) {
                            TabLayout.Tab tab = fragmentPlanProgressBinding2.packageType.getTabAt(i2);
                            if (tab == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            View customView = tab.getCustomView();
                            if (customView != null) {
                                CustomFittrTextView customFittrTextView = (CustomFittrTextView) customView.findViewById(R.id.title);
                                LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.container);
                                if (i == i2) {
                                    Context context2 = this.context;
                                    if (context2 != null) {
                                        customFittrTextView.setTextColor(ContextCompat.getColor(context2, R.color.black_color));
                                        linearLayout.setBackgroundResource(R.drawable.selected_tab_rounded_background);
                                        customFittrTextView.setTypeface(FontCache.getFontByWeight(this.context, 3), Typeface.NORMAL);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Context context3 = this.context;
                                    if (context3 != null) {
                                        customFittrTextView.setTextColor(ContextCompat.getColor(context3, R.color.module_text_color));
                                        linearLayout.setBackgroundResource(R.drawable.unselected_tab_rounded_background);
                                        customFittrTextView.setTypeface(FontCache.getFontByWeight(this.context, 3), Typeface.NORMAL);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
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
     * Registers the handler for category tab picks. Tab 0 shows the pager and hides ptFrameLayout.
     * Any other tab hides the pager and replaces the ptFrameLayout child with a category page for
     * categories at that same index.
     */
    public final void setupTabListener() {
        FragmentPlanProgressBinding fragmentPlanProgressBinding = this.binding;
        if (fragmentPlanProgressBinding != null) {
            fragmentPlanProgressBinding.packageType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // selectedPosition is stored before the views change so that onPageSelected
                    // can restore this choice later.
                    PlanProgressFragment.this.selectedPosition = tab.getPosition();
                    PlanProgressFragment.this.updateTabStyles(tab.getPosition());
                    if (tab.getPosition() == 0) {
                        ViewGroup viewGroup = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).viewPager;
                        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.viewPager");
                        viewGroup.setVisibility(View.VISIBLE);
                        FrameLayout frameLayout = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).ptFrameLayout;
                        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "binding.ptFrameLayout");
                        frameLayout.setVisibility(View.GONE);
                        return;
                    }
                    ViewGroup viewGroup2 = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).viewPager;
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "binding.viewPager");
                    viewGroup2.setVisibility(View.GONE);
                    FrameLayout frameLayout2 = PlanProgressFragment.this.getBinding(PlanProgressFragment.this).ptFrameLayout;
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "binding.ptFrameLayout");
                    frameLayout2.setVisibility(View.VISIBLE);
                    // The replace removes the previous category page, so ptFrameLayout holds a
                    // single child page; committing right away applies it asynchronously.
                    FragmentTransaction transaction = PlanProgressFragment.this.getChildFragmentManager().beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(transaction, "childFragmentManager.beginTransaction()");
                    com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion companion = com.melmetra.fittr.timeslot.ui.MyPlanFragment.Companion;
                    ArrayList<PTCategory> categories = PlanProgressFragment.this.getCategories(PlanProgressFragment.this);
                    // Depends on the index alignment made by populateCategoryTabs; a tab position
                    // beyond the list would throw IndexOutOfBoundsException.
                    PTCategory category = categories.get(tab.getPosition());
                    Intrinsics.checkExpressionValueIsNotNull(category, "categoriesList[tab.position]");
                    transaction.replace(R.id.ptFrameLayout, companion.newInstance(category));
                    transaction.commit();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default mode: only the page to open is set, so the fragment shows the viewer's own plan,
         * progress and insights.
         */
        public static PlanProgressFragment newInstance(String selectedFragment) {
            Intrinsics.checkParameterIsNotNull(selectedFragment, "selectedFragment");
            PlanProgressFragment planProgressFragment = new PlanProgressFragment();
            Bundle bundle = new Bundle();
            bundle.putString(PlanActivity.Companion.selectedFragmentKey(), selectedFragment);
            planProgressFragment.setArguments(bundle);
            return planProgressFragment;
        }

        /**
         * Client mode: the is-client flag, the Client under the client-id key, the status and the
         * page to open. A null clientStatus is stored, but when isClient is true and client is
         * non-null it makes setupViewPager throw.
         */
        public static PlanProgressFragment newClientInstance(boolean isClient, Client client, String clientStatus, String selectedFragment) {
            Intrinsics.checkParameterIsNotNull(selectedFragment, "selectedFragment");
            PlanProgressFragment planProgressFragment = new PlanProgressFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(isClientExtraKey(), isClient);
            bundle.putParcelable(clientIdExtraKey(), client);
            bundle.putString(clientStatusExtraKey(), clientStatus);
            bundle.putString(PlanActivity.Companion.selectedFragmentKey(), selectedFragment);
            planProgressFragment.setArguments(bundle);
            return planProgressFragment;
        }

        /**
         * PT mode: PT_PLAN is written whatever isPtPlan says, so onViewCreated always treats these
         * arguments as a PT plan. The category is required and a PTClient is stored under the
         * client-id key.
         */
        public static PlanProgressFragment newPtInstance(boolean isClient, PTClient pTClient, boolean isPtPlan, String clientStatus, PTCategory pTCategory, String selectedFragment) {
            Intrinsics.checkParameterIsNotNull(pTCategory, "ptCategory");
            Intrinsics.checkParameterIsNotNull(selectedFragment, "selectedFragment");
            PlanProgressFragment planProgressFragment = new PlanProgressFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("PT_PLAN", isPtPlan);
            bundle.putBoolean(isClientExtraKey(), isClient);
            bundle.putParcelable(clientIdExtraKey(), pTClient);
            bundle.putString(clientStatusExtraKey(), clientStatus);
            bundle.putParcelable("EXTRA_PT_CATEGORY", pTCategory);
            bundle.putString(PlanActivity.Companion.selectedFragmentKey(), selectedFragment);
            planProgressFragment.setArguments(bundle);
            return planProgressFragment;
        }

        /**
         * Exposes the page titles so other code can ask for a page by the same string that
         * setupViewPager matches against the adapter titles.
         */
        public static String planTabKey() {
            return PlanProgressFragment.getPlanTab();
        }

        public static String progressTabKey() {
            return PlanProgressFragment.getProgressTab();
        }

        /**
         * Exposes the argument keys for builders outside this class, such as the bundles passed on
         * to the progress and insights pages.
         */
        public static String isClientExtraKey() {
            return PlanProgressFragment.getIsClientExtra();
        }

        public static String clientIdExtraKey() {
            return PlanProgressFragment.getClientIdExtra();
        }

        public static String clientStatusExtraKey() {
            return PlanProgressFragment.getClientStatusExtra();
        }
    }
}
