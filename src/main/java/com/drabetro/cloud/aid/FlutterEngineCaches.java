package com.drabetro.cloud.aid;

import android.content.Context;

import java.util.HashMap;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Flutter engines warmed up at start. A menu without its own engine uses "drabetro_one".
 */
public class FlutterEngineCaches {
    /** Menu id to engine id. */
    public static final HashMap<Integer, String> engineHashMap = new HashMap<>();

    public static void init(Context context) {
        FlutterEngineCache.getInstance().put("drabetro_one", new FlutterEngine(context));
    }
}
