package app.gl.util;

import android.opengl.GLES20;

import app.log.Logger2;

public final class GlUtil {
    public static final Logger2 logger = new Logger2("GlUtil");

    /** Deletes the texture unless the id is 0 (no texture). Call on the GL thread. */
    public static void deleteTexture(int textureId) {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }
}
