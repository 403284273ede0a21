@file:JvmName("y0")

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.internal.t
import kotlinx.coroutines.internal.y

/**
 * Hands this task to the dispatcher of its continuation when a dispatch is needed,
 * otherwise resumes it in the given [mode].
 */
public fun <T> x0<T>.a(mode: Int) {
    val delegate = this.b()
    // Dispatch is considered only for modes 0 and 1, and only when the mode's b() result (true
    // just for 1) matches that of this.c; mode 2 always resumes directly.
    if (mode.c() && delegate is DispatchedContinuation<*> && mode.b() == this.c.b()) {
        val dispatcher = delegate.g
        val context = delegate.context
        if (dispatcher.I(context)) {
            dispatcher.u(context, this)
        } else {
            this.e()
        }
    } else {
        d(delegate, mode)
    }
}

public fun <T> x0<T>.d(delegate: Continuation<T>, mode: Int) {
    val state = this.h()
    // A non-null exception makes the result a failure; otherwise the state itself is cast to T as
    // the success value.
    var exception = this.c(state)
    if (exception != null && n0.d() && delegate is CoroutineStackFrame) {
        exception = t.a(exception, delegate)
    }
    @Suppress("UNCHECKED_CAST")
    val result = if (exception != null) Result.failure(exception) else Result.success(state as T)

    when (mode) {
        0 -> delegate.resumeWith(result)
        1 -> v0.b(delegate, result)
        // Resumes the wrapped continuation in place, inside its thread context
        2 -> {
            val continuation = delegate as DispatchedContinuation<T>
            val context = continuation.context
            val oldValue = y.c(context, continuation.f)
            try {
                continuation.h.resumeWith(result)
            } finally {
                y.a(context, oldValue)
            }
        }
        else -> error("Invalid mode $mode")
    }
}

private fun <T> x0<T>.e() {
    val eventLoop = k2.b.b()
    // When Z() is true, T(true) and L(true) are skipped, so the task is only queued.
    if (eventLoop.Z()) {
        // Unconfined loop already active -- queue this task on it
        eventLoop.P(this)
    } else {
        // Was not active -- run the task here, then process the queued unconfined events
        eventLoop.T(true)
        try {
            d(this.b(), 2)
            // Drains the loop until c0() returns false.
            while (eventLoop.c0()) {/*loop*/ }
        } catch (e: Throwable) {
            // Anything thrown by the task or the drain loop goes to f, so it does not escape to
            // the dispatching caller.
            this.f(e, null)
        } finally {
            // Runs even when the task throws, so every T(true) is paired with L(true).
            eventLoop.L(true)
        }
    }
}

public fun Int.b(): Boolean = this == 1

/**
 * True only for 0 and 1.
 */
public fun Int.c(): Boolean = this == 0 || this == 1
