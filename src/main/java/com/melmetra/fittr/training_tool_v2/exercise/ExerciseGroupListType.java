/*
 * Captures the generic type List<? extends ExerciseGroup> so that Gson can decode a JSON array
 * into exercise groups.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.tools.model.ExerciseGroup;

import java.util.List;

public final class ExerciseGroupListType extends TypeToken<List<? extends ExerciseGroup>> {
    ExerciseGroupListType() {
    }
}
