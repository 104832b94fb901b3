/*
 * Tab record that parcels the base fields followed by tabIndex, tabTitle, tabUrl and tabIcon. The
 * creator and writeToParcel list every field themselves instead of calling the parent, so a change
 * to the base layout has to be copied into both.
 */
package app.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TabRecord extends BaseRecord {
    public static final Parcelable.Creator<TabRecord> CREATOR = new Parcelable.Creator<TabRecord>() {

        @Override
        public TabRecord createFromParcel(Parcel source) {
            TabRecord record = new TabRecord();
            record.recordId = source.readLong();
            record.title = source.readString();
            record.url = source.readString();
            record.lastUsed = source.readLong();
            record.iconPath = source.readString();
            record.subtitle = source.readString();
            record.size = Long.valueOf(source.readLong());
            record.selected = source.readByte() != 0;
            // tabIndex is the only int field and is written with writeInt. Reading it with
            // readLong would misalign the three strings that follow it.
            record.tabIndex = source.readInt();
            record.tabTitle = source.readString();
            record.tabUrl = source.readString();
            record.tabIcon = source.readString();
            return record;
        }

        @Override
        public TabRecord[] newArray(int size) {
            return new TabRecord[size];
        }
    };
    /**
     * extra and priority are not parceled; after a round trip extra is null and priority is back
     * to 0.
     */
    public String extra;
    public int priority = 0;
    public String tabIcon;
    public int tabIndex;
    public String tabTitle;
    public String tabUrl;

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
        dest.writeInt(this.tabIndex);
        dest.writeString(this.tabTitle);
        dest.writeString(this.tabUrl);
        dest.writeString(this.tabIcon);
    }
}
