/*
 * Shows a list of courses: createHolder inflates course_list_item into a CourseViewHolder, and
 * bindItem takes the entry at the same position in mList and hands it to that holder. The holder
 * loads the thumbnail, sets the title and then styles the status area. Status 1 shows a grey label
 * with a start time formatted by DateUtils.getFormatDate. Status 2 shows a red label with an icon,
 * and then either a viewer count or a countdown from DateUtils.getCourseCountDownStyleView, with
 * an optional progress figure.
 */
package com.drabetro.cloud.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import b.a.a.j.ImageLoaderUtils

import com.drabetro.cloud.base.ImageOptionsUtils
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.cmstopcloud.librarys.views.refresh.RecyclerListAdapter
import com.xjmty.wlmqrmt.R

import kotlinx.android.synthetic.main.course_list_item.view.*

class CourseListAdapter(mContext: Context?) : RecyclerListAdapter<CourseListItem>(mContext) {
    // The cast holds because createHolder returns only CourseViewHolder.
    override fun bindItem(holder: RecyclerViewWithHeaderFooter.ViewHolder<*>, position: Int) {
        (holder as CourseViewHolder).bindItem(mList[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.ViewHolder<CourseListItem>? {
        // Because the root passed in is null, the inflater does not apply the layout_ attributes
        // set on the item layout's root element.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.course_list_item, null)
        return CourseViewHolder(view)
    }

    // Answers false when the base RecyclerListAdapter asks whether duplicate entries should be
    // removed.
    override fun isNewsNeedRemoveDuplicate(): Boolean = false

    class CourseViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.ViewHolder<CourseListItem>(itemView) {
        override fun bindItem(entity: CourseListItem) {

            with(itemView) {
                // The base holder gets the entity first, and only then are the views of this
                // layout filled.
                super.bindItem(entity)
                ImageLoaderUtils.displayImage(entity.img, course_thumb, ImageOptionsUtils.getListOptions(4))
                course_title.text = entity.title
                getStatusStyle(entity)
            }
        }

        private fun getStatusStyle(entity: CourseListItem) {
            with(itemView) {
                entity.apply {
                    // The progress view is hidden on every bind, so a recycled view that showed
                    // progress does not keep it for another row. Only a status 2 course whose type
                    // is not 1 and whose schedule is above zero turns it back on.
                    course_progress_view.visibility = View.GONE
                    // Only statuses 1 and 2 change the label, icon and bottom text. For any other
                    // status, only the progress view is touched.
                    when (status) {
                        // not started yet
                        1 -> {
                            course_status_icon.visibility = View.GONE
                            course_text.setTextColor(ContextCompat.getColor(context, com.zt.player.R.color.color_999999))
                            // Type 1 gets the live-course label and any other type gets the
                            // video-course label. Both branches write the start time into the
                            // bottom text in the same way.
                            if (entity.type == 1) {
                                course_text.text = context.getString(R.string.live_course)
                                bottom_text_view.text = String.format(context.getString(R.string.start_class), DateUtils.getFormatDate(entity.start_time))
                            } else {
                                course_text.text = context.getString(R.string.video_course)
                                bottom_text_view.text = String.format(context.getString(R.string.start_class), DateUtils.getFormatDate(entity.start_time))
                            }
                        }
                        // in progress
                        2 -> {
                            course_text.setTextColor(ContextCompat.getColor(context, R.color.color_d22048))
                            course_status_icon.visibility = View.VISIBLE
                            if (entity.type == 1) {
                                course_status_icon.setImageResource(R.drawable.course_live_icon)
                                course_text.text = context.getString(R.string.live_in)
                                // The online count is placed in front of the course_watch string,
                                // with nothing between them.
                                bottom_text_view.text = entity.online.toString() + context.getString(R.string.course_watch)
                            } else {
                                course_status_icon.setImageResource(R.drawable.course_play_icon)
                                course_text.text = context.getString(R.string.class_begin)
                                // This parses end_time with the full seconds pattern, so a
                                // differently shaped string makes the parse throw here during
                                // binding.
                                bottom_text_view.text = DateUtils.getCourseCountDownStyleView(context, entity.end_time)
                                if (entity.schedule > 0) {
                                    course_progress_view.visibility = View.VISIBLE
                                    // The course_progress resource is formatted with schedule, and
                                    // a literal percent sign is appended after it.
                                    val progressValue = String.format(context.getString(R.string.course_progress), entity.schedule)
                                    course_progress_view.text = "$progressValue%"
                                } else {
                                    course_progress_view.visibility = View.GONE
                                }
                            }

                        }

                    }

                }

            }
        }
    }
}
