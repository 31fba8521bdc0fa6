package com.drabetro.cloud.aid;

import android.app.Activity;
import android.net.Uri;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.CloudApplication;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.JsonObject;
import com.xjmty.wlmqrmt.R;

import java.util.HashMap;

/** The legal-aid service's token and the messages sent to its Flutter page. */
public class LegalAidUtils {
    public interface TokenInterface {
        void refreshToken(String token);
    }

    /** Fetches a token for the signed-in account, stores it as "legal_token" and hands it on. */
    public static void getToken(Activity activity, TokenInterface tokenInterface) {
        AccountEntity account = AccountUtils.getAccountEntity(activity);
        CTMediaCloudRequest.getInstance().legalToken(account == null ? "" : account.mobile, account == null ? "" : account.memberid,
                JsonObject.class, new CmsSubscriber<JsonObject>(activity) {
                    @Override
                    public void onSuccess(JsonObject answer) {
                        String token = answer.get("token").getAsString();
                        XmlUtils.getInstance(activity).saveKey("legal_token", token);
                        tokenInterface.refreshToken(token);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    public static void refreshToken(FlutterPluginJumpToAct plugin, String phone, String memberId, String token) {
        if (plugin != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("member_id", memberId);
            map.put("token", token);
            plugin.invoke("refreshToken", map);
        }
    }

    public static void refreshHomeUI(FlutterPluginJumpToAct plugin) {
        if (plugin != null) {
            plugin.invoke("refreshHomeUI", null);
        }
    }

    /** The server's host and port. */
    public static String getDomain() {
        return Uri.parse(CloudApplication.getInstance().getString(R.string.server_url)).getEncodedAuthority();
    }

    public static boolean isHttps() {
        return CloudApplication.getInstance().getString(R.string.server_url).startsWith("https");
    }
}
