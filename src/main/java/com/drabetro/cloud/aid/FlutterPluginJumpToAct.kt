/*
 * Wraps one MethodChannel on a given engine. Calls made before registerWith, or after registering
 * with a null engine, are dropped without error.
 */
package com.drabetro.cloud.aid

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The method channel between the app and the legal-aid Flutter page. */
class FlutterPluginJumpToAct(activity: Activity, type: Int) {
    private var channel: MethodChannel? = null

    fun registerWith(engine: FlutterEngine?) {
        channel = engine?.let { MethodChannel(it, "com.drabetro.cloud/legal_aid") }
    }

    fun invoke(method: String, arguments: Any?) {
        channel?.invokeMethod(method, arguments)
    }
}
