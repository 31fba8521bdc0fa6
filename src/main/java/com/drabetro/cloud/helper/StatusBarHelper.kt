/*
 * Colours an activity's status bar and switches its icons between dark and light by setting or
 * clearing the light-status-bar flag. Every other system UI flag is left as it was.
 */
package com.drabetro.cloud.helper

import android.app.Activity
import android.view.View

object StatusBarHelper {
    /** Sets the status bar colour; darkIcons asks for dark status-bar icons. */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) {
        activity.window.statusBarColor = color
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (darkIcons) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
