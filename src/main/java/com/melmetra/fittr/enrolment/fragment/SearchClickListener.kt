/*
 * Click listener given to the coach SearchView's search button; onClick is empty.
 */
package com.melmetra.fittr.enrolment.fragment

import android.view.View

internal class SearchClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
