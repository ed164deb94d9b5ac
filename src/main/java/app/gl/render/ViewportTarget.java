/*
 * Targets the default framebuffer, id 0. makeCurrent binds it and sets the viewport to a rectangle
 * whose public fields can be changed between calls.
 */
package app.gl.render;

import android.opengl.GLES20;

/**
 * 默认的render target,渲染到默认帧缓冲上
 */
public final class ViewportTarget implements Renderable {

    public int x, y;
    public int width, height;

    public ViewportTarget(int width, int height) {
        this.x = 0;
        this.y = 0;
        this.width = width;
        this.height = height;
    }

    @Override
    public void makeCurrent() {
        GLES20.glViewport(x, y, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
