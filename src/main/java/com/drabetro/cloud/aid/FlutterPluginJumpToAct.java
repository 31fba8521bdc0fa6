package com.drabetro.cloud.aid;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The method channel between the app and the legal-aid Flutter page.
 */
public class FlutterPluginJumpToAct {
    private static final String CHANNEL = "com.drabetro.cloud/legal_aid";
    private MethodChannel channel;

    public FlutterPluginJumpToAct(Activity activity, int type) {
    }

    public void registerWith(FlutterEngine engine) {
        if (engine != null) {
            channel = new MethodChannel(engine, CHANNEL);
        }
    }

    public void invoke(String method, Object arguments) {
        if (channel != null) {
            channel.invokeMethod(method, arguments);
        }
    }
}
