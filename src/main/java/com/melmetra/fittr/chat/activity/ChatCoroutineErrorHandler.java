/*
 * Coroutine exception handler tied to a chat activity: it prints the stack trace, then writes the
 * activity's log tag and the exception message to standard output, and does not rethrow.
 */
package com.melmetra.fittr.chat.activity;

import com.misarel.extensions.ChatExtensionsKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ChatCoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final ChatBaseActivity activity;

    public ChatCoroutineErrorHandler(CoroutineContext.Key<?> key, ChatBaseActivity activity) {
        // ChatBaseActivity passes CoroutineExceptionHandler.Key, so this element is found as a
        // context's exception handler.
        super(key);
        this.activity = activity;
    }

    @Override
    public void handleException(CoroutineContext context, final Throwable exception) {
        final String logTag = ChatExtensionsKt.getLogTag(activity);
        exception.printStackTrace();
        String str = "Coroutine Exception " + logTag + ":  " + exception.getMessage();
        System.out.println(str);
    }
}
