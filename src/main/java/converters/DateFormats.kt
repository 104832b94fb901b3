package converters

import android.net.Uri
import androidx.room.TypeConverter

/**
 * Room type converter for AppDatabase: a Uri is stored as its string form and parsed back.
 */
class DateFormats {
    @TypeConverter
    fun fromUri(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    fun uriFromString(value: String?): Uri? = value?.let { Uri.parse(it) }
}
