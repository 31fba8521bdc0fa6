// Stand-in for the Flutter engine and its cache (not rebuilt here): the engine runs no Dart code,
// and keeps each method-channel call sent to it, method and arguments, as received, for a run to read.
package io.flutter.embedding.engine

import android.content.Context

/**
 * The context is ignored; Flutter's engine uses it to load its native library and assets.
 */
class FlutterEngine(context: Context) {
    @JvmField
    val received = ArrayList<Map.Entry<String, Any?>>()
}

class FlutterEngineCache {
    private val engines = HashMap<String, FlutterEngine>()

    fun put(engineId: String, engine: FlutterEngine) {
        engines[engineId] = engine
    }

    fun get(engineId: String?) = engines[engineId]

    companion object {
        @JvmStatic
        val instance = FlutterEngineCache()
    }
}
