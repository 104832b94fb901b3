package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats of stored times (milliseconds since the epoch) for display. */
object DateFormats {
    /** The time in the device's time zone, e.g. format(t, "dd/MM/yyyy") gives "16/12/2026". */
    @JvmStatic
    fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
