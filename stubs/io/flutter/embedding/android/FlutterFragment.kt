// Stand-in for the Flutter embedding (the Flutter engine is not rebuilt here): a fragment with an
// empty view that attaches to a cached engine.
package io.flutter.embedding.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

open class FlutterFragment : Fragment() {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val engineId = requireArguments().getString("cached_engine_id")
        flutterEngine = FlutterEngineCache.instance.get(engineId)
                ?: throw IllegalStateException("The cached engine $engineId does not exist")
    }

    /**
     * Gives an empty view, unlike Flutter's, which shows the engine's output in a FlutterView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(context)

    class CachedEngineFragmentBuilder(engineId: String) {
        private val arguments = Bundle().apply { putString("cached_engine_id", engineId) }

        // The render mode is stored but never read.
        fun renderMode(renderMode: RenderMode) = apply { arguments.putString("render_mode", renderMode.name) }

        @Suppress("UNCHECKED_CAST")
        fun <T : FlutterFragment> build() = FlutterFragment().apply { arguments = this@CachedEngineFragmentBuilder.arguments } as T
    }

    companion object {
        @JvmStatic
        fun withCachedEngine(engineId: String) = CachedEngineFragmentBuilder(engineId)
    }
}
