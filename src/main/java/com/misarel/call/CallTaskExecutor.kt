package com.misarel.call

import android.os.Handler
import android.os.Looper

/**
 * Runs call bookkeeping (teardown, toasts) on the main thread, after the current work there.
 */
object CallTaskExecutor {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) {
        mainHandler.post(task)
    }
}
