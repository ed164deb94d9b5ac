/*
 * Receives a loaded resource of materials and, only on success, fills the camera activity's lists.
 * It appends an emoji drawable id and then every sticker from each category to materialList. It
 * refreshes the sticker adapter only when the panel exists. It then appends the beauty entries and
 * applies the first one.
 */
package com.lorvavan.chat.module.camera;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.model.MaterialResourceInfo;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import resource.Resource;

import java.util.Arrays;

public final class CameraMaterialObserver implements Observer {

    public final CameraActivity activity;

    public CameraMaterialObserver(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        Resource result = (Resource) data;
        // Null results and any status other than SUCCESS are ignored, so loading or failed states
        // leave the lists untouched.
        if (result == null || result.status != Resource.Status.SUCCESS) return;

        CameraActivity activity = this.activity;
        // The emoji entry is appended before the stickers, so it comes ahead of them in the list.
        // Nothing clears the list here, so each successful update appends again.
        activity.materialList.add(R.drawable.ic_emoji);
        MaterialResourceInfo info = ((MaterialResourceInfo) result.data);

        for (VCProto.MaterialCategory category : info.getStickerData()) {
            activity.materialList.addAll(Arrays.asList(category.materials));
        }

        // When the sticker panel has not been created, the adapter is left alone and only
        // materialList is filled.
        if (activity.stickerPanel != null) {
            activity.stickerAdapter.setItems(activity.materialList);
            activity.stickerAdapter.notifyDataSetChanged();
        }

        activity.beautyInfos.addAll(info.getBeautyInfoData());
        // The first beauty entry, if any, is applied as the default.
        if (!activity.beautyInfos.isEmpty()) {
            activity.applyBeauty(activity.beautyInfos.get(0));
        }
    }
}
