/*
 * Prints a failed coroutine's stack trace, then writes a line holding the held StartActivity's log
 * tag to standard output; StartActivity builds one of these under the CoroutineExceptionHandler
 * key.
 */
package com.melmetra.fittr.activity;

import com.misarel.extensions.ChatExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler
        extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {

    final StartActivity activity;

    /**
     * The key goes to the context-element superclass, so a coroutine context finds this element
     * only under that key.
     */
    public CoroutineErrorHandler(CoroutineContext.Key<?> key, StartActivity activity) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void handleException(CoroutineContext context,
                                Throwable exception) {

        String LOG_TAG;
        LOG_TAG = ChatExtensionsKt.getLogTag(activity);
        // The trace goes to standard error while the summary line below goes to standard output.
        exception.printStackTrace();
        String message = "Coroutine Exception "
                + LOG_TAG + ":  " + Unit.INSTANCE;
        System.out.println(message);
    }
}
