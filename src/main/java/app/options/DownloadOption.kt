package app.options

/** One choice in a grid of options: its label and an optional icon (0 for none). */
class DownloadOption(@JvmField val title: String, @JvmField val icon: Int)
