/*
 * Receives text through onTextReceived, whose body does nothing with it.
 */
package com.melmetra.fittr.event;

public class StringReceiver {

    public void onTextReceived(String text) {
    }

}
