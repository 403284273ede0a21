/*
 * Logs uncaught coroutine failures of the profile screen by printing the stack trace and a line
 * labelled with the fragment's TAG, without rethrowing.
 */
package com.misarel.settings

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines find this handler only when the key passed in is CoroutineExceptionHandler's own key,
 * which is the key the profile fragment passes.
 */
class ProfileExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        println("Coroutine Exception " + MyProfileFragment.TAG + ":  " + exception)
    }
}
