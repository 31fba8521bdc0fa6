// Stand-in for the Flutter embedding (the Flutter engine is not rebuilt here): a fragment with an
// empty view that attaches to a cached engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = requireArguments().getString("cached_engine_id");
        flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            throw new IllegalStateException("The cached engine " + engineId + " does not exist");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }

    public static class CachedEngineFragmentBuilder {
        private final Bundle arguments = new Bundle();

        CachedEngineFragmentBuilder(String engineId) {
            arguments.putString("cached_engine_id", engineId);
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            arguments.putString("render_mode", renderMode.name());
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(arguments);
            return (T) fragment;
        }
    }
}
