/*
 * Adapts SelectionViewModel.onFlagTwoChanged to the lifecycle Function interface, casting each
 * value from boolSource to Boolean.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class FlagConsumerTwo implements androidx.arch.core.util.Function {
    public final SelectionViewModel viewModel;

    public FlagConsumerTwo(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.onFlagTwoChanged((Boolean)value);
    }
}
