package com.drabetro.ctmediacloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;
import com.xjmty.wlmqrmt.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * CMS requests: each is an HTTP GET to the server address setting, answered with JSON.
 */
public class CTMediaCloudRequest {
    private static final CTMediaCloudRequest INSTANCE = new CTMediaCloudRequest();
    private final Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    private final Gson gson = new Gson();

    public static CTMediaCloudRequest getInstance() {
        return INSTANCE;
    }

    public <T> OpenCmsClient liveList(int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return get("live/list", clazz, subscriber, "page", page, "pagesize", pageSize);
    }

    public <T> OpenCmsClient requestSpecialListData(String trsurl, String contentid, String siteid, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return get("special", clazz, subscriber, "trsurl", trsurl, "contentid", contentid, "siteid", siteid);
    }

    public <T> OpenCmsClient getPoster(int posterId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return get("poster", clazz, subscriber, "id", posterId);
    }

    /** A token of the legal-aid service for this account; phone and member id are empty for a guest. */
    public <T> OpenCmsClient legalToken(String phone, String memberId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return get("legal/token", clazz, subscriber, "phone", phone, "memberid", memberId);
    }

    /** params are name, value pairs. */
    private <T> OpenCmsClient get(String path, Class<T> clazz, CmsSubscriber<T> subscriber, Object... params) {
        Uri.Builder uri = Uri.parse(subscriber.context.getString(R.string.server_url) + path).buildUpon();
        for (int i = 0; i < params.length; i += 2) {
            uri.appendQueryParameter((String) params[i], params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        return new OpenCmsClient(Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return gson.fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), clazz);
            }
        }).subscribeOn(Schedulers.io()).observeOn(mainThread)
                .subscribe(subscriber::onSuccess, e -> subscriber.onFailure(e.getMessage())));
    }
}
