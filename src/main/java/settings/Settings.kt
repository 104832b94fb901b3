package settings

import android.content.Context
import analytics.AppFonts

/**
 * The search-engine setting: the engine in use for this run and its saved form, preference
 * "default_search_engine" (GOOGLE, BING, YAHOO, DUCKDUCKGO or WIKI), which search URLs are built
 * from.
 */
object Settings {
    class EngineConfig {
        /** The engine's name as stored; null until one is chosen in this run. */
        var name: String? = null

        fun setEngine(engine: String) {
            name = engine
        }
    }

    private val engineConfig = EngineConfig()

    @JvmStatic
    fun getEngineConfig(): EngineConfig = engineConfig

    /** Stores the config's engine; a config with no engine chosen leaves the saved one as it is. */
    @JvmStatic
    fun save(context: Context, config: EngineConfig) {
        val engine = config.name ?: return
        AppFonts.putString(context, "default_search_engine", engine)
    }
}
