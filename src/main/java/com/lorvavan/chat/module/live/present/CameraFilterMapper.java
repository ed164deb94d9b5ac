/*
 * Maps each emitted identifier, which must be a String, to the filter materials from
 * BeautyMaterialLoader; the result is the same for every identifier.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.functions.Function;

import com.lorvavan.chat.module.camera.BeautyMaterialLoader;

/** Transform identifier to the list of filter materials. */
public final class CameraFilterMapper implements Function {

    @Override
    public final Object apply(Object id) throws Exception {
        String catalogId = (String) id;
        return BeautyMaterialLoader.loadFilterMaterials();
    }
}
