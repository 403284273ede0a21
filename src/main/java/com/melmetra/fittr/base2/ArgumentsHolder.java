/*
 * Offers getArguments, which returns no Bundle and throws a NullPointerException instead.
 */
package com.melmetra.fittr.base2;

import android.os.Bundle;

public class ArgumentsHolder {
    public Bundle getArguments() {
        throw null;
    }
}
