package com.melmetra.fittr.tools.model

/** One tab of the add-food screen, by its title. */
class DietTypeTab {
    var tabName: String? = null
}
