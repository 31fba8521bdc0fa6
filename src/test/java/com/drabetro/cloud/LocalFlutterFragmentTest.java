/*
 * Hosts LocalFlutterFragment in a bare FragmentActivity and checks the method calls recorded by
 * the cached Flutter engine. It covers the init arguments, refreshHomeUI on resume, and
 * refreshToken after login and logout events. The token, member id and phone come from the
 * XmlUtils settings. A guest token starts with guest-, and a member token starts with the member
 * id.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.LoginOutEntity;
import com.drabetro.cloud.fragments.LocalFlutterFragment;
import com.drabetro.cloud.listener.LoginType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.flutter.embedding.engine.FlutterEngineCache;

public class LocalFlutterFragmentTest extends ScreenTest {
    private ActivityController<FragmentActivity> host;
    private List<Map.Entry<String, Object>> calls;

    private void host() {
        LocalFlutterFragment fragment = new LocalFlutterFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", "法律服务");
        fragment.setArguments(arguments);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, and settle lets the token request answer before
        // calls are read.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        // This is read once, yet later calls still show up in it, as the resume and event checks
        // rely on.
        calls = FlutterEngineCache.getInstance().get("drabetro_one").received;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> last(String method) {
        assertEquals(method, calls.get(calls.size() - 1).getKey());
        // Fails if the newest call has another name, and throws if no call was made.
        return (Map<String, Object>) calls.get(calls.size() - 1).getValue();
    }

    @After
    public void closeHost() {
        // Needs host() to have run. A test that never hosts would hit a null controller here.
        host.destroy();
    }

    @Test
    public void guestFetchesTokenForInitAndAccountEventsRefreshIt() {
        host();
        Map<String, Object> init = last("init");
        assertEquals("法律服务", init.get("homePageTopTitle"));
        assertEquals("0", init.get("homePageTopStyle"));
        assertTrue(init.get("token").toString().startsWith("guest-"));
        // A fetched guest token is also saved under legal_token.
        assertEquals(init.get("token"), settings.getKeyStringValue("legal_token", ""));
        assertEquals("localhost:8090", init.get("domain"));
        assertEquals("10141", init.get("siteId"));
        assertEquals("false", init.get("enableSSL"));
        assertEquals("#D22048", init.get("themeColor"));
        // For a guest, the phone and member_id keys are left out entirely rather than sent empty.
        assertFalse(init.containsKey("phone") || init.containsKey("member_id"));
        host.pause().resume();
        last("refreshHomeUI");

        settings.saveKey("memberid", "m1");
        settings.saveKey("mobile", "13800000000");
        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN));
        settle();
        assertEquals("13800000000", last("refreshToken").get("phone"));
        assertEquals("m1", last("refreshToken").get("member_id"));
        assertTrue(last("refreshToken").get("token").toString().startsWith("m1-"));

        // The member id is cleared before logout so that the refetched token is a guest token.
        settings.saveKey("memberid", "");
        EventBus.getDefault().post(new LoginOutEntity());
        settle();
        assertNull(last("refreshToken").get("phone"));
        assertTrue(last("refreshToken").get("token").toString().startsWith("guest-"));
    }

    @Test
    public void storedTokenAndAccountGoIntoInit() {
        settings.saveKey("legal_token", "t1");
        settings.saveKey("memberid", "m2");
        settings.saveKey("mobile", "13900000000");
        host();
        // A stored token goes into init unchanged.
        assertEquals("t1", last("init").get("token"));
        assertEquals("13900000000", last("init").get("phone"));
        assertEquals("m2", last("init").get("member_id"));
        host.recreate();
        // After recreation the fragment holds exactly one child fragment, so recreation adds no
        // second child.
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size());
    }
}
