package com.talvotra.service

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler that logs uncaught coroutine exceptions.
 * @see [CoroutineExceptionHandler]
 */
class ExceptionLoggingHandler constructor(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Prints the stack trace and a log line for the exception.
     * @param context Coroutine context
     * @param exception Exception that occurred
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged here and never rethrown. The key given to the constructor
        // decides which context slot this handler fills.
        exception.printStackTrace()
        println("Coroutine Exception ${ChatService.tag}:  ${exception.toString()}")
    }

}
