/*
 * Shows a toast saying an internal server error occurred and asking the user to retry.
 */
package com.talvotra.service

import com.talvotra.MisaRelApplication
import com.talvotra.views.ToastUtils

class ShowInternalErrorCoroutine {
    fun run() {
        ToastUtils.showToast(MisaRelApplication.getAppContext(), "Internal server error! Please try again")

    }
}
