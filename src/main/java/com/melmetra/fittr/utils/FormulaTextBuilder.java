/*
 * Builds the tools formula text with the reference text appended as a blue, underlined link that
 * opens ToolsReferencesActivity from the given context.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.activity.ToolsReferencesActivity;

public class FormulaTextBuilder
{


    public static SpannableStringBuilder buildFormulaText(final Context context)
    {
        SpannableStringBuilder normalText = new SpannableStringBuilder();
        normalText.append(ResourceUtils.getString(R.string.tools_formula_text));
        String boldText = ResourceUtils.getString(R.string.reference_data_text);
        normalText.append(boldText);
        // The span runs from the total length minus the reference length to the end, so it covers
        // exactly the appended reference. E.g. 40 formula characters and 12 reference characters
        // give the range 40 to 52. Clicks reach onClick only if the TextView uses a link movement
        // method.
        normalText.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(context, ToolsReferencesActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_fittr_blue));
                ds.setUnderlineText(true);

            }
        }, normalText.length() - boldText.length(), normalText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return normalText;
    }

}
