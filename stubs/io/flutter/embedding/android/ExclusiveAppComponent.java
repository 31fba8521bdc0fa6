// Stand-in for the Flutter embedding (the Flutter engine is not rebuilt here).
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
