/*
 * Adapts ChartViewModel.updateCount to the lifecycle Function interface, casting each value to
 * Integer.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class IntConsumerOne implements androidx.arch.core.util.Function {
    public final ChartViewModel viewModel;

    public IntConsumerOne(ChartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.updateCount((Integer)value);
    }
}
