package com.melmetra.fittr.tagpeople.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * State of a people picker (tag people, partners); initialize gives it the context its requests
 * are sent with.
 */
class TagPeopleViewModel : ViewModel() {
    var context: Context? = null
        private set

    fun initialize(context: Context?) {
        this.context = context
    }
}
