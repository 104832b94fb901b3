/*
 * Bookmark record that parcels the base fields followed by pinned and timeMillis. The creator and
 * writeToParcel both spell out the base field order themselves rather than calling the parent. A
 * change to BaseRecord's layout therefore has to be copied here too.
 */
package app.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookmarkRecord extends BaseRecord {
    public static final Parcelable.Creator<BookmarkRecord> CREATOR = new Parcelable.Creator<BookmarkRecord>() {

        @Override
        public BookmarkRecord createFromParcel(Parcel source) {
            BookmarkRecord record = new BookmarkRecord();
            record.recordId = source.readLong();
            record.title = source.readString();
            record.url = source.readString();
            record.lastUsed = source.readLong();
            record.iconPath = source.readString();
            record.subtitle = source.readString();
            record.size = Long.valueOf(source.readLong());
            record.selected = source.readByte() != 0;
            // Bookmark fields come after the eight base fields: pinned as a 1/0 byte, then
            // timeMillis.
            record.pinned = source.readByte() != 0;
            record.timeMillis = source.readLong();
            return record;
        }

        @Override
        public BookmarkRecord[] newArray(int size) {
            return new BookmarkRecord[size];
        }
    };
    /**
     * archived and note are not written to the Parcel, so a rebuilt bookmark has archived false
     * and note null.
     */
    public boolean archived = false;
    public boolean pinned;
    public String note;
    public long timeMillis;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordId);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeLong(this.lastUsed);
        dest.writeString(this.iconPath);
        dest.writeString(this.subtitle);
        dest.writeLong(this.size.longValue());
        dest.writeByte(this.selected ? (byte) 1 : 0);
        dest.writeByte(this.pinned ? (byte) 1 : 0);
        dest.writeLong(this.timeMillis);
    }
}
