/*
 * A single shared one-argument function that casts its argument to Bundle, adds nothing to it and
 * returns Unit.
 */
package com.misarel.newchat;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultExtrasInitializer extends Lambda implements Function1 {
    public static final DefaultExtrasInitializer INSTANCE = new DefaultExtrasInitializer();

    @Override
    public Object invoke(Object bundle) {
        apply((Bundle) bundle);
        return Unit.INSTANCE;
    }

    DefaultExtrasInitializer() {
        // The value 1 is the function's arity, matching Function1.
        super(1);
    }

    // leaves the extras empty
    public final void apply(Bundle receiver) {
    }
}
