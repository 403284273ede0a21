/*
 * Shows a loader, builds the video message on the IO dispatcher, hides the loader, then sends the
 * message or shows the size-limit alert.
 */
package com.misarel.newchat

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatActivity.sendVideoCoroutine(
    videoUri: Uri,
    isCaptured: String
) {
    chatViewModel.showLoading2(true)
    val videoLimit = sharedPreferenceManager.getStringFromPreference("videoLimit")
    // The stored "videoLimit" string must parse as a long; it only fills the alert text.
    val videoLimitSize =
        java.lang.Long.parseLong(videoLimit)
        // Pair of (within the size limit, built message)
        val video = withContext(Dispatchers.IO) {
            messagingClient.buildVideoMessage(
                chatDetails.toUser,
                videoUri,
                isCaptured,
                currentChatUserName)
        }
        chatViewModel.showLoading2(false)

        if (!video.first) {
            showVideoLimitExceedAlert(videoLimitSize.toString(), "video")
        } else {
            // A message is expected whenever the size flag is true.
            sendMessage(video.second!!)
        }
}
