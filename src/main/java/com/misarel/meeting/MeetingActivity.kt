/*
 * Hosts a meetings screen that sets default conference options for the Jitsi Meet SDK, then either
 * joins a meeting named in the launching intent or lets the user create and join one. onCreate
 * applies the defaults before anything else, so every conference started from handleIntent or the
 * buttons uses the configured server, user info and feature flags. The meeting id lives on the
 * shared MeetingIdGenerator instance: the create button stores a fresh id and shows and copies its
 * link, and the join button and later starts of this screen read it back. A join is refused with a
 * toast while the ongoing-conference service is running.
 */
package com.misarel.meeting

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.misarel.LayoutIds
import com.misarel.ResourceIds
import com.misarel.StringResourceIds
import com.misarel.utils.ProfileUtils
import com.misarel.utils.ToolbarUtils
import com.talvotra.utils.Logger
import com.talvotra.utils.SharedPreferenceManager
import java.net.URL
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService
import org.jitsi.meet.sdk.JitsiMeetUserInfo

/**
 * MeetingActivity class extends `AppCompatActivity`
 *
 * @constructor Create empty Meeting activity
 */
class MeetingActivity : AppCompatActivity(), View.OnClickListener {

  private val TAG = "MeetingActivity"

  /**
   * Replaces the clipboard's current content with the text as a plain-text clip labelled "Copied
   * Text".
   */
  private fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Copied Text", text)
    clipboard.primaryClip = clip
  }
  /**
   * Handle intent
   *
   * @param intent
   */
  private fun handleIntent(intent: Intent?) {
    // Safe calls make a null intent give null extras and so no join; these keys are the ones
    // MeetingLinkHandler.buildMeetingIntent writes.
    val action = intent?.getStringExtra("meeting_action")
    val meetingId = intent?.getStringExtra("meeting_id")
    // Kotlin's String?.equals is null-safe, so a missing action compares false instead of
    // throwing.
    if (action.equals("action_join_meeting") && meetingId != null) {
      // A join without "meeting_id" is skipped, and the screen stays open.
      joinMeeting(meetingId)
      // finish runs whether joinMeeting launched the conference or only showed the toast, so an
      // instance opened by a link never stays on screen.
      finish()
    }
  }

  /**
   * Compares each running service's class name with the given class; here it tells whether a
   * conference is already active.
   */
  private fun isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(AppCompatActivity.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.name == service.service.className) {
        return true
      }
    }
    return false
  }

  /**
   * Join meeting
   *
   * @param meetingId
   */
  private fun joinMeeting(meetingId: String) {
      // Only the room is set here; server, flags and user info come from the defaults that
      // onCreate installs before any join path can run.
      val options = JitsiMeetConferenceOptions.Builder().setRoom(meetingId).build()
    if (!isServiceRunning(JitsiMeetOngoingConferenceService::class.java)) {
      CustomMeetingActivity.launch(this, options)
    }else{
      Toast.makeText(this,"you are already in Call",Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * On create
   *
   * @param savedInstanceState
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_meeting)
    // Must precede handleIntent, which may start a conference right away.
    configureJitsiDefaults()
    // If this finishes the activity, the rest of onCreate still runs; the screen closes only after
    // onCreate returns.
    handleIntent(intent)

    val createButton = findViewById<Button>(ResourceIds.button_create_meeting)
    createButton.setOnClickListener(this)

    val joinButton = findViewById<Button>(ResourceIds.button_join_meeting)
    joinButton.setOnClickListener(this)

    //Add toolbar
    val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
    setSupportActionBar(toolbar)
    val actionBar = supportActionBar
    ToolbarUtils.setupToolbar(
      this, toolbar, actionBar, getString(StringResourceIds.meetings)
    )

    // Restores the link from the shared generator, so an id created earlier still shows when the
    // screen is opened again.
    val meetingIdGenerator = MeetingIdGenerator.instance
    if (meetingIdGenerator.meetingId != null) {
      findViewById<TextView>(ResourceIds.text_meeting_url).visibility = View.VISIBLE
      // The link is the meeting server's base address plus the id, the form MeetingLinkHandler
      // accepts, taking its last path segment as the room.
      findViewById<TextView>(ResourceIds.text_meeting_url).text = "https://meeting.videochat.example/" + meetingIdGenerator.meetingId
    }else{
      findViewById<TextView>(ResourceIds.text_meeting_url).visibility = View.GONE
    }
  }

  /**
   * On click
   *
   * @param view
   */
  override fun onClick(view: View?) {
    when (view?.id) {

      ResourceIds.button_create_meeting -> {
        val meetingIdGenerator = MeetingIdGenerator.instance
        // The new id is stored on the shared generator so the join button and later onCreate calls
        // can read it back.
        val meetingId = meetingIdGenerator.generateMeetingId(12)
        Logger.i(TAG, "meeting id: $meetingId")
        meetingIdGenerator.setMeetingId(meetingId)
        // Built from the stored value, so the shown and copied link match what the join button
        // will use.
        val url = "https://meeting.videochat.example/" + meetingIdGenerator.meetingId
        findViewById<TextView>(ResourceIds.text_meeting_url).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.text_meeting_url).text = url
        copyToClipboard(this, url)
        Toast.makeText(this, "Meeting url copied to the clipboard", Toast.LENGTH_LONG)
          .show()
      }

      ResourceIds.button_join_meeting -> {
        val meetingId = MeetingIdGenerator.instance
        // TextUtils.isEmpty is true for null as well as "", so the !! on the next line cannot meet
        // a null.
        if (!TextUtils.isEmpty(meetingId.meetingId)) {
          joinMeeting(meetingId.meetingId!!)
        }else{
          Toast.makeText(this, "Please create the meeting first!",
              Toast.LENGTH_LONG)
            .show()
        }
      }
    }
  }

  /**
   * Configure jitsi defaults
   *
   */
  private fun configureJitsiDefaults() {
    // Profile name, email and the stored user JID become the identity used in every conference.
    val userInfo = JitsiMeetUserInfo()
    userInfo.displayName = ProfileUtils.getProfileName()
    userInfo.email = ProfileUtils.getEmail()
    userInfo.appJid = SharedPreferenceManager.instance.getUserJidFromPreference().toString()
    // The avatar is set only when the profile reports an image, so no URL is built from a missing
    // address.
    if(!ProfileUtils.isProfileImageEmpty()){
      userInfo.avatar = URL(ProfileUtils.getPublicProfileImageUrl())
    }
    // These options become the defaults merged into every later conference: no welcome page or
    // chat, invite and room name shown, call integration off.
    JitsiMeet.setDefaultConferenceOptions(
        JitsiMeetConferenceOptions.Builder()
            .setServerURL(URL("https://meeting.videochat.example"))
            .setWelcomePageEnabled(false)
            .setFeatureFlag("chat.enabled", false)
            .setFeatureFlag("invite.enabled", true)
            .setFeatureFlag("call-integration.enabled", false)
            .setFeatureFlag("roomname.enabled", true)
            .setFeatureFlag("callmode", "manytomany")
            .setUserInfo(userInfo)
            .build())
  }
}
