/*
 * Base of the tab, bookmark, history and note records, with Parcelable support so a record can be
 * passed between Android components. CREATOR must read the fields in exactly the order
 * writeToParcel writes them. Equality and hashing depend only on the URL.
 */
package app.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRecord implements Parcelable {
    public static final Parcelable.Creator<BaseRecord> CREATOR = new Parcelable.Creator<BaseRecord>() {

        @Override
        public BaseRecord createFromParcel(Parcel source) {
            BaseRecord record = new BaseRecord();
            // Reads follow writeToParcel's order: recordId, title, url, lastUsed, iconPath,
            // subtitle, size, selected. Reordering any one of them shifts every field after it.
            record.recordId = source.readLong();
            record.title = source.readString();
            record.url = source.readString();
            record.lastUsed = source.readLong();
            record.iconPath = source.readString();
            record.subtitle = source.readString();
            record.size = Long.valueOf(source.readLong());
            record.selected = source.readByte() != 0;
            return record;
        }

        @Override
        public BaseRecord[] newArray(int size) {
            return new BaseRecord[size];
        }
    };
    public long lastUsed;
    public String iconPath;
    public String title;
    public String subtitle;
    public String url;
    public long recordId;
    /**
     * This field is boxed, but writeToParcel unboxes it, so it must be set before the record is
     * parceled.
     */
    public Long size;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseRecord)) {
            return false;
        }
        // Two records with the same url are equal even if their ids or titles differ; the url of
        // this record must be non-null.
        return this.url.equals(((BaseRecord) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordId);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeLong(this.lastUsed);
        dest.writeString(this.iconPath);
        dest.writeString(this.subtitle);
        dest.writeLong(this.size.longValue());
        // The boolean is sent as one byte, 1 for true and 0 for false, and is read back as != 0.
        dest.writeByte(this.selected ? (byte) 1 : 0);
    }
}
