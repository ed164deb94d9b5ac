/*
 * Wraps an OpenGL ES 2.0 framebuffer object whose color output goes into a texture it owns, so
 * whatever is drawn into it can later be sampled as a texture. The constructor creates both GL
 * objects and links them. makeCurrent sends drawing into the framebuffer at its full size, and
 * release deletes both objects. Its texture target and id are offered through TextureSource, and
 * its binding through Renderable. Like every GLES20 call, these need a current GL context on the
 * calling thread.
 */
package app.gl.render;

import android.opengl.GLES20;

import java.util.HashSet;

import app.gl.util.GlUtil;

public final class Framebuffer implements TextureSource, Renderable {

    public final int width;
    public final int height;
    public final int textureId;
    public final int textureTarget;
    /**
     * Objects attached to this framebuffer. The pool hands out only framebuffers whose set is
     * empty, and its detachTexture removes entries. Nothing in this class adds to the set.
     */
    public final HashSet attachments;
    public final int framebufferId;

    public Framebuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.attachments = new HashSet<>();
        this.textureTarget = GLES20.GL_TEXTURE_2D;
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);

        this.framebufferId = framebuffers[0];

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.textureId = textures[0];
        // 设置颜色纹理规格并配置其过滤和换行方式
        GLES20.glBindTexture(textureTarget, textureId);
        // Null data allocates width x height RGBA storage with no initial contents. Only level 0
        // exists, and with no mipmaps both filters must be non-mipmapped, here linear.
        GLES20.glTexImage2D(textureTarget, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The texture becomes color attachment 0 of the bound framebuffer. No depth or stencil
        // buffer is attached.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, textureTarget, textureId, 0);

        // Unbinding both leaves the default framebuffer and no 2D texture bound after
        // construction.
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public int getType() {
        return textureTarget;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void makeCurrent() {
        // The viewport covers the whole texture, so a 720x1280 framebuffer maps drawing onto all
        // 720x1280 texels.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }

    public void release() {
        GlUtil.deleteTexture(textureId);
        int fbo = framebufferId;
        // The texture is deleted first in either case. The framebuffer is deleted only if GL still
        // recognizes its id; otherwise the method just logs a warning.
        if (fbo != 0 && GLES20.glIsFramebuffer(fbo)) {
            int[] fbos = new int[1];
            fbos[0] = fbo;
            GLES20.glDeleteFramebuffers(1, fbos, 0);
        } else {
            GlUtil.logger.warn("delete illegal framebuffer:" + fbo);
        }
    }
}
