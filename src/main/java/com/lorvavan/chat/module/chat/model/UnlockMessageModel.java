package com.lorvavan.chat.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paid private picture or video the user can unlock: what the unlock dialog shows and what the
 * unlock request sends.
 */
public class UnlockMessageModel implements Parcelable {

    public final int price;
    public final String messageId;
    public final String targetJid;
    public final int size;
    /** "private_img" or "private_video". */
    public final String category;
    public final String url;

    public UnlockMessageModel(int price, String messageId, String targetJid, int size, String category, String url) {
        this.price = price;
        this.messageId = messageId;
        this.targetJid = targetJid;
        this.size = size;
        this.category = category;
        this.url = url;
    }

    /** The unlock dialog gets the model through its arguments bundle. */
    public static final Creator<UnlockMessageModel> CREATOR = new Creator<UnlockMessageModel>() {
        @Override
        public UnlockMessageModel createFromParcel(Parcel in) {
            return new UnlockMessageModel(in.readInt(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readString());
        }

        @Override
        public UnlockMessageModel[] newArray(int size) {
            return new UnlockMessageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price);
        dest.writeString(messageId);
        dest.writeString(targetJid);
        dest.writeInt(size);
        dest.writeString(category);
        dest.writeString(url);
    }
}
