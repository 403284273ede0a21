/*
 * Runs a suspending lambda with a receiver by calling it directly as a two-argument function. a
 * reports the outcome to the given completion: a thrown error arrives as a failure and a returned
 * value as a success. b makes this s the completion, passes the result through Y, and returns the
 * value or rethrows an error held in a w.
 */
@file:JvmName("b")

package kotlinx.coroutines.r2

import kotlin.b0.j.a.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.internal.s
import kotlinx.coroutines.internal.t
import kotlinx.coroutines.internal.y
import kotlinx.coroutines.n0
import kotlinx.coroutines.w
import kotlinx.coroutines.y1

/**
 * Runs this suspending block in place with a given [receiver] and [completion].
 */
public fun <R, T> (suspend R.() -> T).a(receiver: R, completion: Continuation<T>) {
    h_2.a(completion)
    val value = try {
        val context = completion.context
        // The value from y.c is handed back to y.a in the finally, so that call happens even when
        // the invocation throws.
        val oldValue = y.c(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } finally {
            y.a(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the lambda will resume completion itself later, so resuming here
    // would deliver a second result.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] in place with this coroutine as its completion and returns the result,
 * or [COROUTINE_SUSPENDED] when it is not complete yet.
 */
public fun <T, R> s<T>.b(receiver: R, block: suspend R.() -> T): Any? {
    this.w0()
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // The thrown error is wrapped in a w so it takes the same path through Y as a normal
        // result.
        w(e)
    }
    val value = if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val newState = this.Y(result)
        if (newState === y1.b) COROUTINE_SUSPENDED
        else {
            (newState as? w)?.let {
                val continuation = this.d
                // The error held in the w is thrown to the caller instead of returned. When n0.d()
                // holds and d is a stack frame, t.a is applied to the error first.
                throw if (n0.d() && continuation is CoroutineStackFrame) t.a(it.a, continuation)
                else it.a
            }
            y1.h(newState)
        }
    }
    return value
}
