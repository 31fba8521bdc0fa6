package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        settle();
        drag(activity.findViewById(R.id.smart_refresh_layout), -300);
        assertTrue(loadingView.isLoading());
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        drag(activity.findViewById(R.id.smart_refresh_layout), -300);
        assertFalse("no load after the last page", loadingView.isLoading());

        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((NewItem) next.getSerializableExtra("newItem")).getContentid());
    }

    @Test
    public void failedFirstLoadShowsRetry() throws Exception {
        CmsServer.stop();
        LiveActivity activity = Robolectric.setupActivity(LiveActivity.class);
        settle();
        LoadingView loadingView = activity.findViewById(R.id.loading_view);
        TextView message = (TextView) loadingView.getChildAt(1);
        assertEquals(activity.getString(R.string.load_failed), message.getText().toString());

        startServer();
        message.performClick();
        settle();
        assertEquals(View.GONE, loadingView.getVisibility());
        assertEquals(20, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
