/*
 * Carries a section's id, title and has-sub-section flag, and can be written to and rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor must use the same field order (id
 * string, title string, one flag byte), or a rebuilt object gets its fields mixed up.
 */
package net.garrimex.db.faq.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Section implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands the Parcel
     * to the matching constructor.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
    private String secId;
    private String secTitle;
    private boolean hasSubSection;

    public Section() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secId);
        dest.writeString(this.secTitle);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.hasSubSection ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two must change together.
     */
    public Section(Parcel in) {
        this.secId = in.readString();
        this.secTitle = in.readString();
        this.hasSubSection = in.readByte() != 0;
    }

    public String getSecId() {
        return secId;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public boolean isHasSubSection() {
        return hasSubSection;
    }

    public void setHasSubSection(boolean hasSubSection) {
        this.hasSubSection = hasSubSection;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }
}
