/*
 * A function object that writes its group id under "group_id" into any bundle it receives.
 */
package com.misarel.newchat

import android.os.Bundle

class GroupIdBundleSetter(private val groupId: String) : (Bundle) -> Unit {
    private fun putGroupId(bundle: Bundle) {
        bundle.putString("group_id", groupId)
    }

    override fun invoke(p1: Bundle) {
        putGroupId(p1)
    }
}
