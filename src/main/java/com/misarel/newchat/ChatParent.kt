/*
 * Defines the conversation screen's base activity, which holds the helpers that get injected and
 * several small nested function objects. The nested objects can be passed where a function value
 * is expected: the factories build a new, empty instance on every call; one configurer puts a
 * message's id and sender into a Bundle; an Rx function turns a message into its media path; a
 * comparator orders pairs by their second value. None of them keeps state between calls, so one
 * instance can be reused.
 */
package com.misarel.newchat

import android.content.Intent
import android.os.Bundle
import com.misarel.di.viewmodel.ViewModelFactory
import com.misarel.extensions.logTag
import com.misarel.utils.MessageClickHandler
import com.misarel.utils.MessageHelper
import com.talvotra.activities.CfBaseActivity
import com.talvotra.api.ApiCalls
import com.talvotra.chat.GalleryPicker
import com.talvotra.chat.NoMediaWriter
import com.talvotra.chat.compose.MessageComposer
import com.talvotra.chat.getMessageDetail
import com.talvotra.chat.getSenderJid
import com.talvotra.chat.isMediaMessage
import com.talvotra.model.Message
import com.talvotra.utils.ChatTimeUtils
import com.talvotra.utils.InviteContactUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.VideoRecUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Base of the conversation screen: holds what the app's component injects (see
 * ChatParentInjector). CoroutineErrorHandler acts as a coroutine context element under the given
 * key, so it can be added to a launch context to catch uncaught exceptions there.
 */
open class ChatParent : CfBaseActivity() {

    /**
     * Late-initialised fields: reading any of these before it has been assigned throws
     * UninitializedPropertyAccessException, so injection must run before the screen uses them.
     */
    lateinit var apiCalls: ApiCalls
    lateinit var chatMessageUtils: MessageHelper
    lateinit var chatTimeUtils: ChatTimeUtils
    lateinit var chatViewUtils: SaveContactHelper
    lateinit var mediaUtils: NoMediaWriter
    lateinit var inviteContactUtils: InviteContactUtils
    internal lateinit var messagingClient: MessageComposer
    lateinit var pickFileUtils: GalleryPicker
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    lateinit var viewModelFactory: ViewModelFactory

    class CoroutineErrorHandler(key: CoroutineContext.Key<*>, val root: ChatParent) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            // Builds the line from the activity's logTag; printStackTrace writes the trace to
            // standard error as the string is being built.
            println("Coroutine Exception ${root.logTag}:  ${e.printStackTrace()}")
        }
    }

    /**
     * Captures one Message, so each invocation writes that same message's values into whichever
     * Bundle it is given.
     */
    class MessageBundleConfigurer(private val message: Message) : (Bundle) -> Unit {

        override fun invoke(p1: Bundle) {
            p1.putString("messageId", message.mid)
            // The sender jid is stored under the roster_jid key, so the two keys let a receiver
            // find both the message and its chat.
            p1.putString("roster_jid", message.getSenderJid())
        }
    }

    object IntentConfigurer : (Intent) -> Unit {

        override fun invoke(p1: Intent) {

        }
    }

    object SdkObjectFactory : () -> io.reactivex.disposables.CompositeDisposable {

        /**
         * Returns a new CompositeDisposable on every call, so disposing one caller's set has no
         * effect on another's.
         */
        override fun invoke(): io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    }

    object UtilsFactory : () -> MessageClickHandler {

        override fun invoke() = MessageClickHandler()
    }

    object VideoRecUtilsFactory : () -> VideoRecUtils {

        override fun invoke() = VideoRecUtils()
    }

    object StringListFactory : () -> ArrayList<String> {

        override fun invoke() = ArrayList<String>()
    }

    /**
     * Has the same behaviour as StringListFactory: each call gives a new empty list.
     */
    object JidListFactory : () -> ArrayList<String> {

        override fun invoke() = ArrayList<String>()
    }

    object MessageListFactory : () -> ArrayList<Message> {

        override fun invoke(): ArrayList<Message> = ArrayList()
    }

    object MediaPathExtractor : io.reactivex.functions.Function<Message, ArrayList<String>> {
        override fun apply(message: Message): ArrayList<String> {
            val paths = arrayListOf<String>()
            // Non-media messages give an empty list rather than null, so callers can always
            // iterate the result.
            if (isMediaMessage(message)) {
                paths.add(getMessageDetail(message).media.localPath)
            }
            return paths
        }
    }

    /**
     * Each element must be a Pair whose second value is an Int, or the casts throw
     * ClassCastException.
     */
    class PairSecondComparator<T>: Comparator<T> {

        override fun compare(p0: T, p1: T): Int {
            val secondFromP1 = (p1 as Pair<*, *>).second as Int
            val secondFromP0 = (p0 as Pair<*, *>).second as Int
            // p1 comes first, so the order is descending: for (a, 3) and (b, 5) the result is
            // positive and (b, 5) sorts ahead of (a, 3).
            return compareValues(secondFromP1, secondFromP0)
        }
    }
}
