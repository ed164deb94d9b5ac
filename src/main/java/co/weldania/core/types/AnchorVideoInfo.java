package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of an anchor: a thumbnail url, b video url (empty while locked), c check sum, d price,
 * g whether it is a public video, onMute the mute flag of its page.
 */
public class AnchorVideoInfo implements Parcelable {
    public String a;
    public String b;
    public String c;
    public int d;
    public boolean g;
    public boolean onMute;

    public AnchorVideoInfo() {
    }

    public AnchorVideoInfo(String thumbnailUrl, String videoUrl, String checkSum, int price) {
        this.a = thumbnailUrl;
        this.b = videoUrl;
        this.c = checkSum;
        this.d = price;
    }

    protected AnchorVideoInfo(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        d = in.readInt();
        g = in.readByte() != 0;
        onMute = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeInt(d);
        dest.writeByte((byte) (g ? 1 : 0));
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
