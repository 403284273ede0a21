/*
 * Turns the SMS Retriever broadcast into an SmsRetrievedEvent on the default EventBus, so
 * subscribers get the message text on success or a failure event on timeout.
 */
package com.melmetra.fittr.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

class SmsReceiver : BroadcastReceiver() {

    class SmsRetrievedEvent(val message: String, val success: Boolean)

    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // Requires the broadcast to carry extras with a Status; without them this line throws.
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status
            // Status codes other than success and timeout post no event.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // A successful status with no message text posts nothing.
                    if (message != null) {
                        EventBus.getDefault().post(SmsRetrievedEvent(message as String, true))
                    }
                }
                // On timeout the message is the fixed text "Failed", so only the success flag
                // tells the two cases apart.
                CommonStatusCodes.TIMEOUT -> EventBus.getDefault().post(SmsRetrievedEvent("Failed", false))
            }
        }
    }
}
