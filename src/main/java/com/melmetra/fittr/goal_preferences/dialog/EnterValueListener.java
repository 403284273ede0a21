package com.melmetra.fittr.goal_preferences.dialog;

/**
 *  Interface to communicate with fragment
 */
public interface EnterValueListener {
    /**
     * Receives the entered text and the id tied to the dialog.
     */
    void onValueEntered(String enterValue, int id);

    void onCancel();
}
