/*
 * Creates one FlutterEngine and stores it in FlutterEngineCache under a fixed id, so later screens
 * can reuse it.
 */
package com.drabetro.cloud.aid

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/** Flutter engines warmed up at start. */
object FlutterEngineCaches {
    /** Menu id to engine id. */
    val engineHashMap = HashMap<Int, String>()

    fun init(context: Context) = FlutterEngineCache.instance.put("drabetro_one", FlutterEngine(context))
}
