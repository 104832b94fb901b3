/*
 * Gson model for one trends item with four nullable strings, compared and hashed field by field,
 * so two parsed items with the same values are equal.
 */
package app.model

import com.google.gson.annotations.SerializedName

class TrendsResponse {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("link")
    var link: String? = null

    /**
     * Gson maps the JSON key source_image onto this property.
     */
    @SerializedName("source_image")
    var sourceImage:String? = null

    override fun toString(): String {
        return "TrendsResponse(text=$text, source=$source, link=$link, source_image=$sourceImage)"
    }

    /**
     * Equality needs all four fields to match, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrendsResponse) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (link != other.link) {
            return false
        }
        if (sourceImage != other.sourceImage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an item whose four fields are all null hashes to 0.
        var result = text?.hashCode() ?: 0
        result = result * 31 + (source?.hashCode() ?: 0)
        result = result * 31 + (link?.hashCode() ?: 0)
        return result * 31 + (sourceImage?.hashCode() ?: 0)
    }

}
