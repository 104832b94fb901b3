package search

import android.content.Context
import android.net.Uri
import analytics.AppFonts

/**
 * Builds the address of a web search for typed text, on the engine chosen in settings (preference
 * "default_search_engine": GOOGLE, BING, YAHOO, DUCKDUCKGO or WIKI; Google when unset).
 */
object SearchUrlBuilder {
    @JvmStatic
    fun buildSearchUrl(context: Context, query: String): String {
        val prefix = when (AppFonts.getString(context, "default_search_engine")) {
            "BING" -> "https://www.bing.com/search?q="
            "YAHOO" -> "https://search.yahoo.com/search?p="
            "DUCKDUCKGO" -> "https://duckduckgo.com/?q="
            "WIKI" -> "https://en.wikipedia.org/w/index.php?search="
            else -> "https://www.google.com/search?q="
        }
        return prefix + Uri.encode(query)
    }

    /** The same address, under the name the home screen uses. */
    @JvmStatic
    fun build(context: Context, query: String): String = buildSearchUrl(context, query)
}
