/*
 * Ignores edit-mode changes; it is passed to loadPics after progress pictures are uploaded.
 */
package com.melmetra.fittr.addprogress

import com.melmetra.fittr.progress.adapter.EditModeListener

class NoOpProgressCallback : EditModeListener {
    override fun onEditModeChanged(enabled: Boolean) {
    }
}
