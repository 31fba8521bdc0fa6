package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Icons are icon-font words: the text view shows the word in the given colour.
 */
public class BgTool {
    public static void setTextBgIcon(Context context, TextView textView, int stringRes, int colorRes) {
        textView.setText(stringRes);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorAndIcon(Context context, TextView textView, int stringRes, int colorRes, boolean isIcon) {
        setTextBgIcon(context, textView, stringRes, colorRes);
    }
}
