/*
 * Fills one card row for a step. When z is true the row shows a green check icon where the step
 * label would be; otherwise it hides the icon and shows "Step-" followed by the one-based step
 * number. In both cases the name text is set to str.
 */
package com.melmetra.fittr.recipe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.CardInfoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StepViewHolder extends RecyclerView.ViewHolder {
    private final CardInfoBinding binding;

    public StepViewHolder(CardInfoBinding cardInfoBinding) {
        super(cardInfoBinding.getRoot());
        this.binding = cardInfoBinding;
    }

    /**
     * i is the zero-based step index; str must not be null or checkNotNullParameter throws.
     */
    public final void bindStep(Context context, String str, boolean z, int i) {
        Intrinsics.checkNotNullParameter(str, "steps");
        if (z) {
            ImageView imageView = binding.ivGreenCheck;
            Intrinsics.checkNotNullExpressionValue(imageView, "itemRowBinding.ivGreenCheck");
            // GONE, so the hidden view takes no space.
            imageView.setVisibility(View.VISIBLE);
            TextView textView = binding.stepTextview;
            Intrinsics.checkNotNullExpressionValue(textView, "itemRowBinding.stepTextview");
            textView.setVisibility(View.GONE);
            TextView textView2 = binding.name;
            Intrinsics.checkNotNullExpressionValue(textView2, "itemRowBinding.name");
            textView2.setText(str);
            // Returning here keeps the other branch from overriding the check-mode visibility.
            return;
        }
        ImageView imageView2 = binding.ivGreenCheck;
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemRowBinding.ivGreenCheck");
        // Both views get explicit visibility in each branch, since a recycled holder may still
        // show the state of the row it last displayed.
        imageView2.setVisibility(View.GONE);
        TextView textView3 = binding.stepTextview;
        Intrinsics.checkNotNullExpressionValue(textView3, "itemRowBinding.stepTextview");
        textView3.setVisibility(View.VISIBLE);
        TextView textView4 = binding.stepTextview;
        Intrinsics.checkNotNullExpressionValue(textView4, "itemRowBinding.stepTextview");
        // Converts the zero-based index to a label: i = 0 gives "Step-1", i = 4 gives "Step-5".
        textView4.setText("Step-" + (i + 1));
        TextView textView5 = binding.name;
        Intrinsics.checkNotNullExpressionValue(textView5, "itemRowBinding.name");
        textView5.setText(str);
    }
}
