/*
 * Carries a download's url, optional title and path, and length through a Parcel. The fields are
 * written and read in one fixed order that both sides must keep.
 */
package app.transfer

import android.os.Parcel
import android.os.Parcelable

class DownloadRecord(
    val url: String,
    val title: String?,
    val path: String?,
    val length: Long
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(title)
        out.writeString(path)
        out.writeLong(length)
    }

    companion object CREATOR : Parcelable.Creator<DownloadRecord> {
        /**
         * A null url in the parcel makes requireNotNull throw IllegalArgumentException; title and
         * path may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = DownloadRecord(
            url = requireNotNull(parcel.readString()),
            title = parcel.readString(),
            path = parcel.readString(),
            length = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<DownloadRecord?>(size)
    }
}
