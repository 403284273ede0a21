/*
 * An identical do-nothing function object, usable wherever a () -> Unit is expected.
 */
package com.melmetra.fittr.tools.fragment

internal object UnitLambdaNoOpJ : () -> Unit {
    override fun invoke(): Unit = Unit
}
