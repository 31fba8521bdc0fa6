package com.drabetro.cloud.base;

import android.app.Application;

import com.drabetro.cloud.aid.FlutterEngineCaches;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CloudApplication extends Application {
    private static CloudApplication instance;

    public static CloudApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FlutterEngineCaches.init(this);
    }
}
