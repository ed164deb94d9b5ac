/*
 * Wraps an existing GL texture id together with its target, which defaults to GL_TEXTURE_2D, so it
 * can be passed wherever a TextureSource is expected. release deletes that texture through GlUtil.
 */
package app.gl.render;

import android.opengl.GLES20;

import app.gl.util.GlUtil;

public final class TextureRef implements TextureSource {


    public final int textureId;
    public final int textureType;

    public TextureRef(int textureId) {
        this(textureId, GLES20.GL_TEXTURE_2D);
    }

    public TextureRef(int textureId, int textureType) {
        this.textureId = textureId;
        this.textureType = textureType;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    public void release() {
        GlUtil.deleteTexture(textureId);
    }

    @Override
    public int getType() {
        return textureType;
    }
}
