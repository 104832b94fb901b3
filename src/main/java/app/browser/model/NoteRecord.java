/*
 * Note record that parcels the base fields followed by noteText. Its creator and writeToParcel
 * repeat the base field order themselves, so both must change together with BaseRecord.
 */
package app.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoteRecord extends BaseRecord {
    public static final Parcelable.Creator<NoteRecord> CREATOR = new Parcelable.Creator<NoteRecord>() {

        @Override
        public NoteRecord createFromParcel(Parcel source) {
            NoteRecord record = new NoteRecord();
            record.recordId = source.readLong();
            record.title = source.readString();
            record.url = source.readString();
            record.lastUsed = source.readLong();
            record.iconPath = source.readString();
            record.subtitle = source.readString();
            record.size = Long.valueOf(source.readLong());
            record.selected = source.readByte() != 0;
            // noteText is the only note field sent, read right after the selected byte.
            record.noteText = source.readString();
            return record;
        }

        @Override
        public NoteRecord[] newArray(int size) {
            return new NoteRecord[size];
        }
    };
    public String noteText;
    /**
     * pinnedNote is not parceled, so it is false after a round trip.
     */
    public boolean pinnedNote;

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
        dest.writeString(this.noteText);
    }
}
