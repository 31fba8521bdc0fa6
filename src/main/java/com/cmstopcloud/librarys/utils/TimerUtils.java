package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerUtils {
    /** A short time text, such as "12-16 09:30". */
    public static String formatFreshDateTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }
}
