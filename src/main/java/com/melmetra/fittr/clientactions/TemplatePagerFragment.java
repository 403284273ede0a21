/*
 * Shows two child pages under a tab strip, and both pages get the same client, profile id, order
 * id and package. The static factory stores those four values in the fragment's argument bundle.
 * Once the view exists, they are read back and passed unchanged to each child fragment's own
 * factory. The pager adapter holds the children and their tab labels, and the tab layout is then
 * tied to the pager.
 */
package com.melmetra.fittr.clientactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.ArrayFragmentPagerAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.utils.ResourceUtils;

/**
 * The coach's nutrition chart templates for one client, in two tabs: the default templates and the
 * coach's own templates.
 */
public class TemplatePagerFragment extends BaseFragment {

    /**
     * Bundle keys shared by the factory and onViewCreated; a value stored under one key and read
     * under another comes back null.
     */
    private static final String CLIENT = "client";
    private static final String PROFILE_ID = "profile_id";
    private static final String ORDER_ID = "order_id";
    private static final String PACKAGE = "package";

    /**
     * Values go into the arguments bundle rather than fields, so the system can restore them when
     * it re-creates the fragment.
     */
    public static TemplatePagerFragment create(Client client, String profileId, String orderId, UserPackage userPackage) {
        TemplatePagerFragment fragment = new TemplatePagerFragment();
        Bundle args = new Bundle();
        args.putParcelable(CLIENT, client);
        args.putString(PROFILE_ID, profileId);
        args.putString(ORDER_ID, orderId);
        args.putParcelable(PACKAGE, userPackage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preloaded_default_my_templates, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment was built without
        // arguments, so always create it through the factory.
        Bundle args = requireArguments();
        Client client = args.getParcelable(CLIENT);
        String profileId = args.getString(PROFILE_ID);
        String orderId = args.getString(ORDER_ID);
        UserPackage userPackage = args.getParcelable(PACKAGE);

        // The child fragment manager ties both pages to this fragment's lifecycle rather than to
        // the activity.
        ArrayFragmentPagerAdapter adapter = new ArrayFragmentPagerAdapter(getChildFragmentManager());
        // Insertion order is page and tab order: the default templates are page 0 and the coach's
        // own templates are page 1.
        adapter.addFragment(DefaultNutritionChartsFragment.newInstance(client, profileId, orderId, userPackage),
                ResourceUtils.getString(R.string.default_templates));
        adapter.addFragment(PreloadedNutritionChartsFragment.newInstance(client, profileId, orderId, userPackage),
                ResourceUtils.getString(R.string.title_my_templates));
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter, and setupWithViewPager builds one tab per adapter page using
        // the adapter's page titles, keeping tab taps and swipes in step.
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
