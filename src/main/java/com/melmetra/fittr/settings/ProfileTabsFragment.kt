/*
 * Builds the profile settings screen as tabs in a ViewPager. Which tabs appear depends on flags
 * read from FittrPreferences: coach, personal trainer and admin. Each tab is registered with a
 * fragment, a title and a page id taken from SettingsFragment. After the tabs are added, the one
 * whose page id equals the argument passed to newInstance is selected, the host activity's toolbar
 * is set up, and tab selections are logged to analytics. onViewCreated must load the role flags
 * before calling setupTabs, because setupTabs dereferences them with !!.
 */
package com.melmetra.fittr.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.packages.fragment.PackageSettingFragment
import com.melmetra.fittr.profile.fragment.BlockedBuddiesFragment
import com.melmetra.fittr.profile.fragment.ClientSettingsFragment
import com.melmetra.fittr.profile.fragment.EditProfileFragment
import com.melmetra.fittr.profile.fragment.InfosheetFragment
import com.melmetra.fittr.profile.fragment.PendingRequestFragment
import com.melmetra.fittr.profile.fragment.ProfessionalInfoFragment
import com.melmetra.fittr.profile.fragment.ReportedUsersFragment
import com.melmetra.fittr.profile.fragment.TrainerPersonalInfoFragment
import com.melmetra.fittr.ui.adapter.FragmentTabPagerAdapter
import com.melmetra.fittr.timeslot.ui.PtSlotFragment
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomViewPager

class ProfileTabsFragment : BaseFragment() {

    companion object {
        /**
         * Shared by newInstance and setupTabs. Its value is matched against the adapter's page
         * ids, not used as a tab position.
         */
        val currentTabKey = "current_tab_index"

        fun newInstance(currentTabIndex: Int): ProfileTabsFragment {
            val args = Bundle()
            args.putInt(currentTabKey, currentTabIndex)
            val fragment = ProfileTabsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var tabLayout: TabLayout? = null
    private var viewPager: CustomViewPager? = null
    private var pagerAdapter: FragmentTabPagerAdapter? = null
    private var hasPersonalTrainer: Boolean? = null
    private var isCoach: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupTabs finds the tab layout and pager inside this inflated view through view!!, so it
        // can only run after this returns.
        return View.inflate(context, R.layout.fragment_setting_tab_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is detached when the view is created.
        isCoach = FittrPreferences.isCoach(activity)
        AnalyticsTracker.logEvent(
            activity!!.baseContext,
            "Edit_Profile",
            "M_Page_View"
        )
        hasPersonalTrainer = FittrPreferences.isPersonalTrainer(activity)
        setupTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This method is used to create tab(s)
     * according to user which are logged in.
     * For Ex: If User is coach, we take one
     * more tab for "Professional Info".
     * We get all those informations
     * using "FittrPreferences" helper class/.
     */
    @Suppress("DEPRECATION")
    private fun setupTabs() {

        viewPager = null
        tabLayout = null
        tabLayout = view!!.findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = view!!.findViewById<View>(R.id.view_pager) as CustomViewPager
        viewPager?.disableScroll(false)

        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = FragmentTabPagerAdapter(childFragmentManager)
        val bundle = Bundle()

        bundle.putString("profile_id", FittrPreferences.getUserId(context))
        bundle.putString("profile_name", FittrPreferences.getUserIdName(context))
        var fragment: Fragment = EditProfileFragment()
        fragment.arguments = bundle
        // edit profile
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.edit_profile),
            SettingsFragment.Companion.getITEM_DEVICE()
        )
        fragment = InfosheetFragment()
        // Goals and preferences
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.goals_and_preferences),
            SettingsFragment.Companion.getITEM_ACCOUNT()
        )
        // This reads the personal trainer flag from FittrPreferences again instead of using
        // hasPersonalTrainer.
        if (FittrPreferences.isPersonalTrainer(context)) {
            fragment = PtSlotFragment()
            // Pt Slot calendar
            pagerAdapter!!.addFragment(
                fragment,
                ResourceUtils.getString(R.string.pt_slot_title),
                SettingsFragment.Companion.getITEM_SUPPORT()
            )
        }
        fragment = ChangePasswordFragment()
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.change_password_title),
            SettingsFragment.Companion.getITEM_PRIVACY()
        )
        fragment = PrivacySettingsFragment()
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.privacy_title),
            SettingsFragment.Companion.getITEM_UNITS()
        )
        fragment = AccountSettingsFragment()
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.account_setting_title),
            SettingsFragment.Companion.getITEM_LANGUAGE()
        )
        // A coach gets ProfessionalInfoFragment and a personal trainer gets
        // TrainerPersonalInfoFragment, under the same title and id. A user with both flags
        // therefore sees two tabs with that title.
        if (isCoach!!){
            fragment = ProfessionalInfoFragment()
            pagerAdapter!!.addFragment(
                fragment,
                ResourceUtils.getString(R.string.professional_info_title),
                SettingsFragment.Companion.getITEM_HELP()
            )
        }
        // "Professional Info" tab
        // will added when user is personal trainer.
        if (hasPersonalTrainer!!) {
            fragment = TrainerPersonalInfoFragment()
            pagerAdapter!!.addFragment(
                fragment,
                ResourceUtils.getString(R.string.professional_info_title),
                SettingsFragment.Companion.getITEM_HELP()
            )
        }
        // For Blocked users Argument
        val blockedBundle = Bundle()

        // The blocked and pending tabs get the same profile id and name and differ only in
        // buddies_type.
        blockedBundle.putString("profile_id", FittrPreferences.getUserId(context))
        blockedBundle.putString("profile_name", FittrPreferences.getUserIdName(context))
        blockedBundle.putString("buddies_type", "BLOCKED")
        // Blocked
        fragment = BlockedBuddiesFragment()
        fragment.arguments = blockedBundle
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.blocked_user_title),
            SettingsFragment.Companion.getITEM_GOALS()
        )


        val pendingBundle = Bundle()

        pendingBundle.putString("profile_id", FittrPreferences.getUserId(context))
        pendingBundle.putString("profile_name", FittrPreferences.getUserIdName(context))
        pendingBundle.putString("buddies_type", "PENDING_REQUEST")
        // Pending requests
        fragment = PendingRequestFragment()
        fragment.setArguments(pendingBundle)
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.pending_requests_title),
            SettingsFragment.Companion.getITEM_REMINDERS()
        )

        if (isCoach!!) {
            //Packages
            fragment = PackageSettingFragment()
            pagerAdapter!!.addFragment(
                fragment,
                ResourceUtils.getString(R.string.package_title),
                SettingsFragment.Companion.getITEM_ABOUT()
            )
        }
        fragment = NotificationsSettingsFragment()
        pagerAdapter!!.addFragment(
            fragment,
            ResourceUtils.getString(R.string.notifications_title),
            SettingsFragment.Companion.getITEM_NOTIFICATIONS()
        )

        // The reported users tab is added only when getIsAdmin returns exactly 1; any other value
        // leaves it out.
        if (FittrPreferences.getIsAdmin(context) == 1) {
            val adminArgs = Bundle()
            adminArgs.putString("buddies_type", "REPORTED")
            // For Reported Users
           fragment = ReportedUsersFragment()
            fragment.arguments = adminArgs
            pagerAdapter!!.addFragment(
                fragment,
                ResourceUtils.getString(R.string.reported_users_toolbar_title),
                SettingsFragment.Companion.getITEM_SUBSCRIPTION()
            )
        }

        if (isCoach!!) {
            // Client Settings Tab
            fragment = ClientSettingsFragment()
            pagerAdapter!!.addFragment(
                fragment,
                getString(R.string.client_settings),
                SettingsFragment.Companion.getITEM_INTEGRATIONS()
            )
        }

        viewPager?.run {
            adapter = pagerAdapter
            // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
            // rebuilt on every swipe.
            offscreenPageLimit = 2
        }

        tabLayout?.run {
            // Creates one tab per adapter page, using the titles given to addFragment.
            setupWithViewPager(viewPager)
        }

        // getInt gives 0 when the key is absent, and with no arguments the value stays 0.
        var currentTabIndex = 0
        arguments?.let {
            currentTabIndex = it.getInt(currentTabKey)
        }

        // count ends at the position of the first page whose id equals the argument. For example,
        // with ids 5, 9, 3 and argument 3, count reaches 2 and page 2 is shown. return@run stops
        // at the first match; with no match setCurrentItem is never called and the pager keeps its
        // first page.
        var count = 0
        pagerAdapter?.pageIds!!.run {
            forEach { pageId ->
                if (pageId != currentTabIndex) {
                    count++
                    return@forEach
                }

                viewPager?.setCurrentItem(count)
                return@run
            }
        }

        // Compares the page count with the argument value itself, so the toolbar is set up only
        // when the count is larger than that value.
        if ((pagerAdapter?.count ?: 0) > currentTabIndex) {
            (context as BaseActivity?)?.run {
                setBackButtonVisibility(true)
                setToolbarVisibility(true)
                val name = FittrPreferences.getName(context)
                // Falls back to the anonymous label when the stored name is null or empty.
                setToolbarTitleText(if (TextUtils.isEmpty(name)) ResourceUtils.getString(R.string.anonymous) else name)
                setToolbarElevation(false)
            }
        }

        // The listener is registered after the initial setCurrentItem, so the opening selection is
        // not logged; only later tab changes are.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener
        {
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val GOOGLE_ANALYTICS_EVENT_ACTION = "M_Tab_Select"
                val GOOGLE_ANALYTICS_EVENT_CATEGORY = "Edit_Profile"
                val GOOGLE_ANALYTICS_KEY = "Name"
                val eventParamMap = HashMap<String, Any>()
                // The tab's position in the strip, not its page id, is logged as a string under
                // the "Name" key.
                eventParamMap[GOOGLE_ANALYTICS_KEY] = tab.position.toString()
                AnalyticsTracker.logEventWithParams(
                    activity!!.baseContext,
                    GOOGLE_ANALYTICS_EVENT_CATEGORY,
                    GOOGLE_ANALYTICS_EVENT_ACTION,
                    eventParamMap
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }
}
