// Stand-in for the Flutter embedding (the Flutter engine is not rebuilt here).
package io.flutter.embedding.android

interface ExclusiveAppComponent<T> {
    fun detachFromFlutterEngine()

    fun getAppComponent(): T
}

/**
 * Has only texture, unlike Flutter's RenderMode, which also has surface and image.
 */
enum class RenderMode { texture }
