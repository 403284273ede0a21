/*
 * A single shared do-nothing OnFailureListener, which FitnessDataSync attaches to its step history
 * read so a failed read is silently dropped.
 */
package com.melmetra.fittr.fitnesssync;

import com.google.android.gms.tasks.OnFailureListener;

final class IgnoreFailureListener implements OnFailureListener {
    public static final IgnoreFailureListener INSTANCE;

    @Override
    public final void onFailure(Exception e) {
    }

    IgnoreFailureListener() {
    }

    static {
        IgnoreFailureListener instance = new IgnoreFailureListener();
        INSTANCE = instance;
    }
}
