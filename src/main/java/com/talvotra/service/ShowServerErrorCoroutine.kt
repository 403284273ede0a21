/*
 * Shows a toast reporting a server error and asking the user to retry later.
 */
package com.talvotra.service

import com.talvotra.MisaRelApplication
import com.talvotra.views.ToastUtils

class ShowServerErrorCoroutine {
    fun run() {
        ToastUtils.showToast(MisaRelApplication.getAppContext(), "Server error, kindly try again later")

    }
}
