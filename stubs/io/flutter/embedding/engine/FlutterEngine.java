// Stand-in for the Flutter engine (not rebuilt here): it runs no Dart code, and keeps each
// method-channel call sent to it, method and arguments, as received, for a run to read.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
    public final List<Map.Entry<String, Object>> received = new ArrayList<>();

    public FlutterEngine(Context context) {
    }
}
