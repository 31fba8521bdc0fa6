/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into display text or epoch milliseconds. Each call builds a
 * new SimpleDateFormat, which uses the device's default time zone.
 */
package com.drabetro.cloud.curriculum

import android.content.Context

import com.xjmty.wlmqrmt.R

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    private val ONE_HOUR = 60 * 60 * 1000L//一小时
    private val ONE_DAY_TIME = 24 * 60 * 60 * 1000L//24小时
    private val TWO_DAY_TIME = 2 * ONE_DAY_TIME//48小时

    fun getCourseCountDownStyleView(context: Context, endTime: String): String {
        val date = Date()
        val endTimeLong = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).time
        val diff = endTimeLong - date.time
        // When over 48 hours are left, the raw endTime is shown. From 24 to 48 hours inclusive, a
        // fixed string is shown. Under 24 hours, including a past end time (a negative diff), the
        // hour count is shown.
        return when {
            diff in ONE_DAY_TIME..TWO_DAY_TIME -> {
                context.resources.getString(R.string.course_over_count_down_one)
            }
            diff < ONE_DAY_TIME -> {
                val findString = context.resources.getString(R.string.course_over_count_down_two)
                // Hours are rounded up: 90 minutes is 5,400,000 ms, and 5,400,000 / 3,600,000
                // gives 1 with a remainder, so the count is 2.
                val value = if (diff % ONE_HOUR ==0L) {
                    diff / ONE_HOUR
                } else {
                    diff / ONE_HOUR + 1
                }
                String.format(findString, value)
            }
            else -> {
                val findString = context.resources.getString(R.string.end_class)
                String.format(findString, endTime)
            }
        }
    }

    fun getFormatDate(dateStr: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr)
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }

    fun getTime(dateStr: String?): Long {
        var date = Date()
        try {
            // Any exception from parsing is swallowed, so date stays at the current time.
            date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr)
        } catch (e: Exception) {
        }
        return date.time
    }
}
