/*
 * Sets a TextView's text from a string resource and its colour from a colour resource, resolved
 * through ContextCompat against the given context.
 */
package com.cmstopcloud.librarys.utils

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Icons are icon-font words, shown in the given colour. */
object BgTool {
    @JvmStatic
    fun setTextBgIcon(context: Context, textView: TextView, stringRes: Int, colorRes: Int) {
        textView.setText(stringRes)
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Gives the same result as setTextBgIcon with the same text and colour.
     */
    @JvmStatic
    fun setTextColorAndIcon(context: Context, textView: TextView, stringRes: Int, colorRes: Int, isIcon: Boolean) =
            setTextBgIcon(context, textView, stringRes, colorRes)
}
