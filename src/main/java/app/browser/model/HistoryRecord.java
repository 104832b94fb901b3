/*
 * History record that parcels the base fields followed by lastVisited and label. Like the other
 * subclasses, it repeats the base read and write order itself instead of calling the parent, so
 * both halves must be kept in step by hand.
 */
package app.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class HistoryRecord extends BaseRecord {
    public static final Parcelable.Creator<HistoryRecord> CREATOR = new Parcelable.Creator<HistoryRecord>() {

        @Override
        public HistoryRecord createFromParcel(Parcel source) {
            HistoryRecord record = new HistoryRecord();
            record.recordId = source.readLong();
            record.title = source.readString();
            record.url = source.readString();
            record.lastUsed = source.readLong();
            record.iconPath = source.readString();
            record.subtitle = source.readString();
            record.size = Long.valueOf(source.readLong());
            record.selected = source.readByte() != 0;
            // lastVisited and then label follow the base fields, in the same order writeToParcel
            // uses.
            record.lastVisited = source.readLong();
            record.label = source.readString();
            return record;
        }

        @Override
        public HistoryRecord[] newArray(int size) {
            return new HistoryRecord[size];
        }
    };
    /**
     * category is not parceled and is null after a round trip.
     */
    public String category;
    public String label;
    public long lastVisited;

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
        dest.writeLong(this.lastVisited);
        dest.writeString(this.label);
    }
}
