/*
 * Formats epoch milliseconds as month-day and 24-hour time, using the device's default time zone
 * and locale.
 */
package com.cmstopcloud.librarys.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimerUtils {
    /** A short time text, such as "12-16 09:30". */
    @JvmStatic
    fun formatFreshDateTime(time: Long): String = SimpleDateFormat("MM-dd HH:mm").format(Date(time))
}
