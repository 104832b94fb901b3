/*
 * Parcels a url with its request options and an optional record. It calls their own write and
 * create methods, so all three share one Parcel in sequence.
 */
package app.transfer

import android.os.Parcel
import android.os.Parcelable

class DownloadRequest(
    val url: String,
    val request: RequestOptions,
    val record: DownloadRecord?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(url)
        request.writeToParcel(out, flags)
        // An int flag comes before the record: 1 means one follows, 0 means none. The run block
        // returns Unit, so the elvis branch runs only when record is null.
        record?.run {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DownloadRequest> {
        override fun newArray(size: Int) = arrayOfNulls<DownloadRequest>(size)
        override fun createFromParcel(parcel: Parcel) = DownloadRequest(
            requireNotNull(parcel.readString()),
            RequestOptions.createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // The flag is tested for nonzero, matching the 1 written above.
                DownloadRecord.createFromParcel(parcel)
            } else null
        )
    }
}
