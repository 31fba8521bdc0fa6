package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabetro.cloud.activities.LeaderDetailsActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.LinkWebFragment;
import com.google.gson.Gson;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class LeaderDetailsActivityTest extends ScreenTest {
    private LeaderDetailsActivity open(int id, int posterId) {
        NewItem item = new Gson().fromJson("{contentid:'" + id + "',trsurl:'leader/" + id + "',leaderName:'领导" + id
                + "',siteid:'10141',poster_id:" + posterId + "}", NewItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderDetailsActivity.class).putExtra("newItem", item);
        LeaderDetailsActivity activity = Robolectric.buildActivity(LeaderDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private String shareText(LeaderDetailsActivity activity) {
        activity.findViewById(R.id.title_right).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsSpecialSharesItAndStepsBackThroughHistory() {
        LeaderDetailsActivity activity = open(1, 0);
        LinkWebFragment fragment = (LinkWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.link_frame);
        WebView webView = fragment.getWebView();
        ShadowWebView shadowWeb = shadowOf(webView);
        assertEquals("http://localhost:8090/page/1", shadowWeb.getLastLoadedUrl());
        assertEquals("领导1报道集", ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
        assertTrue(shareText(activity).endsWith("/page/1?trsurl=leader/1"));
        assertNull("no poster for id 0", ShadowDialog.getLatestDialog());

        String report = "http://localhost:8090/page/102";
        shadowWeb.pushEntryToHistory("http://localhost:8090/page/1");
        shadowWeb.pushEntryToHistory(report);
        shadowWeb.performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(report);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_text).getVisibility());
        activity.findViewById(R.id.title_left).performClick();
        assertFalse(activity.isFinishing());
        assertFalse(webView.canGoBack());
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void posterShowsAndEmptyTitleFallsBackToLeaderName() {
        LeaderDetailsActivity activity = open(2, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shareText(activity).startsWith("领导2报道集 "));
    }

    @Test
    public void specialWithoutContentShowsNoData() {
        LeaderDetailsActivity activity = open(3, 0);
        TextView message = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.loading_view)).getChildAt(1);
        assertEquals(activity.getString(R.string.no_data), message.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.link_frame));
    }
}
