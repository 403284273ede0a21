package com.misarel.meeting

import android.app.ActivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talvotra.utils.Logger
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService

/**
 *
 * @Description: This activity helps to listen for incoming deeplinks &
 *  open the meeting they point to.
 *
 */
class LinkDispatcherActivity : AppCompatActivity() {

  /**
   * Dependency used to handle the deep links.
   */
  private val meetingLinkHandler = MeetingLinkHandler(this)

  // LinkDispatcherActivity
  // ---------------------------------------------------------------------------------------------
  private fun isServiceRunning(serviceClass: Class<*>): Boolean {

    // Checks whether a service with exactly this class name is among the services ActivityManager
    // reports as running.
    val manager = getSystemService(AppCompatActivity.ACTIVITY_SERVICE) as ActivityManager

    // Integer.MAX_VALUE leaves no running service out of the list.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {

      if (serviceClass.name == service.service.className) {
        return true
      }
    }
    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    try {
      // A running conference service means a call is already in progress, so the link is not
      // followed.
      if (!isServiceRunning(JitsiMeetOngoingConferenceService::class.java)) {
        meetingLinkHandler.handleLink(intent)
      }else{
        Toast.makeText(this,"you are already in Call",Toast.LENGTH_SHORT).show()
      }
    } catch (exception: IllegalArgumentException) {
      Logger.e(TAG, "Invalid URI")
    } finally {
      // In finally so this screen always closes, whether the link opened, a call was ongoing or
      // the URI was missing.
      finish()
    }

  }

  // Companion
  // ---------------------------------------------------------------------------------------------
  companion object {

    /**
     * The tag to be used as a prefix for any kind of logging done in this class.
     */
    private const val TAG = "LinkDispatcherActivity"
  }
}
