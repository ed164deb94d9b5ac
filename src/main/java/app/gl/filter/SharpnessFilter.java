/*
 * A GL filter that sharpens its input. For each pixel the shader subtracts the four side
 * neighbours from four times the centre and adds that edge value back, scaled by sharpness times
 * 0.05. Before each draw, onDraw uploads the sharpness and the size of one texel taken from the
 * viewport.
 */
package app.gl.filter;

import android.opengl.GLES20;

/**
 * Sharpens by adding the difference to the four neighbour texels, weighted by sharpness (0 leaves
 * the image as it is).
 */
public final class SharpnessFilter extends GlResource {
    /**
     * Example: centre 0.5, neighbours 0.4 each, sharpness 2 gives edge = 2.0 - 1.6 = 0.4 and a
     * result of 0.5 + 0.4 * 2 * 0.05 = 0.54, clamped to the 0 to 1 range; alpha passes through
     * unchanged.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "uniform float sharpness;\n"
                    + "uniform vec2 texelSize;\n"
                    + "\n"
                    + "void main() {\n"
                    + "    vec4 center = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "    vec3 sum = texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb\n"
                    + "        + texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb\n"
                    + "        + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb\n"
                    + "        + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb;\n"
                    + "    vec3 edge = center.rgb * 4.0 - sum;\n"
                    + "    gl_FragColor = vec4(clamp(center.rgb + edge * sharpness * 0.05, 0.0, 1.0), center.a);\n"
                    + "}\n";

    /**
     * Read on every draw, so a change shows on the next render; at 0 the added edge is zero and
     * the output matches the input.
     */
    public float sharpness;

    public SharpnessFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onDraw(int width, int height) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "sharpness"), sharpness);
        // One texel is 1/width by 1/height of the viewport, about 0.00139 across for a viewport
        // 720 pixels wide; a zero size gives offset 0, so every sample hits the centre and the
        // edge is 0.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programHandle, "texelSize"),
                width > 0 ? 1f / width : 0f, height > 0 ? 1f / height : 0f);
    }
}
