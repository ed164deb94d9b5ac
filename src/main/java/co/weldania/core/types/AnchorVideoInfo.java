/*
 * Carries one anchor video between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order, and CREATOR is what the
 * platform calls to rebuild instances.
 */
package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of an anchor: its thumbnail url, video url (empty while locked), check sum, price,
 * whether it is a public video, and onMute, the mute flag of its page.
 */
public class AnchorVideoInfo implements Parcelable {
    public String thumbnailUrl;
    public String videoUrl;
    public String checkSum;
    public int price;
    public boolean isPublic;
    public boolean onMute;

    public AnchorVideoInfo() {
    }

    /**
     * Leaves isPublic and onMute false; set them afterwards when needed.
     */
    public AnchorVideoInfo(String thumbnailUrl, String videoUrl, String checkSum, int price) {
        this.thumbnailUrl = thumbnailUrl;
        this.videoUrl = videoUrl;
        this.checkSum = checkSum;
        this.price = price;
    }

    protected AnchorVideoInfo(Parcel in) {
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
        checkSum = in.readString();
        price = in.readInt();
        // Each boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true. A
        // new field must go in at the same position here and in writeToParcel.
        isPublic = in.readByte() != 0;
        onMute = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
        dest.writeString(checkSum);
        dest.writeInt(price);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeByte((byte) (onMute ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorVideoInfo> CREATOR = new Creator<AnchorVideoInfo>() {
        @Override
        public AnchorVideoInfo createFromParcel(Parcel in) {
            return new AnchorVideoInfo(in);
        }

        @Override
        public AnchorVideoInfo[] newArray(int size) {
            return new AnchorVideoInfo[size];
        }
    };
}
