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

    /** Compiles and links a program; a failure is logged and gives 0. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] != GLES20.GL_TRUE) {
            logger.warn("link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            logger.warn("compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * A full-screen quad as x, y, s, t per corner (triangle strip order), with the texture
     * coordinates turned by rotation degrees (a multiple of 90) and flipped as asked.
     */
    public static float[] createVertices(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[][] corners = {{0f, 0f}, {1f, 0f}, {0f, 1f}, {1f, 1f}};
        float[] positions = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        int turns = ((rotation / 90) % 4 + 4) % 4;
        float[] vertices = new float[16];
        for (int i = 0; i < 4; i++) {
            float s = corners[i][0];
            float t = corners[i][1];
            for (int k = 0; k < turns; k++) {
                float turned = t;
                t = 1f - s;
                s = turned;
            }
            if (flipHorizontal) {
                s = 1f - s;
            }
            if (flipVertical) {
                t = 1f - t;
            }
            vertices[i * 4] = positions[i * 2];
            vertices[i * 4 + 1] = positions[i * 2 + 1];
            vertices[i * 4 + 2] = s;
            vertices[i * 4 + 3] = t;
        }
        return vertices;
    }

    /**
     * Reads width x height RGBA pixels of a framebuffer (-1: the one bound now) into bitmap, or a
     * new ARGB_8888 bitmap when bitmap is null.
     */
    public static android.graphics.Bitmap readBitmap(int framebufferId, int width, int height, android.graphics.Bitmap bitmap) {
        if (framebufferId >= 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        }
        java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocateDirect(width * height * 4).order(java.nio.ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        if (bitmap == null) {
            bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        }
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }
}
