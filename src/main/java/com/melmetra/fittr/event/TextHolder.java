/*
 * Holds one string given to the constructor and returned by getText.
 */
package com.melmetra.fittr.event;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
