/*
 * Drives a row of single-character OTP boxes, with one watcher attached to each box by its index.
 * onTextChanged records only the newly inserted text, and afterTextChanged cuts it to one
 * character and writes it back into the box. A filled box moves focus forward, or hides the
 * keyboard on the last box or when every box holds a character. An emptied box moves focus back
 * one box after a short delay. The init block sets the first box's cursor and gives the last box
 * the Done action.
 */
package com.misarel.utils

import android.app.Activity
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.misarel.DrawableResources

/**
 * OTP [TextWatcher] Class
 */
class OtpTextWatcher constructor(private val position: Int, private val editTexts: Array<AppCompatEditText>, private val activity: Activity):TextWatcher {

    private var currentText: String = ""
    private var isLastBox: Boolean = false
    private var isFirstBox: Boolean = false

     init {
         if(position == 0) {
             isFirstBox = true
             editTexts[position].isCursorVisible = true
         } else if(position == editTexts.size -1) {
             isLastBox = true
             editTexts[position].isCursorVisible = false
             editTexts[position].imeOptions = EditorInfo.IME_ACTION_DONE

         } else {
             editTexts[position].isCursorVisible = false
         }
     }
    /**
     * This method will be called before the text is changed
     *
     * @param charSequence [CharSequence]
     * @param start Start position
     * @param end Number of characters about to be replaced.
     * @param count Length of the new text.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, end: Int, count: Int){
        // do nothing
    }

    /**
     * This method will be called on changing text
     *
     * @param charSequence [CharSequence]
     * @param start Start position
     * @param end Length of the replaced text.
     * @param count Count.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, end: Int, count: Int) {
        // Takes only the inserted range, so a deletion gives "" and pasting "1234" gives "1234".
        currentText = charSequence.subSequence(start, start + count).toString().trim { it <= ' ' }
    }

    /**
     * This method will be called after changing text
     *
     * @param editable Editable type.
     */
    override fun afterTextChanged(editable: Editable) {
        var text = currentText
        if (text.length > 1) {
            // Keeps only the first character, so "1234" becomes "1".
            text = text[0].toString()
        }
        editTexts[position].setOnClickListener {
            editTexts[position].isCursorVisible = true
        }
        // Detaches this watcher before setText, otherwise the write would call afterTextChanged
        // again without end.
        editTexts[position].removeTextChangedListener(this)
        editTexts[position].setText(text)
        editTexts[position].setSelection(text.length)
        editTexts[position].addTextChangedListener(this)
        if (text.length == 1) {
            editTexts[position].setBackgroundResource(DrawableResources.selection_otp_bg )
            advanceFocus()
        } else if (text.isEmpty()) {
            editTexts[position].setBackgroundResource(DrawableResources.otp_square_bg )
            onBoxEmptied()
        }
    }

    /**
     * The 50 ms delay lets the current edit finish before focus moves back; the first box only
     * resets its background.
     */
    private fun refocusPreviousBox() {
        Handler().postDelayed({
            if (position != 0) {
                editTexts[position].setBackgroundResource(DrawableResources.otp_square_bg)
                editTexts[position - 1].requestFocus()
            } else {
                editTexts[position].setBackgroundResource(DrawableResources.otp_square_bg)
            }
        }, 50)


    }

    private fun hideKeyboard() {
        // Does nothing if no view in the activity holds focus.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun allBoxesFilled(): Boolean {
        for (et in editTexts) {
            // Whitespace-only boxes count as empty.
            if (et.text.toString().trim { it <= ' ' }.isEmpty()) return false
        }
        return true
    }

    private fun advanceFocus() {
        when {
            // Reached after a box gets its character; the last box, or a full set of boxes, ends
            // entry by hiding the keyboard.
            isLastBox || allBoxesFilled() -> {
                editTexts[position].imeOptions = EditorInfo.IME_ACTION_DONE
                editTexts[position].isCursorVisible = false
                hideKeyboard()
            }
            else -> {
                editTexts[position + 1].requestFocus()
                editTexts[position].isCursorVisible = true
            }
        }

    }

    private fun onBoxEmptied() {
        // The first box has no box before it, so emptying it moves no focus.
        if (!isFirstBox) refocusPreviousBox()
    }

}
