/*
 * Adapts SelectionViewModel.onFlagOneChanged to the lifecycle Function interface, casting each
 * value from flagSource to Boolean.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class FlagConsumerOne implements androidx.arch.core.util.Function {
    public final SelectionViewModel viewModel;

    public FlagConsumerOne(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.onFlagOneChanged((Boolean)value);
    }
}
