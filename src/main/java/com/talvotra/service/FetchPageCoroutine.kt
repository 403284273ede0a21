/*
 * Reads a page number from the intent's extras and asks the service for that page of call logs.
 */
package com.talvotra.service

import android.content.Intent

class FetchPageCoroutine(
    private var service: ChatService, private var intent: Intent?,
    private var index: Int
) {
    suspend fun run() {
        if (intent != null) {
            val bundle = intent!!.extras
            if (bundle != null) {
                // A missing key yields 0.
                val pageNumber = bundle.getInt("pageNumber")
                service.getCallLogs(false, pageNumber)
            }
        }
    }
}
