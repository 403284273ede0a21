/*
 * Date-set listener that does nothing, for dialogs that need one before their real listener is
 * set.
 */
package com.melmetra.fittr.consultant_settlements.view

import android.app.DatePickerDialog
import android.widget.DatePicker

internal object EmptyDateSetListener : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {}
}
