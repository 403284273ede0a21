package com.melmetra.fittr.utils

import android.util.Log

/** The text of the string resource this id names, e.g. `R.string.all.string()`. */
fun Int.string(): String = AppResources.getString(this)

/** Writes this text to the log as a warning. */
fun String.ww() {
    Log.w("Fittr", this)
}
