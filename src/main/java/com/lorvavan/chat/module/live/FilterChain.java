/*
 * Builds a fixed three-stage GL filter chain: a camera input resource switched to the external
 * texture target, a sharpening filter, and a TextureMatrixFilter. Each stage feeds input 0 of the
 * next, the chain is wired once in the constructor, and it starts from the input resource.
 */
package com.lorvavan.chat.module.live;

import app.gl.filter.GlFilterChain;
import app.gl.filter.GlResource;
import app.gl.filter.SharpnessFilter;

public final class FilterChain extends GlFilterChain {


    /**
     * 外部纹理 --->  sharpnessFilter --->  TextureMatrixFilter
     * sharpnessFilter : 锐化滤镜
     */
    public final SharpnessFilter sharpnessFilter;

    public FilterChain() {
        GlResource cameraInputFilter = new GlResource();

        sharpnessFilter = new SharpnessFilter();

        TextureMatrixFilter detectOutputFilter = new TextureMatrixFilter();

        // GLES11Ext.GL_TEXTURE_EXTERNAL_OES(36197)指示一个纹理单元使用摄像头Preview的数据作为纹理.
        int[] textureTargets = cameraInputFilter.textureTargets;
        // textureTargetsChanged is raised only when the target actually changes, so an input that
        // is already set is not marked.
        if (textureTargets[0] != 36197) {
            textureTargets[0] = 36197;
            cameraInputFilter.textureTargetsChanged = true;
        }
        sharpnessFilter.sharpness = 20.0f;
        sharpnessFilter.outputEnabled = false;

        GlResource[] filters = {cameraInputFilter, sharpnessFilter, detectOutputFilter};
        // 依次把每个滤镜连接到下一个滤镜的第0个输入
        GlResource current = filters[0];
        // Example: i=1 links the input to the sharpness filter and i=2 links the sharpness filter
        // to the matrix filter. The last stage gets no target.
        for (int i = 1; i < filters.length; i++) {
            GlResource next = filters[i];
            current.targets.put(next, 0);
            current = next;
        }
        setStartFilter(filters[0]);
    }

}
