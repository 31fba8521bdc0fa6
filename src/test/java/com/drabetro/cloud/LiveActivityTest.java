/*
 * Drives LiveActivity's paged list against the stub server. It covers the first page, a failing
 * and then a succeeding load-more, the end of the data, opening a row, pull-to-refresh, and a
 * retry after a failed first load.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.activities.LeaderDetailsActivity;
import com.drabetro.cloud.activities.LiveActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cms.CmsServer;

public class LiveActivityTest extends ScreenTest {
    @Test
    public void pagesLiveItemsAndOpensTappedRow() {
        LiveActivity activity = Robolectric.setupActivity(LiveActivity.class);
        settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        LoadingView loadingView = activity.findViewById(R.id.loading_view);
        View refreshLayout = activity.findViewById(R.id.smart_refresh_layout);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the last row lets the upward drag trigger load-more. Stopping the server
        // makes that first attempt fail.
        list.scrollToPosition(19);
        settle();
        CmsServer.stop();
        // A negative dy drags upward for load-more, and the later positive one pulls down to
        // refresh.
        drag(refreshLayout, -300);
        settle();
        startServer();
        drag(refreshLayout, -300);
        // LoadingView's mark serves as the busy flag, and it is already set before the answer
        // arrives.
        assertTrue(loadingView.isLoading());
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        activity.onLoadMore(null);
        settle();
        drag(refreshLayout, -300);
        // After the page that onLoadMore fetched, a further drag leaves the mark false.
        assertFalse(loadingView.isLoading());

        list.scrollToPosition(20);
        settle();
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Position 20, the 21st row, opens the item with contentid 21.
        assertEquals("21", ((NewItem) next.getSerializableExtra("newItem")).getContentid());

        list.scrollToPosition(0);
        settle();
        drag(refreshLayout, 300);
        settle();
        // Refresh replaces the 21 rows with a fresh first page of 20.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstLoadShowsRetry() {
        CmsServer.stop();
        LiveActivity activity = Robolectric.setupActivity(LiveActivity.class);
        settle();
        LoadingView loadingView = activity.findViewById(R.id.loading_view);
        assertEquals(activity.getString(R.string.load_failed), loadingText(activity));

        startServer();
        // Child 1 is LoadingView's message, which is clickable in the failed state. Once the
        // server is back, the click reloads.
        loadingView.getChildAt(1).performClick();
        settle();
        assertEquals(View.GONE, loadingView.getVisibility());
        assertEquals(20, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
