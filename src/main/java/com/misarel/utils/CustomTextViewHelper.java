package com.misarel.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.misarel.views.CustomTextView;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

public class CustomTextViewHelper {

    /**
     * Sets decoded text to the provided CustomTextView
     * @param textView the CustomTextView to modify
     * @param text the text to be displayed (will be UTF-decoded)
     */
    public void setDecodedText(CustomTextView textView, String text) {
        try {
            // Decoding failures are logged and leave the view's text unchanged.
            textView.setText(Utils.getUtfDecodedText(text));
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Sets decoded text with specific color range to the provided CustomTextView
     * @param textView the CustomTextView to modify
     * @param text the text to be displayed (will be UTF-decoded)
     * @param startIndex the start index of the color range
     * @param endIndex the end index of the color range
     */
    public void setDecodedTextWithColor(CustomTextView textView,
            String text, int startIndex, int endIndex) {
        try {
            // startIndex and endIndex refer to this decoded text, not the raw input.
            final String decodedText = Utils.getUtfDecodedText(text);
            final Spannable spannable = new SpannableString(decodedText);

            // Apply the color span if indices are valid
            if (startIndex != -1 && endIndex != -1) {
                // For example, 0 and 5 colour the first five characters blue. Text later inserted
                // at either edge stays uncoloured.
                spannable.setSpan(
                        new ForegroundColorSpan(Color.BLUE),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannable);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }
}
