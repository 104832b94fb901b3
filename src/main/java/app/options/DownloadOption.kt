package app.options

/**
 * One choice in a grid of options: its label, an optional icon (0 for none) and, for filter
 * choices, the key it stands for.
 */
class DownloadOption(@JvmField val title: String, @JvmField val icon: Int, @JvmField val key: String? = null)
