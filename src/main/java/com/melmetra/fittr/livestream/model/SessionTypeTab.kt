package com.melmetra.fittr.livestream.model

/** A session-list tab is the same title holder as the add-food screen's tab. */
typealias SessionTypeTab = com.melmetra.fittr.tools.model.DietTypeTab
