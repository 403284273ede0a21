/*
 * Shows a toast asking the user to check their network connection and retry later.
 */
package com.talvotra.service

import com.talvotra.MisaRelApplication
import com.talvotra.views.ToastUtils

class ShowNetworkErrorCoroutine {
    fun run() {
        ToastUtils.showToast(MisaRelApplication.getAppContext(), "Please check your network connection and try again later")

    }

}
