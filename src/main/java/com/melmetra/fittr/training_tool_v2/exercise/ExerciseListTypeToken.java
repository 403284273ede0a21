/*
 * Carries the generic type ArrayList<UserExerciseData> so Gson can parse a JSON array into a typed
 * list, as TrainingToolViewModel.loadUserExercises does.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;

import java.util.ArrayList;

public final class ExerciseListTypeToken extends TypeToken<ArrayList<UserExerciseData>> {
    ExerciseListTypeToken() {
    }
}
