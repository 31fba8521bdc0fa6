/*
 * Opens LeaderDetailsActivity on items whose id is reused in contentid, trsurl and leaderName. The
 * tests check the special page in LinkWebFragment's web view, the title, the shared text, back
 * steps through web history, the poster dialog and the no-data state. Ids 1, 2 and 3 lead to the
 * three different outcomes that the tests assert.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.drabetro.cloud.activities.LeaderDetailsActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.LinkWebFragment;
import com.google.gson.Gson;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class LeaderDetailsActivityTest extends ScreenTest {
    private LeaderDetailsActivity open(int id, int posterId) {
        // A non-zero poster_id makes the screen show the poster dialog. Id 1 passes 0 and expects
        // no dialog.
        NewItem item = new Gson().fromJson("{contentid:'" + id + "',trsurl:'leader/" + id + "',leaderName:'领导" + id + "',poster_id:" + posterId + "}", NewItem.class);
        LeaderDetailsActivity activity = Robolectric.buildActivity(LeaderDetailsActivity.class,
                new Intent(app, LeaderDetailsActivity.class).putExtra("newItem", item)).setup().get();
        settle();
        return activity;
    }

    private static String shareText(LeaderDetailsActivity activity) {
        activity.findViewById(R.id.title_right).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, and the chooser's wrapped intent carries the text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsSpecialSharesItAndStepsBackThroughHistory() {
        LeaderDetailsActivity activity = open(1, 0);
        WebView webView = ((LinkWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.link_frame)).getWebView();
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://localhost:8090/page/1", web.getLastLoadedUrl());
        assertEquals("领导1报道集", text(activity.getWindow().getDecorView(), R.id.title_middle));
        // The shared text is the title, a space, and the page address with the item's trsurl as a
        // query.
        assertEquals("领导1报道集 http://localhost:8090/page/1?trsurl=leader/1", shareText(activity));
        assertNull(ShadowDialog.getLatestDialog());

        // Two history entries plus the load callbacks stand for a step from page 1 to page 102,
        // which makes close_text visible.
        web.pushEntryToHistory("http://localhost:8090/page/1");
        web.pushEntryToHistory("http://localhost:8090/page/102");
        web.performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("http://localhost:8090/page/102");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_text).getVisibility());
        activity.findViewById(R.id.title_left).performClick();
        // The first back tap goes back one page instead of finishing, which leaves no history. The
        // second tap then finishes the activity.
        assertFalse(activity.isFinishing() || webView.canGoBack());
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
        assertEquals(activity.getString(R.string.no_data), loadingText(activity));
        // No web fragment is added when there is no content.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.link_frame));
        // Started without the newItem extra, the activity finishes at once.
        assertTrue(Robolectric.setupActivity(LeaderDetailsActivity.class).isFinishing());
    }
}
