/*
 * Adapts ChartViewModel.updateText to the lifecycle Function interface, casting each value to
 * String.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class StringConsumer implements androidx.arch.core.util.Function {
    public final ChartViewModel viewModel;

    public StringConsumer(ChartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.updateText((String)value);
    }
}
