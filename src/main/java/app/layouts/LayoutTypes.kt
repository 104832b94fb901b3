package app.layouts

/**
 * The native ad layout types: large, small image, new, custom, vertical and compact, numbered 1 to
 * 6 as the ad configuration gives them.
 */
object LayoutTypes {
    const val LARGE = 1
    const val SMALL_IMAGE = 2
    const val NEW = 3
    const val CUSTOM = 4
    const val VERTICAL = 5
    const val COMPACT = 6

    /** The index (0..5) of a layout type; -1 for an unknown type. */
    @JvmStatic
    fun indexOf(layoutType: Int): Int =
        if (layoutType in LARGE..COMPACT) layoutType - 1 else -1
}
