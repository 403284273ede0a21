/*
 * Acknowledgement callback for socket emits that ignores every reply argument.
 */
package com.melmetra.fittr.livestream.status

import com.github.nkzawa.socketio.client.Ack

class JoinNoOpListener : Ack {

    override fun call(vararg args: Any?) {

    }
}
