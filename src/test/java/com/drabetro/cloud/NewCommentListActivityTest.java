/*
 * Drives NewCommentListActitivy with comments seeded through CommentService under a topic source
 * id. The tests cover the hot and new sections and their paging, a missing id, writing through
 * ReplyCommentActivity with an unsent draft kept, and voting. The list is a PullToRefreshListView
 * whose adapter comes wrapped in a HeaderViewListAdapter. The helpers unwrap both to reach the
 * plain ListView and CommentListAdapter.
 */
package com.drabetro.cloud;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.activities.NewCommentListActitivy;
import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.adapters.CommentListAdapter;
import com.sohu.cyan.android.sdk.CommentService;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class NewCommentListActivityTest extends ScreenTest {
    private NewCommentListActitivy open(String topicSourceId) {
        Intent intent = new Intent(app, NewCommentListActitivy.class).putExtra("topicSourceId", topicSourceId).putExtra("title", "评论");
        NewCommentListActitivy activity = Robolectric.buildActivity(NewCommentListActitivy.class, intent).setup().get();
        settle();
        return activity;
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.comment_floor_listview)).getRefreshableView();
    }

    private static CommentListAdapter adapter(Activity activity) {
        return (CommentListAdapter) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    /**
     * Taps the write bar and builds ReplyCommentActivity from the intent that the tap started. It
     * types the text, then sends or backs out, and hands the reply's result to the list as an
     * activity result would. It returns the launch intent so its extras can be checked.
     */
    private static Intent reply(Activity list, String text, boolean send) {
        list.findViewById(R.id.comment_floor_write_layout).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.reply_edit)).setText(text);
        if (send) {
            reply.findViewById(R.id.reply_send).performClick();
        } else {
            reply.onBackPressed();
        }
        shadowOf(list).receiveResult(intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        return intent;
    }

    @Test
    public void showsHotAndNewCommentsAndLoadsMoreAtTheEnd() {
        // With a page size of 20 and 25 comments, page 1 holds 评论25 down to 评论6 and page 2 holds
        // 评论5 to 评论1. Index 2 of page 2 is therefore 评论3, and the vote makes it hot.
        long topic = CommentService.loadTopic("paging", 20).topic_id;
        for (int i = 1; i <= 25; i++) {
            CommentService.submitComment(topic, "评论" + i, "作者");
        }
        CommentService.vote(topic, CommentService.loadComments(topic, 2, 20).comments.get(2).comment_id, true);
        NewCommentListActitivy activity = open("paging");
        CommentListAdapter adapter = adapter(activity);
        // The 23 entries are the hot heading, 评论3, the new heading and the 20 newest comments.
        assertEquals(23, adapter.getCount());
        assertEquals(activity.getString(R.string.hot_comments), adapter.getItem(0).content);
        assertEquals("评论3", adapter.getItem(1).content);
        assertEquals(activity.getString(R.string.new_comments), adapter.getItem(2).content);
        assertEquals("评论25", adapter.getItem(3).content);

        // Selecting the last entry, index 22, loads page 2. Five more entries make 28, ending in
        // 评论1.
        list(activity).setSelection(22);
        shadowOf(getMainLooper()).idle();
        assertEquals(28, adapter.getCount());
        assertEquals("评论1", adapter.getItem(27).content);
    }

    @Test
    public void withoutSourceIdLoadsNothing() {
        NewCommentListActitivy activity = open(null);
        assertEquals(activity.getString(R.string.article_parameter_wrong), getTextOfLatestToast());
        // Only two entries remain, so no comments were loaded.
        assertEquals(2, adapter(activity).getCount());
    }

    @Test
    public void writesACommentAndKeepsAnUnsentDraft() {
        settings.saveKey("can_comment", false);
        open("write").findViewById(R.id.comment_floor_write_layout).performClick();
        // With can_comment false, the write bar only shows the notcomment toast.
        assertEquals(app.getString(R.string.notcomment), getTextOfLatestToast());

        settings.saveKey("can_comment", true);
        NewCommentListActitivy activity = open("write");
        // The reply screen gets the topic id loaded for write. A blank text is refused with the
        // comment_empty toast.
        assertEquals(CommentService.loadTopic("write", 1).topic_id, reply(activity, " ", true).getLongExtra("topic_id", 0));
        assertEquals(app.getString(R.string.comment_empty), getTextOfLatestToast());
        reply(activity, "新评论", true);
        // The sent comment appears at position 1, straight after the first heading.
        assertEquals("新评论", adapter(activity).getItem(1).content);

        reply(activity, "草稿", false);
        // Backing out with text keeps that text as a draft, shown after the comment_draft prefix.
        assertEquals(app.getString(R.string.comment_draft) + "草稿", text(activity.getWindow().getDecorView(), R.id.comment_desc));
        // The next reply screen opens with the draft as an extra, whatever that reply then does.
        assertEquals("草稿", reply(activity, "", false).getCharSequenceExtra("draft").toString());
    }

    @Test
    public void aVoteCountsOnceAndShowsAsThisUsersAfterReload() {
        CommentService.submitComment(CommentService.loadTopic("vote", 20).topic_id, "好", "作者");
        TextView support = list(open("vote")).getChildAt(1).findViewById(R.id.comment_support);
        support.performClick();
        support.performClick();

        support = list(open("vote")).getChildAt(1).findViewById(R.id.comment_support);
        // Reopening shows a count of 1, so the second tap added no vote. The theme colour marks
        // the vote as this user's.
        assertEquals("赞 1", support.getText().toString());
        assertEquals(app.getColor(R.color.theme_color), support.getCurrentTextColor());
    }
}
