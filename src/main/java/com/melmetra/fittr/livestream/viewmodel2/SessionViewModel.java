/*
 * An empty view model with no fields or methods of its own.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import androidx.lifecycle.ViewModel;

public final class SessionViewModel extends ViewModel {
}
