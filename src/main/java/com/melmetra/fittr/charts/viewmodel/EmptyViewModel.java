/*
 * A view model with no state or methods of its own.
 */
package com.melmetra.fittr.charts.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {

}
