/*
 * Captures the generic List of Group type so Gson can parse the stored groups JSON into real Group
 * objects.
 */
package com.melmetra.fittr.addprogress;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.createpost.model.Group;

import java.util.List;

public final class ProgressGroupListType extends TypeToken<List<? extends Group>> {
    ProgressGroupListType() {
    }
}
