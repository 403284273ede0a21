package com.talvotra.chat.compose

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.chat.GalleryPicker
import com.talvotra.chat.ImageLoader
import com.talvotra.chat.NoMediaWriter
import com.talvotra.chat.SettingsStore

import com.talvotra.data.DataManager
import com.talvotra.model.ContactMessage
import com.talvotra.model.LocationMessage
import com.talvotra.model.MediaDetail
import com.talvotra.model.Message
import com.talvotra.model.MessageDetail
import com.talvotra.service.ChatService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.ChatUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.MediaDetailUtils
import com.talvotra.utils.Utils
import com.talvotra.utils.VideoRecUtils
import java.io.File
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Helper class to abstract message compose operation.
 *
 * @param application  to get the context.
 */
@SuppressLint("DefaultLocale")
class MessageComposer(application: Application) : CoroutineScope {

    /**
     * Custom coroutine exception handler to handle uncaught exception.
     **/
    private class ComposerExceptionHandler(key: CoroutineContext.Key<*>, private val composer: MessageComposer) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Logs uncaught coroutine failures with the composer's tag instead of letting them
         * propagate.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            println("Coroutine Exception ${composer.getTag()}:  ${exception.message}")
        }
    }

    /**
     * Custom [CoroutineExceptionHandler] instance.
     **/
    private val exceptionHandler = ComposerExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * This method overrides the [CoroutineScope.coroutineContext] property.
     **/
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()


    /**
     * Holds instance of application.
     */
    private val application: Application

    /**
     * Holds instance of context.
     */
    private val context: Context

    /**
     * Holds instance of tag.
     */
    private val tag: String

    /**
     * Holds instance of video recording utilities.
     */
    private val videoRecUtils: VideoRecUtils

    /**
     * Holds instance of gallery picker.
     */
    private val fileChecker: GalleryPicker

    /**
     * Holds instance of no media writer.
     */
    private val directoryManager: NoMediaWriter

    /**
     * Holds instance of media detail utilities.
     */
    private val mediaDetailUtils: MediaDetailUtils

    /**
     * One retriever is reused by the audio and video paths; each call sets its data source before
     * reading the duration.
     */
    private val metadataRetriever: MediaMetadataRetriever

    /**
     * Controller constructor.
     *
     * @param application  to get the context.
     */
    init {
        this.application = application
        this.context = application.applicationContext
        this.metadataRetriever = MediaMetadataRetriever()
        this.tag = MessageComposer::class.java.simpleName
        this.videoRecUtils = VideoRecUtils()
        this.fileChecker = GalleryPicker()
        this.directoryManager = NoMediaWriter()
        this.mediaDetailUtils = MediaDetailUtils()
    }

    /**
     * Compose to build message to store in a database.
     *
     * @param toJid         to assign tha jid
     * @param msgType       to assign message type
     * @param replyMessageId    to assign reply message id
     * @return Pair<Message, MessageDetail>
     */
    private fun buildMessage(toJid: String, msgType: String, replyMessageId: String?): Pair<Message, MessageDetail> {
        // The chat user and chat type come from the roster entry, not from toJid directly.
        val roster = DataManager.rosterManager.getRosterByJid(toJid)
        val message = Message()
        message.setMid(MessageSender.generateMessageId())
        message.setChatUser(roster.getJid())
        message.setChatType(roster.getRosterType())
        message.setMsgType(msgType)
        message.setIsSender(true)
        message.setRecall(false)
        message.setIsDeleted(false)
        // New outgoing messages start with status "N".
        message.setStatus("N")
        message.setMsgTime(Utils.getCurrentTime())
        val messageDetail = MessageDetail(message.getMid())
        messageDetail.setMessageType(msgType)
        // A reply id is stored on both the message and its detail, and only when it is non-null
        // and non-empty.
        if (replyMessageId != null && replyMessageId.isNotEmpty()) {
            messageDetail.setReplyTo(replyMessageId)
            message.setReplyTo(replyMessageId)
        }
        if (com.talvotra.chat.ChatExtensionsKt.isGroupChat(roster)) {
            message.setGroupChatSender(SettingsStore.getCurrentUserJid())
        }
        when (msgType) {
            "file",
            "image",
            "video",
            "audio" -> {
                // Media types get a MediaDetail with zero bytes transferred, zero progress and the
                // uploading flag set to 1. Types without a branch here, such as "text", get no
                // extra detail object.
                with(messageDetail) {
                    setMedia(MediaDetail(message.getMid()))
                    getMedia().apply {
                        setDataTransferred("0")
                        setProgressStatus("0")
                        setIsUploading(1)
                    }
                }
            }

            "contact" -> messageDetail.setContact(ContactMessage(message.getMid()))
            "location" -> messageDetail.setLocation(LocationMessage(message.getMid()))
            else -> LogMessage.d(tag, "MessageType $msgType")
        }

        return Pair(message, messageDetail)
    }

    /**
     * Helper method to prepare message to send audio.
     *
     * @param toJid         to assign tha jid.
     * @param mediaFilePath to assign the media file path.
     * @param replyMessageId    to assign reply message id
     */
    fun prepareAudioMessage(toJid: String, mediaFilePath: String, replyMessageId: String): Triple<Boolean, Boolean, Message?> {
        // Takes everything from the last '.' in the path, lowercased; "/sdcard/rec.MP3" gives
        // ".mp3". A path with no '.' makes substring throw.
        val extension = mediaFilePath.substring(mediaFilePath.lastIndexOf('.')).lowercase(Locale.getDefault())
        // The limit is stored as a string of whole seconds; a non-numeric value throws
        // NumberFormatException.
        val audioLimit = SettingsStore.getString("audioLimit").toLong()
        // Result is (type accepted, within limit, message): (false, true, null) for an unsupported
        // type and (true, false, null) for audio that is too long.
        return if (extension == ".mp3" || extension == ".wav" || extension == ".aac" || extension == ".mp4") {
            metadataRetriever.setDataSource(mediaFilePath)
            // The duration is read only after the extension check has accepted the file.
            val time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            // Milliseconds are truncated to whole seconds; 30999 ms becomes 30 and passes a limit of
            // 30.
            val audioDuration = time / 1000
            if (audioDuration <= audioLimit) {
                // The source is copied into the sent audio folder before the message is built, so
                // the message points at the copy.
                val audioFile = ImageLoader.createFile(videoRecUtils.getSentParentPath(context, "audio"), extension)
                ChatUtils.copy(File(mediaFilePath), audioFile)
                val sentParentPath = videoRecUtils.getSentParentPath(context, "audio")
                directoryManager.createNoMediaFile(sentParentPath)
                val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "audio", replyMessageId)
                messageDetail.getMedia().apply {
                    setFileName(audioFile.name)
                    setLocalPath(audioFile.path)
                    setDuration(mediaDetailUtils.getMediaDuration(context, mediaFilePath))
                    message.setMsgBody(messageDetail)

                }
                Triple(true, true, message)
            } else {
                Triple(true, false, null)
            }
        } else {
            Triple(false, true, null)
        }
    }

    /**
     * Helper method to prepare message to send contact.
     *
     * @param toJid    to assign tha jid.
     * @param data     to assign the data which contains contact information.
     * @param replyMessageId    to assign reply message id
     */
    fun buildContactMessage(toJid: String, data: Intent, replyMessageId: String): Message {
        val name = data.getStringExtra("username")
        val phoneNumbers = data.getStringArrayListExtra("INTENT_PHONE_NUMBERS")
        val flyUersCount = data.getStringArrayListExtra("INTENT_PHONE_NUMBER_ACTIVE_STATUS")
        val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "contact", replyMessageId)
        messageDetail.getContact().apply {
            setName(name)
            setPhoneNumber(phoneNumbers)
            setActiveStatus(flyUersCount)
        }
        message.setMsgBody(messageDetail)
        return message
    }

    /**
     * Helper method to prepare message to send file.
     *
     * @param toJid         to assign tha jid.
     * @param mediaFilePath to assign the media file path.
     * @param replyMessageId    to assign reply message id
     */
    fun buildFileMessage(toJid: String, mediaFilePath: String, replyMessageId: String): Triple<Boolean, Boolean, Message?> {
        // The .nomedia file is written even when the file is then rejected.
        directoryManager.createNoMediaFile(videoRecUtils.getSentParentPath(context, "File"))
        // Same result triple as prepareAudioMessage: type check first, then size limit.
        return if (fileChecker.isValidFileType(mediaFilePath)) {
            if (fileChecker.isWithinSizeLimit(mediaFilePath)) {
                val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "file", replyMessageId)
                val uri: Uri = Uri.parse(mediaFilePath)
                // The file name comes from the original path, while the local path points at the
                // newly created copy.
                val filename = uri.lastPathSegment
                val extention = mediaFilePath.substring(mediaFilePath.lastIndexOf('.')).lowercase(Locale.getDefault())
                val file = ImageLoader.createFile(videoRecUtils.getSentParentPath(context.applicationContext, "File"), extention)
                ChatUtils.copy(File(mediaFilePath), file)
                messageDetail.getMedia().apply {
                    setLocalPath(file.absolutePath)
                    setFileName(filename)
                }
                message.setMsgBody(messageDetail)
                Triple(true, true, message)
            } else {
                Triple(true, false, null)
            }
        } else {
            Triple(false, true, null)
        }
    }

    /**
     * Helper method to prepare message to send image.
     *
     * @param toJid         to assign tha jid.
     * @param imageFilePath to assign the image file path.
     * @param imageCaption  to assign the caption.
     * @param replyMessageId to assign reply message id
     */
    fun buildImageMessage(toJid: String, imageFilePath: String, imageCaption: String, replyMessageId: String): Message {
        // Images are not checked for type or size here.
        directoryManager.createNoMediaFile(videoRecUtils.getSentParentPath(context, "Image"))
        val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "image", replyMessageId)
        val imagefile = ImageLoader.createImageFile(videoRecUtils.getSentParentPath(context.applicationContext, "Image"))
        ChatUtils.copy(File(imageFilePath), imagefile)
        messageDetail.getMedia().apply {
            setFileName(imagefile.name)
            setLocalPath(imagefile.absolutePath)
            setCaption(imageCaption)
        }
        message.setMsgBody(messageDetail)

        return message
    }

    /**
     * Helper method to prepare message to send location.
     *
     * @param toJid      to assign tha jid.
     * @param data       to assign the data which contains location information.
     * @param replyMessageId    to assign reply message id
     */
    fun buildLocationMessage(toJid: String, data: Intent, replyMessageId: String):Pair<Boolean,Message?> {

        return try {
            // Both coordinates must be further than 1e-7 from zero, so a missing extra (default
            // 0.0) is rejected, as is any point with a coordinate of exactly zero.
            if (Math.abs(data.getDoubleExtra("latitude", 0.0)) > 0.0000001 && Math.abs(data.getDoubleExtra("longitude", 0.0)) > 0.0000001) {
                val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "location", replyMessageId)
                messageDetail.getLocation().apply {
                    setLatitude(data.getDoubleExtra("latitude", 0.0))
                    setLongitude(data.getDoubleExtra("longitude", 0.0))
                }
                message.setMsgBody(messageDetail)
                Pair(true,message)
            }else {
                Pair(false,null)
            }
        } catch (e: Exception) {
           LogMessage.e("Contus Fly",e)
            Pair(false,null)
        }
    }

    /**
     * Helper method to prepare message to send text.
     *
     * @param toJid        to assign tha jid.
     * @param textMessage  to assign the text message.
     * @param replyMessageId    to assign reply message id
     */
    fun buildTextMessage(toJid: String, textMessage: String, replyMessageId: String): Message {
        val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "text", replyMessageId)
        messageDetail.setMessage(textMessage)
        message.setMsgBody(messageDetail)
        return message
    }

    /**
     * Helper method to prepare message to send video.
     *
     * @param toJid         to assign tha jid.
     * @param videoFilePath to assign the video file path.
     * @param videoCaption  to assign the video caption.
     * @param replyMessageId    to assign reply message id
     */
    fun buildVideoMessage(toJid: String, videoFilePath: Uri, videoCaption: String, replyMessageId: String): Pair<Boolean,Message?> {
        // The extension is resolved from the Uri, so the file may come from a content Uri rather
        // than a file path.
        val extension = ChatUtils.getFileExtension(context, videoFilePath)
        val videoLimit = SettingsStore.getString("videoLimit").toLong()
        metadataRetriever.setDataSource(context, videoFilePath)
        val time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        val videoDuration = time / 1000
        // Milliseconds are truncated to seconds; 60500 ms becomes 60 and passes a 60 second limit.
        return if (videoDuration <= videoLimit) {
            val filePath: String = videoRecUtils.getSentParentPath(context, "Video")
            val videoFile = ImageLoader.createFile(filePath, extension)
            LogMessage.d(tag, "Attachment before copyUriToFile")
            ChatUtils.copyUriToFile(context, videoFilePath, videoFile)
            LogMessage.d(tag, "Attachment after copyUriToFile")
            val finalFilePath = videoRecUtils.getSentParentPath(context, "Video")
            directoryManager.createNoMediaFile(finalFilePath)
            val (message: Message, messageDetail: MessageDetail) = buildMessage(toJid, "video", replyMessageId)
            messageDetail.getMedia().apply {
                setFileName(videoFile.name)
                setLocalPath(videoFile.absolutePath)
                // The thumbnail and duration are taken from the copied file, not from the source
                // Uri.
                setThumbImage(ImageLoader.createThumbnail(videoFile.absolutePath))
                setDuration(mediaDetailUtils.getMediaDuration(context, videoFile.absolutePath))
                setCaption(videoCaption)

            }
            message.setMsgBody(messageDetail)
            Pair(true,message)
        } else {
            Pair(false,null)
        }
    }

    /**
     * Send requests to the service to recall the marked messages and mark them as recalled.
     *
     * @param jid            jid of the chat
     * @param chatType       chat type sent with group recall requests
     * @param markedMessages ids of the messages to recall
     */
    fun sendRecallRequests(jid: String?, chatType: String?, markedMessages: List<String>) {
        for (messageId in markedMessages) {
            val message: Message = DataManager.blockManager
                    .getMessageByMid(messageId)
            val chatService: Intent?
            if ("groupchat" == message.getChatType()) {
                chatService = Intent(context, ChatService::class.java)
                        .setAction("com.contus.grouprecall")
                        .putExtra("username", jid)
                        .putExtra("messageId", messageId)
                        .putExtra("chat_type", chatType)
                ChatOperationRequestHandler.sendChatServiceRequest(context, chatService)
            } else {
                chatService = Intent(context, ChatService::class.java)
                        .putExtra("messageId",
                                messageId)
                        .putExtra("roster_jid", jid)
                        .setAction("com.contus.sendrecall")
                ChatOperationRequestHandler.sendChatServiceRequest(context, chatService)
            }
        }
        // All listed messages are marked recalled after the requests are handed off, whatever the
        // service later does with them.
        DataManager.blockManager.markAsRecalled(markedMessages)
    }

    /**
     * Getter of tag name
     * @return the tag name of the class
     */
    fun getTag(): String {
        return tag
    }

    /**
     * Send the message through facilitator for MQTT/XMPP
     * @param message message to be send
     */
    fun sendMessage(message: Message) {

        // Uses the application-wide context and the message's own chat type to choose the route.
        MessageSender.sendMessageWithRoute(MisaRelApplication.getAppContext(), message, message.getChatType())
    }

}
