/*
 * Binds a 4x4 float matrix to the shader uniform named textureMatrix. The location is looked up
 * once from the program handle, and upload sends the current value, untransposed, unless it is
 * null.
 */
package com.lorvavan.chat.module.live;

import android.opengl.GLES20;

import gl.UniformParam;

public final class TextureMatrixUniform extends UniformParam<float[]> {
    public TextureMatrixUniform(int handle) {
        super();
        this.location = GLES20.glGetUniformLocation(handle, "textureMatrix");
    }

    @Override
    public final void release() {
        // Do nothing.
    }

    @Override
    public final void upload() {
        if (this.value == null) {
            return;
        }
        GLES20.glUniformMatrix4fv(this.location, 1, false, this.value, 0);
    }
}
