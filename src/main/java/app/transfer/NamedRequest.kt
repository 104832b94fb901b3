/*
 * Parcels a url, an optional and mutable name, and request options. The options are appended last
 * through their own writeToParcel.
 */
package app.transfer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class NamedRequest(val url: String, var name: String?, val request: RequestOptions) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(name)
        request.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<NamedRequest> {
        /**
         * Reads in the write order; the name may come back null, but a null url throws.
         */
        override fun createFromParcel(parcel: Parcel) = NamedRequest(
            requireNotNull(parcel.readString()),
            parcel.readString(),
            RequestOptions.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<NamedRequest>(size)
    }
}
