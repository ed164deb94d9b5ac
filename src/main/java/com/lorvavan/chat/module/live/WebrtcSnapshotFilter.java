/*
 * WebRTC frame filter that passes every texture frame through unchanged. When a bitmap callback is
 * set, it first renders that frame once into a pooled framebuffer and reads it back as a Bitmap.
 * The callback is cleared after delivery, so each request yields one snapshot. After each frame, a
 * frame listener, if one is set, is told the frame was filtered.
 */
package com.lorvavan.chat.module.live;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.webrtc.FilterCallback;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameFilterInterface;

import app.gl.render.FramebufferPool;
import app.gl.render.TextureRef;
import app.gl.util.GlUtil;
import app.log.Logger2;

public final class WebrtcSnapshotFilter implements VideoFrameFilterInterface {
    public final Logger2 logger;
    /**
     * Set this to request one snapshot; filterTextureFrame resets it to null after calling it.
     */
    public BitmapCallback bitmapCallback = null;

    /** Receives the one frame rendered for a bitmapCallback request. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
    public FrameFilteredListener frameListener;
    public boolean flipped = false;
    /**
     * rotation and flipped only shape the snapshot's vertices; forwarded frames are not affected.
     */
    public int rotation = 270;

    public WebrtcSnapshotFilter() {
        this.logger = new Logger2(WebrtcSnapshotFilter.class.getSimpleName());
    }

    @Override
    public final void filterTextureFrame(VideoFrame frame, FilterCallback callback) {
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        // Frames must carry a TextureBuffer, because any other buffer type makes the casts throw.
        int textureId = ((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId();
        TextureRef textureRef = new TextureRef(textureId, 36197);
        float[] textureMatrix = RendererCommon.
                convertMatrixFromAndroidGraphicsMatrix(
                        ((VideoFrame.TextureBuffer) frame.getBuffer()).getTransformMatrix());
        // 处理frame到bitmap的过程.
        if (bitmapCallback != null) {
            // A new filter is created and initialized for each snapshot, which requires a GL
            // context that is current on this thread.
            TextureMatrixFilter detectInputFilter = new TextureMatrixFilter();
            detectInputFilter.init();
            float[] vertex = GlUtil.createVertices(rotation, false, !flipped);
            // The buffer uses four bytes per float in native byte order, and its position is reset
            // to 0 so the whole vertex array is read from the start.
            FloatBuffer renderVertices =
                    ByteBuffer.allocateDirect(vertex.length * 4)
                            .order(ByteOrder.nativeOrder())
                            .asFloatBuffer();
            renderVertices.put(vertex);
            ((Buffer) renderVertices).position(0);
            detectInputFilter.setVertexBuffer(renderVertices);

            // 将外部纹理传递给detectInputFilter
            detectInputFilter.setInputTexture(0, textureRef);

            System.arraycopy(textureMatrix, 0, detectInputFilter.textureMatrix, 0, 16);
            detectInputFilter.setUniformMatrix(textureMatrix, "textureMatrix");

            // The rotated height and width are passed in that order, both here and to readBitmap.
            detectInputFilter.setOutputFramebuffer(FramebufferPool.getInstance().acquire(height, width));
            detectInputFilter.render();

            // 读取渲染结果生成bitmap
            Bitmap bitmap = GlUtil.readBitmap(-1, height, width, null);
            bitmapCallback.onBitmap(bitmap);

            bitmapCallback = null;
        }

        // The original frame is forwarded whether or not a snapshot was taken.
        callback.onComplete(frame);
        if (frameListener != null) {
            frameListener.onFrameFiltered();
        }
    }

    @Override
    public final void startCapture() {
    }

    @Override
    public final void stopCapture() {
    }

    public interface FrameFilteredListener {
        void onFrameFiltered();
    }
}
