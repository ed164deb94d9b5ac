/*
 * Section id and title that can travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the two strings in the same order, secId then secTitle, or the values
 * swap on the receiving side.
 */
package net.garrimex.db.op.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class OperateSection implements Parcelable {
    private String secId;
    private String secTitle;

    public OperateSection() {
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor
     * below.
     */
    public static final Creator<OperateSection> CREATOR = new Creator<OperateSection>() {
        @Override
        public OperateSection createFromParcel(Parcel source) {
            return new OperateSection(source);
        }

        @Override
        public OperateSection[] newArray(int size) {
            return new OperateSection[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel wrote.
     */
    public OperateSection(Parcel in) {
        secId = in.readString();
        secTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(secId);
        dest.writeString(secTitle);
    }

    public String getSecId() {
        return secId;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }
}
