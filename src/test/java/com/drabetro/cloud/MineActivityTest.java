/*
 * Checks that MineActivity picks its container fragment from the template setting. A value of 5
 * gives MineTemplateFragment, and 4 gives MineDefaultFragment.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;

import com.drabetro.cloud.activities.MineActivity;
import com.drabetro.cloud.fragments.MineDefaultFragment;
import com.drabetro.cloud.fragments.MineTemplateFragment;
import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineActivityTest extends ScreenTest {
    private Object fragmentFor(int template) {
        // The template is saved before the activity is set up, so the new activity sees it.
        settings.saveKey("template", template);
        return Robolectric.setupActivity(MineActivity.class).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void templateNumberPicksTheFragment() {
        assertTrue(fragmentFor(5) instanceof MineTemplateFragment);
        assertTrue(fragmentFor(4) instanceof MineDefaultFragment);
    }
}
