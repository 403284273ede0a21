/*
 * Adapts SelectionViewModel.onIntChanged to the lifecycle Function interface, casting each value
 * from intSource to Integer.
 */
package com.melmetra.fittr.diet.viewmodel;

public final class IntConsumerTwo implements androidx.arch.core.util.Function {
    public final SelectionViewModel viewModel;

    public IntConsumerTwo(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        return viewModel.onIntChanged((Integer)value);
    }
}
