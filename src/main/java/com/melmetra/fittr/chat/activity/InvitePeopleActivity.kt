/*
 * Shows a screen with a toolbar whose title and hosted InvitePeopleFragment both depend on the
 * "Key" intent extra.
 */
package com.melmetra.fittr.chat.activity

import android.os.Bundle
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.chat.fragment.InvitePeopleFragment
import com.melmetra.fittr.utils.AppResources

class InvitePeopleActivity :
  BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The extra must be present, since !! throws otherwise; "NewChat" gives the new chat title and
    // any other value gives the invite title.
    if ((intent.getStringExtra("Key")!!).contentEquals("NewChat"))
      setToolbarTitleText(AppResources.getString(R.string.new_chat))
    else
      setToolbarTitleText(AppResources.getString(R.string.invite_people))
    setBackButtonVisibility(true)
    setToolbarElevation(true)

    //replace Invite People Fragment
    replaceFragment(InvitePeopleFragment.newInstance(intent.getStringExtra("Key")!!), false)
  }

  override fun shouldShowToolbar(): Boolean {
    return true
  }

}
