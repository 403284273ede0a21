/*
 * Hosts a PlanProgressFragment and picks one of three factory methods from the extras on the
 * launching intent: the PT variant when "PT_PLAN" and "EXTRA_CLIENT_ID" are both present, the
 * client variant when "EXTRA_IS_CLIENT" and "EXTRA_CLIENT_ID" are present, and the plain variant
 * otherwise. The companion's intent builders write exactly those extras, so the builder a caller
 * uses decides the branch. The toolbar title comes from the client's name or a fixed string, and
 * elevation is turned on only for PT plans. Activity and permission results are passed on to any
 * attached DIYToolsFragment.
 */
package com.melmetra.fittr.enrolment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.model.pt.PTCategory
import com.melmetra.fittr.consultant.model.pt.PTClient
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment
import com.melmetra.fittr.tools.fragment.DIYToolsFragment

class PlanActivity : BaseActivity() {

    /**
     * Set only in the PT branch of onCreate and read afterwards to decide toolbar elevation, so it
     * stays false for client and plain plans.
     */
    private var isPtPlan = false

    override fun shouldShowToolbar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check must come before the client check, because newPtIntent also writes
        // "EXTRA_IS_CLIENT" and would otherwise match the client branch.
        if(intent.hasExtra("PT_PLAN") && intent.hasExtra("EXTRA_CLIENT_ID")){
            isPtPlan = intent.getBooleanExtra("PT_PLAN", false)


            // In this branch "EXTRA_CLIENT_ID" holds a PTClient; the same key holds a Client in
            // the next branch.
            val ptClient = intent.getParcelableExtra<Parcelable>("EXTRA_CLIENT_ID") as PTClient
            val isClient = intent.getBooleanExtra("EXTRA_IS_CLIENT",false)
            val status = intent.getStringExtra("EXTRA_CLIENT_STATUS")
            val ptCategory = intent.getParcelableExtra<Parcelable>("PT_CATEGORY") as PTCategory
            // The tab comes from the caller's selectedFragmentKey extra when present, else from
            // planTabKey().
            val selectedTab = if (intent.hasExtra(selectedFragmentKey)) {
                intent.getStringExtra(selectedFragmentKey)
            } else {
                PlanProgressFragment.Companion.planTabKey()
            }

            replaceFragment(
                PlanProgressFragment.Companion.newPtInstance(isClient,ptClient,isPtPlan,status,ptCategory,selectedTab),
                false
            )

            ptClient?.name?.let {
                // A name of only spaces, such as "  ", leaves the toolbar title unchanged.
                if (it.trim().isNotEmpty()) {
                    setToolbarTitleText(ptClient.name)
                }
            }

        }
        else if (intent.hasExtra("EXTRA_IS_CLIENT") && intent.hasExtra("EXTRA_CLIENT_ID")) {
            // Same key as the PT branch, but here it is read as a Client, matching what
            // newClientIntent stores.
            val client = intent.getParcelableExtra<Parcelable>("EXTRA_CLIENT_ID") as Client
            val isClient = intent.getBooleanExtra("EXTRA_IS_CLIENT",false)
            val status = intent.getStringExtra("EXTRA_CLIENT_STATUS")
            val selectedTab = if (intent.hasExtra(selectedFragmentKey)) {
                intent.getStringExtra(selectedFragmentKey)
            } else {
                PlanProgressFragment.Companion.planTabKey()
            }

            replaceFragment(
                PlanProgressFragment.Companion.newClientInstance(isClient,client,status,selectedTab),
                false
            )

            client?.name?.let {
                if (it.trim().isNotEmpty()) {
                    setToolbarTitleText(client.name)
                }
            }
        } else {
            // Reached by intents from newIntent, which carry no client extras.
            val selectedTab = if (intent.hasExtra(selectedFragmentKey)) {
                intent.getStringExtra(selectedFragmentKey)
            } else {
                PlanProgressFragment.Companion.planTabKey()
            }

            replaceFragment(
                PlanProgressFragment.Companion.newInstance(selectedTab!!),
                false
            )

            // The plain plan always shows the fixed progress title, not a name.
            setToolbarTitle(R.string.my_progress_title)
        }

        setBackButtonVisibility(true)
        // Elevation is on only when the PT_PLAN extra was true; client and plain plans get a flat
        // toolbar.
        if(isPtPlan){
            setToolbarElevation(true)
        }else{
            setToolbarElevation(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception from super or from a forwarded fragment is printed and not rethrown.
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Only fragments that are DIYToolsFragment receive the result; all others are skipped.
            supportFragmentManager.fragments.forEach {
                (it as? DIYToolsFragment)?.onActivityResult(requestCode, resultCode, data)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go through the same filter, reaching only DIYToolsFragment instances.
        supportFragmentManager.fragments.forEach {
            (it as? DIYToolsFragment)?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    companion object {

        /**
         * Key is private; callers get it through selectedFragmentKey() to set the initial tab on
         * an intent.
         */
        private const val selectedFragmentKey =
            "key_extra_selected_fragment"

        fun selectedFragmentKey() = selectedFragmentKey

        /**
         * Carries no extras, so onCreate takes its plain branch.
         */
        fun newIntent(context: Context) = Intent(context, PlanActivity::class.java)

        /**
         * Writes no "PT_PLAN" extra, so onCreate cannot take the PT branch for this intent.
         */
        fun newClientIntent(context: Context,isClient: Boolean?,client: Client?,status : String?) =
            Intent(context, PlanActivity::class.java).apply {
                putExtra("EXTRA_IS_CLIENT", isClient)
                putExtra("EXTRA_CLIENT_ID", client)
                putExtra("EXTRA_CLIENT_STATUS", status)
            }

        /**
         * Writes every extra the PT branch checks plus "EXTRA_IS_CLIENT", which is why the PT
         * check must run first.
         */
        fun newPtIntent(context: Context,isClient: Boolean?,ptClient: PTClient?,isPTPlan: Boolean,status : String?,ptCategory: PTCategory?) =
            Intent(context, PlanActivity::class.java).apply {
                putExtra("PT_PLAN", isPTPlan)
                putExtra("EXTRA_IS_CLIENT", isClient)
                putExtra("EXTRA_CLIENT_ID", ptClient)
                putExtra("EXTRA_CLIENT_STATUS", status)
                putExtra("PT_CATEGORY",ptCategory)
            }
    }
}
