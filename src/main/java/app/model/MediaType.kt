/*
 * Data class for a media category; it replaces the generated hashCode and toString with
 * hand-written ones over all five properties.
 */
package app.model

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
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + count.hashCode()
        result = result * 31 + mediaTypes.hashCode()
        // isNew adds 1 when true and 0 when false.
        return result * 31 + if (isNew) 1 else 0
    }

    override fun toString(): String {
        return "MediaType(image=$image, title=$title, count=$count, mediaTypes=$mediaTypes, isNew=$isNew)"
    }
}
