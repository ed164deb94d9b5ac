package com.lorvavan.chat.module.live.present;

import com.lorvavan.chat.module.camera.BeautyMaterialLoader;

/** Transform identifier to the list of filter materials. */
public final class CameraFilterMapper implements vh.g_2 {

    @Override
    public final Object apply(Object o) throws Exception {
        String catalogId = (String) o;
        return BeautyMaterialLoader.loadFilterMaterials();
    }
}
