/*
 * Carries an Intent as a single event object and hands back the same reference it was given.
 */
package com.melmetra.fittr.utils;

import android.content.Intent;

public class UploadActionEvent {
  Intent intent;

  public UploadActionEvent(Intent intent) {
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent;
  }
}
