package app.model

import glyphs.IntUtils

/**
 *  A simple class to store details about a category
 */
data class MediaType(
    var image: Int,
    var title: String,
    var count: Int = 0,
    var mediaTypes: Int,
    var isNew: Boolean
) {
    /**
     * Covers every constructor field, matching data-class equals. Field order is fixed by the
     * 31-multiplier chain.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + count.hashCode()
        result = result * 31 + IntUtils.hashCodeOf(mediaTypes)
        return result * 31 + if (isNew) 1 else 0
    }

    override fun toString(): String {
        // mediaTypes is formatted through a helper rather than printed raw.
        return "MediaType(image=$image, title=$title, count=$count, mediaTypes=${androidx.constraintlayout.core.parser.a_2.c(mediaTypes)}, isNew=$isNew)"
    }
}
