/*
 * Declares three hooks a caller implements: primary action, secondary action and dismissal.
 */
package com.melmetra.fittr.plan.callbacks;

public interface DayActionCallback {

    void onPrimaryAction();

    void onSecondaryAction();

    void onDismissed();
}
