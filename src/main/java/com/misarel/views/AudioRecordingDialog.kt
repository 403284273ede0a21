/*
 * Runs a non-cancelable dialog that records a voice clip and lets the user play it back before
 * sending. showDialog builds the views, creates the AudioPlayerHelper and calls startRecording, so
 * it must come first. startRecording takes transient exclusive audio focus and starts
 * AudioRecorder, which then reports to this class through the progress and limit callbacks.
 * stopRecording releases focus, ends the blinking and reveals the playback row. Clicks on the OK
 * and cancel texts go to the caller's listener, which can read state and filePath to decide what
 * to do.
 */
package com.misarel.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.misarel.R
import com.misarel.utils.AudioPlayerHelper
import com.misarel.utils.CallStateManager
import com.talvotra.recording.AudioRecorder
import com.talvotra.utils.ChatUserTimeUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils

/**
 * AudioRecordingDialog class for showing the Audio Recording Dialog and
 * recording the Audio
 */
class AudioRecordingDialog(context: Activity, onClickListener: View.OnClickListener) : AudioRecorder.RecordingListener {
    private var dialog: Dialog? = null
    private var timerText: TextView? = null
    private var okTxt: TextView? = null
    private var imgRecording: ImageView? = null
    private var recorder: AudioRecorder? = null
    var audioLayout: LinearLayout? = null
        private set
    private var playButton: ImageView? = null
    private var seekAudio: SeekBar? = null
    private var audioDuration: TextView? = null
    private lateinit var mediaController: AudioPlayerHelper
    var filePath: String? = null
        private set
    private var blinkAnimation: AlphaAnimation? = null
    /**
     * Is 0 once showDialog has run and 1 after startRecording gets focus and starts the recorder;
     * stopRecording leaves it unchanged.
     */
    var state = 0
        private set
    private val context: Activity = context
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The listener ignores focus changes, but on older APIs the same instance must be passed to
     * abandonAudioFocus to release the request.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }
    /**
     * Holds the API 26+ request so abandonAudioFocusRequest gets the same object; it stays null
     * until requestAudioFocus builds one.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * The playing position handed to the player, and compared with its reported position to decide
     * whether its UI is reset first.
     */
    private var currentSeek = 0
    /**
     * Last elapsed seconds reported by the recorder; showRecordedAudio shows it as the clip's
     * duration.
     */
    private var currentSeconds = 0
    private val onClick: View.OnClickListener = onClickListener

    /**
     * Plays the recorded audio in the dialog.
     */
    private fun playRecordedAudio() {
        // If the player reports a position other than -1 that differs from currentSeek, its UI is
        // reset before this file is set up.
        if (mediaController.getPlayingPosition() != -1) {
            if (currentSeek != mediaController.getPlayingPosition()) {
                mediaController.resetUi()
            }
        }
        playButton?.setBackgroundResource(0)
        // filePath!! throws if no recording was ever started, and this call sits outside any try
        // block.
        mediaController.setup(filePath!!, playButton, false)
        mediaController.setSeekBar(seekAudio)
        mediaController.setDurationText(audioDuration)
        mediaController.setPlayingPosition(currentSeek)
        mediaController.play(false)
    }

    /**
     * Requests audio focus.
     *
     */
    private fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener, streamType: Int, durationHint: Int): Boolean {
        // API 26+ builds an AudioFocusRequest from the stream type and keeps it; older versions
        // use the listener-based call. Any result other than GRANTED, including a delayed grant,
        // returns false.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(durationHint).setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build()).setOnAudioFocusChangeListener(listener).build()
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            audioManager.requestAudioFocus(listener, streamType, durationHint)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Releases the audio focus taken for recording.
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }


    /**
     * When the recorder reports its length limit, recording stops and the button reads
     * action_send, overriding the action_audio_send label that stopRecording sets. The toast shows
     * the limit read from the "audioLimit" preference.
     */
    override fun onRecordingLimitReached() {
        stopRecording()
        okTxt!!.text = context.getString(R.string.action_send)
        imgRecording!!.clearAnimation()
        ToastUtils.showToast(context, String.format(context.getString(R.string.msg_maximum_audio_record), SharedPreferenceManager.instance.getStringFromPreference("audioLimit")))
    }

    /**
     * Call state is checked on every progress tick, so a ringing phone or an active call stops
     * recording within one tick. The timer text is still updated with these seconds.
     */
    override fun onRecordingProgress(seconds: Int) {
        currentSeconds = seconds
        // Stops the recording when the phone is ringing or a call is in progress
        if (CallStateManager.isPhoneRinging(context) || CallStateManager.isCallInProgress(context)) {
            stopRecording()
        }
        ChatUserTimeUtils().setFormattedTimeTextView(seconds, timerText)
    }

    /**
     * The method helps to create the layout and assign the views from it and start the recording.
     */
    fun showDialog() {
        // Any exception is only logged, so a failure can leave the dialog partly built and no
        // recording started.
        try {
            dialog = Dialog(context)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setContentView(R.layout.dialog_audio_recording)
            dialog!!.setCancelable(false)
            timerText = dialog!!.findViewById(R.id.text_timer)
            okTxt = dialog!!.findViewById(R.id.text_ok)
            okTxt!!.setOnClickListener(onClick)
            imgRecording = dialog!!.findViewById(R.id.image_recording)
            audioLayout = dialog!!.findViewById(R.id.ll_audio)
            playButton = dialog!!.findViewById(R.id.btnPlay)
            audioDuration = dialog!!.findViewById(R.id.text_audio_duration)
            seekAudio = dialog!!.findViewById(R.id.seek_audio_progress)
            dialog!!.findViewById<View>(R.id.text_cancel).setOnClickListener(onClick)
            dialog!!.show()
            state = 0
            // mediaController is lateinit, so the play button's listener is set only after it
            // exists.
            mediaController = AudioPlayerHelper(context)
            playButton!!.setOnClickListener {
                playRecordedAudio()
            }
            startRecording()
        } catch (e: Exception) {
            LogMessage.e("Messenger", e)
        }
    }

    /**
     * To request the audio focus, start recording the audio and show the blinking recording indicator.
     */
    fun startRecording() {
        try {
            // Without focus the method returns quietly: no recorder is made, state stays 0, and a
            // later stopRecording does nothing.
            if (!requestAudioFocus(audioFocusListener, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)) {
                return
            }
            recorder = AudioRecorder(context, this)
            filePath = recorder!!.startRecording()
            state = 1
            imgRecording!!.let { imgRecording ->
                imgRecording.setImageResource(R.drawable.onrecord)
                // Alpha goes from 0 to 1 over 500 ms and then reverses, repeating forever, so one
                // full blink takes about 1 s after a 20 ms offset.
                val anim = AlphaAnimation(0.0f, 1.0f)
                blinkAnimation = anim
                anim.duration = 500
                anim.startOffset = 20
                anim.repeatMode = Animation.REVERSE
                anim.repeatCount = Animation.INFINITE
                imgRecording.startAnimation(anim)
                okTxt!!.text = context.getString(R.string.action_stop)
            }
        } catch (e: Exception) {
            LogMessage.e("Messenger", e)
        }
    }

    /**
     * After stop the recording the media control layout which shows while playing and view as playable audio layout.
     */
    fun showRecordedAudio() {
        // filePath!! throws here if recording never started; an empty path shows the row without
        // the play icon or duration.
        audioLayout!!.visibility = View.VISIBLE
        timerText?.visibility = View.GONE
        if (filePath!!.isNotEmpty()) {
            playButton?.setBackgroundResource(R.drawable.ic_btn_play)
            ChatUserTimeUtils().setFormattedTimeTextView(currentSeconds, audioDuration)
        }
    }


    /**
     * Stop the recording, stop the animation which shows the recording mode of the user and show the recorded audio.
     */
    fun stopRecording() {
        try {
            // The null check makes stopping a no-op when startRecording failed or was never
            // called.
            if (null != recorder) {
                recorder!!.stopRecording()
                abandonAudioFocus()
                okTxt!!.text = context.getString(R.string.action_audio_send)
                if (blinkAnimation != null) {
                    blinkAnimation!!.cancel()
                    imgRecording!!.setImageResource(R.drawable.on_record)
                }
                showRecordedAudio()
            }
        } catch (e: Exception) {
            LogMessage.e("Messenger", e)
        }
    }

    /*** To dismiss dialog*/
    fun dismissDialog() {
        // Releases focus and closes the dialog. It does not call stopRecording.
        abandonAudioFocus()
        dialog?.dismiss()
    }
}
