// Stand-in for Flutter's method channel (the Flutter engine is not rebuilt here): a call is handed
// to the engine, which keeps it.
package io.flutter.plugin.common;

import java.util.AbstractMap;

import io.flutter.embedding.engine.FlutterEngine;

public class MethodChannel {
    private final FlutterEngine engine;

    public MethodChannel(FlutterEngine engine, String name) {
        this.engine = engine;
    }

    public void invokeMethod(String method, Object arguments) {
        engine.received.add(new AbstractMap.SimpleEntry<>(method, arguments));
    }
}
