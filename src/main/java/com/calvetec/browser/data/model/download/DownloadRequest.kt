/*
 * Holds a download's referrer, user agent, default extension and scoped-storage flag, and flattens
 * them to a Parcel so a DownloadFile can embed it.
 */
package com.calvetec.browser.data.model.download

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class DownloadRequest(val referrer: String?, val userAgent: String?, val defaultExt: String?, var isScopedStorageMode: Boolean = false) : android.os.Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(referrer)
        dest.writeString(userAgent)
        dest.writeString(defaultExt)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        dest.writeInt(if (isScopedStorageMode) 1 else 0)
    }

    class Creator : android.os.Parcelable.Creator<DownloadRequest> {
        override fun createFromParcel(source: android.os.Parcel): DownloadRequest {
            // The three strings are read in write order, so reordering only one method would swap
            // the fields silently.
            return DownloadRequest(source.readString(), source.readString(), source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DownloadRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DownloadRequest> = Creator()
    }
}
