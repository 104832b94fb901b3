/*
 * Holds a request's cookie, user agent, file name and overwrite flag, and parcels them in
 * declaration order with the flag stored as an int. FileMetadata.resolve sends the cookie field as
 * the referrer header.
 */
package app.transfer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class RequestOptions(
    val cookie: String?,
    val userAgent: String?,
    val fileName: String?,
    var overwrite: Boolean,
) : Parcelable {
    /**
     * Only a user agent is set: no cookie or file name, and overwrite is off.
     */
    constructor(userAgent: String?) : this(null, userAgent, null, false)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cookie)
        out.writeString(userAgent)
        out.writeString(fileName)
        out.writeInt(if (overwrite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RequestOptions> {
        override fun newArray(size: Int) = arrayOfNulls<RequestOptions>(size)
        /**
         * Any nonzero int reads back as true; all three strings may be null.
         */
        override fun createFromParcel(parcel: Parcel) = RequestOptions(
            cookie = parcel.readString(),
            userAgent = parcel.readString(),
            fileName = parcel.readString(),
            overwrite = parcel.readInt() != 0
        )
    }
}
