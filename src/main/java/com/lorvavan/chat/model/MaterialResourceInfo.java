/*
 * Holds the two loaded material lists for the camera screens. Both are null until set, and the
 * getters hand back the stored lists themselves, so a change made through a getter is seen by
 * every holder.
 */
package com.lorvavan.chat.model;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;

/**
 * The camera's loaded materials: sticker categories and beauty filters.
 */
public class MaterialResourceInfo {
    private ArrayList<VCProto.MaterialCategory> stickerData;
    private ArrayList<BeautyInfo> beautyInfoData;

    public ArrayList<VCProto.MaterialCategory> getStickerData() {
        return stickerData;
    }

    public void setStickerData(ArrayList<VCProto.MaterialCategory> stickerData) {
        this.stickerData = stickerData;
    }

    public ArrayList<BeautyInfo> getBeautyInfoData() {
        return beautyInfoData;
    }

    public void setBeautyInfoData(ArrayList<BeautyInfo> beautyInfoData) {
        this.beautyInfoData = beautyInfoData;
    }
}
