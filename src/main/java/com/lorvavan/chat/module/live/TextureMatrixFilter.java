/*
 * GL filter that draws its input texture with texture coordinates transformed by a 4x4 matrix
 * uniform, so the sampled image can be flipped or rotated. The matrix starts as identity, and init
 * registers the uniform and uploads the current matrix.
 */
package com.lorvavan.chat.module.live;

import android.opengl.Matrix;

import app.gl.filter.GlResource;

/**
 * 根据矩阵进行翻转等操作
 */
public final class TextureMatrixFilter extends GlResource {

    /**
     * Positions pass through unchanged; only the texture coordinate is multiplied. Example: with
     * the identity matrix, (0.25, 0.75) samples at (0.25, 0.75).
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec4 inputTextureCoordinate;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "\n"
                    + "uniform mat4 textureMatrix;\n"
                    + "\n"
                    + "void main() {\n"
                    + "    gl_Position = position;\n"
                    + "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n"
                    + " \n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + " \n"
                    + "void main()\n"
                    + "{\n"
                    + "     gl_FragColor = texture2D("
                    + "inputImageTexture, textureCoordinate"
                    + ");\n"
                    + "}";

    /**
     * A 16-float matrix in the layout used by android.opengl.Matrix. WebrtcSnapshotFilter copies a
     * frame's transform into it and then calls setUniformMatrix.
     */
    public final float[] textureMatrix = new float[16];

    /**
     * 创建一个TextureMatrixFilter对象
     */
    public TextureMatrixFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        Matrix.setIdentityM(textureMatrix, 0 /* offset */);
    }

    @Override
    public final void init() {
        // The uniform is created with the programHandle that is available once super.init() has
        // run.
        super.init();
        uniforms.put("textureMatrix", new TextureMatrixUniform(programHandle));
        setUniformMatrix(textureMatrix, "textureMatrix");
    }
}
