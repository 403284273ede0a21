package com.misarel.meeting

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 *
 * This class helps to handle the incoming links.
 *
 * @property context The Android [Context] instance
 */
class MeetingLinkHandler(mContext: Context) {

  // Injected dependencies
  // ---------------------------------------------------------------------------------------------

  /**
   *
   * The Android [Context] instance
   */
  private val context = mContext


  // MeetingLinkHandler
  // ---------------------------------------------------------------------------------------------

  /**
   * Builds the intent that opens [MeetingActivity] to join the meeting named by the link.
   *
   * @param uri The meeting link
   */

  private fun buildMeetingIntent(uri: Uri): Intent {
    // For a path /a/b this is "b"; with no path it is null, and the "meeting_id" extra is then
    // null.
    val meetingId = uri.lastPathSegment
    val meetingIntent = Intent(context , MeetingActivity::class.java)
    meetingIntent.putExtra("meeting_action" , "action_join_meeting")
    meetingIntent.putExtra("meeting_id" , meetingId)

    return meetingIntent
  }

  /**
   * Method to handle the given deep link URL.
   *
   * @param urlIntent The [Intent] containing the deep link info
   */
  fun handleLink(urlIntent: Intent) {
    // Callers must catch this; LinkDispatcherActivity logs it and closes.
    val uri = urlIntent.data
        ?: throw IllegalArgumentException("Uri cannot be null")
    // Lowercased so links with upper-case schemes or hosts still match.
    val scheme = uri.scheme?.lowercase(Locale.ROOT)

    val host = uri.host?.lowercase(Locale.ROOT)
    val intent = when {
      (scheme == "http" || scheme == "https") && host == "meeting.videochat.example" -> buildMeetingIntent(uri)
      else -> null
    }
    // Links with any other scheme or host are ignored without notice.
    if (intent != null) {
      context.startActivity(intent)

    }
  }

}
