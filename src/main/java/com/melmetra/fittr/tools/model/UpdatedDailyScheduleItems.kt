package com.melmetra.fittr.tools.model

import android.os.Bundle

/** EventBus event telling the daily schedule that its diet or training items changed; bundle's "action" says which. */
class UpdatedDailyScheduleItems {
    var bundle: Bundle? = null
}
