/*
 * Base for the Robolectric screen tests. It gives each test the application, its XmlUtils
 * settings, and a CmsServer started at the server_url string before every test. It also provides
 * helpers to wait out async work, drag a view and read texts.
 */
package com.drabetro.cloud;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.xjmty.wlmqrmt.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import cms.CmsServer;

/** Runs against the stub server on the configured address. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final XmlUtils settings = XmlUtils.getInstance(app);

    @Before
    public void startServer() {
        CmsServer.start(app.getString(R.string.server_url));
    }

    /**
     * Each of the 80 rounds advances the main looper by 30 ms and sleeps for 25 ms. That gives
     * about 2.4 s of looper time and 2 s of real time, so io-thread requests can finish and their
     * posted results can run.
     */
    public static void settle() {
        for (int i = 0; i < 80; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            LockSupport.parkNanos(25_000_000);
        }
    }

    static void drag(View view, float dy) {
        // Touches down at y 200, then moves and lifts at 200 plus dy, 10 ms apart. A negative dy
        // moves the finger up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    static String loadingText(Activity activity) {
        // Child 1 is LoadingView's message text, the view added after the spinner.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.loading_view)).getChildAt(1)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
