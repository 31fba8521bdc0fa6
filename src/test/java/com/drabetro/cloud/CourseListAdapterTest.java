/*
 * Checks how CourseListAdapter labels a course row from its status, type, viewer count and
 * progress. It also checks how DateUtils words count-downs and handles times it cannot parse. The
 * count-down texts are relative to the clock at run time.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.curriculum.CourseListAdapter;
import com.drabetro.cloud.curriculum.CourseListItem;
import com.drabetro.cloud.curriculum.DateUtils;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class CourseListAdapterTest extends ScreenTest {
    private static String inHours(double hours) {
        // Uses the same pattern as the row's fixed start time. An input of 1.5 hours adds
        // 5,400,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (long) (hours * 3600_000)));
    }

    private View row(int status, int type, int online, int schedule) {
        // Each row gets a fresh adapter holding a single item at position 0, so rows never share
        // state.
        CourseListAdapter adapter = new CourseListAdapter(app);
        adapter.addList(Collections.singletonList(new CourseListItem(null, "课程", status, type, "2026-12-20 10:30:15", inHours(1.5), online, schedule)));
        RecyclerViewWithHeaderFooter.ViewHolder<CourseListItem> holder = adapter.createViewHolder(new RecyclerView(app), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void rowsFollowStatusAndType() {
        View live = row(1, 1, 0, 0);
        assertEquals("直播课", text(live, R.id.course_text));
        // The start time is shown to the minute, so 10:30:15 becomes 10:30.
        assertEquals("2026-12-20 10:30 开课", text(live, R.id.bottom_text_view));
        assertEquals(View.GONE, live.findViewById(R.id.course_status_icon).getVisibility());
        assertEquals("视频课", text(row(1, 2, 0, 0), R.id.course_text));

        View living = row(2, 1, 35, 0);
        assertEquals("直播中", text(living, R.id.course_text));
        assertEquals("35人在看", text(living, R.id.bottom_text_view));
        assertEquals(R.drawable.course_live_icon, shadowOf(((ImageView) living.findViewById(R.id.course_status_icon)).getDrawable()).getCreatedFromResId());

        View playing = row(2, 2, 0, 40);
        assertEquals("已开课", text(playing, R.id.course_text));
        // The end is 1.5 hours away, and the text reads 2 hours.
        assertEquals("2小时后结束", text(playing, R.id.bottom_text_view));
        assertEquals("已学40%", text(playing, R.id.course_progress_view));
        // A schedule of 0 hides the progress text.
        assertEquals(View.GONE, row(2, 2, 0, 0).findViewById(R.id.course_progress_view).getVisibility());
    }

    @Test
    public void countDownAndTimeParsing() {
        assertEquals("1天后结束", DateUtils.INSTANCE.getCourseCountDownStyleView(app, inHours(30)));
        String later = inHours(50);
        // An end 30 hours away reads as 1 day. At 50 hours the text falls back to the full end
        // time, followed by a space and the end word.
        assertEquals(later + " 结束", DateUtils.INSTANCE.getCourseCountDownStyleView(app, later));
        long now = System.currentTimeMillis();
        // Both a null and a date in another pattern yield a time no earlier than the moment taken
        // just before.
        assertTrue(DateUtils.INSTANCE.getTime(null) >= now && DateUtils.INSTANCE.getTime("12/20/2026") >= now);
    }
}
