/*
 * Routes any uncaught exception from a coroutine that carries this handler in its context to the
 * app's error log, then returns.
 */
package com.misarel.utils

import com.talvotra.utils.LogMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FirebaseExceptionHandler(key: CoroutineContext.Key<*>)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogMessage.e(exception)
    }
}
