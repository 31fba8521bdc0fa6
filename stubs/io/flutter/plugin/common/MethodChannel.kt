// Stand-in for Flutter's method channel (the Flutter engine is not rebuilt here): a call is handed
// to the engine, which keeps it.
package io.flutter.plugin.common

import io.flutter.embedding.engine.FlutterEngine
import java.util.AbstractMap

/**
 * The name is ignored, so one engine's calls from every channel share one list.
 */
class MethodChannel(private val engine: FlutterEngine, name: String) {
    fun invokeMethod(method: String, arguments: Any?) {
        engine.received.add(AbstractMap.SimpleEntry(method, arguments))
    }
}
