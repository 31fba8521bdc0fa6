package com.drabetro.cloud.helper;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {
    /** Sets the status bar colour; darkIcons asks for dark status-bar icons. */
    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
