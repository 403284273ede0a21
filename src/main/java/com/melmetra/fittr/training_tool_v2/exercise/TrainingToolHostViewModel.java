/*
 * An empty ViewModel that holds no state and adds no behaviour.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import androidx.lifecycle.ViewModel;

public final class TrainingToolHostViewModel extends ViewModel {

}
