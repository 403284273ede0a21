/*
 * Adapts SelectionViewModel.onCaloriesChanged to the lifecycle Function interface, casting each
 * mapped value to Integer before passing it on.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class CaloriesConsumer implements androidx.arch.core.util.Function {
    public final SelectionViewModel viewModel;

    public CaloriesConsumer(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.onCaloriesChanged((Integer)value);
    }
}
