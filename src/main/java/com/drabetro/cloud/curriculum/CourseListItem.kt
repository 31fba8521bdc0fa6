package com.drabetro.cloud.curriculum

/**
 * A course. status 1 is not started, 2 in progress; type 1 is a live course, any other a video
 * course. Times are "yyyy-MM-dd HH:mm:ss"; schedule is the percentage learned.
 */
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
