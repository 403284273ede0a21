package com.misarel.newchat

import android.content.Intent
import android.os.Bundle
import com.misarel.extensions.logTag
import com.misarel.utils.MessageClickHandler
import com.talvotra.chat.getMessageDetail
import com.talvotra.chat.getSenderJid2
import com.talvotra.chat.isMediaMessage
import com.talvotra.model.Message
import com.talvotra.utils.VideoRecUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * CoroutineErrorHandler acts as a coroutine context element under the given key, so it can be
 * added to a launch context to catch uncaught exceptions there.
 */
internal class ChatParent {

    class CoroutineErrorHandler(key: CoroutineContext.Key<*>, val root: ChatParent) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            println("Coroutine Exception ${root.logTag}:  ${e.printStackTrace()}")
        }
    }

    /**
     * The Bundle keys "messageId" and "roster_jid" must match the keys the receiving screen reads.
     */
    class MessageBundleConfigurer(private val message: Message) : (Bundle) -> Unit {

        override fun invoke(p1: Bundle) {
            p1.putString("messageId", message.mid)
            p1.putString("roster_jid", getSenderJid2(message))
        }
    }

    object IntentConfigurer : (Intent) -> Unit {

        override fun invoke(p1: Intent) {

        }
    }

    object SdkObjectFactory : () -> k.b.j.a {

        override fun invoke(): k.b.j.a = k.b.j.a()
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

    object JidListFactory : () -> ArrayList<String> {

        override fun invoke() = ArrayList<String>()
    }

    object MessageListFactory : () -> ArrayList<Message> {

        override fun invoke(): ArrayList<Message> = ArrayList()
    }

    /**
     * A non-media message yields an empty list; a media message yields exactly one entry, its
     * local path.
     */
    object MediaPathExtractor : k.b.k.e_2<Message, ArrayList<String>> {
        override fun apply(message: Message): ArrayList<String> {
            val paths = arrayListOf<String>()
            if (isMediaMessage(message)) {
                paths.add(getMessageDetail(message).media.localPath)
            }
            return paths
        }
    }

    class PairSecondComparator<T>: Comparator<T> {

        /**
         * Sorts pairs by their Int second value in descending order, because the arguments are
         * swapped in compareValues. Any element that is not a Pair with an Int second throws
         * ClassCastException.
         */
        override fun compare(p0: T, p1: T): Int {
            val secondFromP1 = (p1 as Pair<*, *>).second as Int
            val secondFromP0 = (p0 as Pair<*, *>).second as Int
            return compareValues(secondFromP1, secondFromP0)
        }
    }
}
