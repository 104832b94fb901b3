/*
 * Carries a download's URL, optional file name and its DownloadRequest through an Android Parcel.
 * writeToParcel and the nested Creator must handle fields in the same order: url, name, then the
 * request.
 */
package com.calvetec.browser.data.model.download

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class DownloadFile(
    val url: String,
    var name: String?,
    val request: DownloadRequest
) : android.os.Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeParcelable(request, flags)
    }

    class Creator : android.os.Parcelable.Creator<DownloadFile> {
        /**
         * Reads fields back in the order writeToParcel wrote them; a null url or request in the
         * parcel makes the !! assertions throw NullPointerException.
         */
        override fun createFromParcel(source: android.os.Parcel): DownloadFile {
            return DownloadFile(
                source.readString()!!,
                source.readString(),
                source.readParcelable<DownloadRequest>(DownloadFile::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<DownloadFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DownloadFile> = Creator()
    }
}
