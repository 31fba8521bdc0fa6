package com.drabetro.cloud.curriculum

/** A course; times are "yyyy-MM-dd HH:mm:ss" and schedule is the percentage learned. */
class CourseListItem(
        var img: String? = null,
        var title: String? = null,
        var status: Int = 0,
        var type: Int = 0,
        var start_time: String = "",
        var end_time: String = "",
        var online: Int = 0,
        var schedule: Int = 0
)
