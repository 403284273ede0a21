/*
 * Shows range bar pin values exactly as given, unformatted.
 */
package com.melmetra.fittr.fitshop.order

import com.appyvet.materialrangebar.RangeBar

object PlainPinTextFormatter : RangeBar.PinTextFormatter {
    override fun getText(value: String?): String? {
        return value
    }
}
