/*
 * Extends BaseActivity with a touch listener that consumes every touch, a way to cancel an
 * OpenCmsClient request that tolerates null, and a title that also fills the title_middle view.
 */
package com.drabetro.cloud.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.xjmty.wlmqrmt.R;

public abstract class BaseFragmentActivity extends BaseActivity implements View.OnTouchListener {

    /** Consumes the touch, so a view using this listener keeps touches from the page below. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancel();
        }
    }

    /** The title bar's middle text follows the activity title. */
    @Override
    public void setTitle(CharSequence title) {
        // findViewById returns null when title_middle is missing from the layout, so setTitle
        // needs a layout that has it.
        super.setTitle(title);
        ((TextView) findViewById(R.id.title_middle)).setText(title);
    }
}
