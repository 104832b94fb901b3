package utils

import java.util.Locale

/**
 * Formats a byte count with binary units, for example 500 gives "500 B", 2048 gives "2.0 KB" and
 * 1572864 gives "1.5 MB". Above 100 of a unit the decimal is dropped ("150 MB").
 */
object FileSizeFormatter {
    @JvmStatic
    fun formatSize(size: Long): String {
        val kb = 1024L
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            size >= gb -> String.format(Locale.getDefault(), "%.1f GB", size.toFloat() / gb)
            size >= mb -> scaled(size.toFloat() / mb, "MB")
            size >= kb -> scaled(size.toFloat() / kb, "KB")
            else -> String.format(Locale.getDefault(), "%d B", size)
        }
    }

    private fun scaled(value: Float, unit: String): String =
        if (value > 100) String.format(Locale.getDefault(), "%.0f %s", value, unit)
        else String.format(Locale.getDefault(), "%.1f %s", value, unit)
}
