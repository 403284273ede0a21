/*
 * Accepts text through onTextReceived, an empty method that ignores its argument.
 */
package com.melmetra.fittr.event;

public class TextReceiver {

    public void onTextReceived(String text) {
    }

}
