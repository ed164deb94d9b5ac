package app.gl.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.gl.render.Framebuffer;
import app.gl.render.FramebufferPool;
import app.gl.render.Renderable;
import app.gl.render.TextureSource;
import app.gl.util.GlUtil;
import gl.UniformParam;

/**
 * A GL filter: a shader program that draws its input texture into an output target, then hands
 * the result to the filters in targets (next filter -> its input index). The plain class copies
 * its input. An input of type GL_TEXTURE_EXTERNAL_OES switches the fragment shader to
 * samplerExternalOES. Every method runs on the GL thread.
 */
public class GlResource {
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec4 inputTextureCoordinate;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "\n"
                    + "void main() {\n"
                    + "    gl_Position = position;\n"
                    + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                    + "}\n";

    public static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}\n";

    /** A full-screen quad: x, y, s, t per corner, drawn as a triangle strip. */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f};

    public final String vertexShader;
    public final String fragmentShader;
    /** Texture target of each input; set textureTargetsChanged after changing one. */
    public final int[] textureTargets = {GLES20.GL_TEXTURE_2D};
    public boolean textureTargetsChanged;
    public final TextureSource[] inputs = new TextureSource[1];
    public final LinkedHashMap<GlResource, Integer> targets = new LinkedHashMap<>();
    public final HashMap<String, UniformParam> uniforms = new HashMap<>();
    public int programHandle;
    /** A disabled filter hands its input on unchanged. */
    public boolean enabled = true;
    /**
     * Whether the framebuffer rendered into stays attached to this filter after the targets have
     * drawn from it; when false it goes back to the pool at once.
     */
    public boolean outputEnabled = true;
    public FloatBuffer vertexBuffer;
    public Renderable output;

    public GlResource() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public GlResource(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        vertexBuffer = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(QUAD).position(0);
    }

    /** Builds the program; uniforms registered by subclasses after this read programHandle. */
    public void init() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
        }
        String fragment = fragmentShader;
        if (textureTargets[0] == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            fragment = "#extension GL_OES_EGL_image_external : require\n"
                    + fragment.replace("sampler2D", "samplerExternalOES");
        }
        programHandle = GlUtil.createProgram(vertexShader, fragment);
        textureTargetsChanged = false;
    }

    public final void setUniformMatrix(float[] value, String name) {
        UniformParam uniform = uniforms.get(name);
        if (uniform != null) {
            uniform.value = value;
        }
    }

    /** Interleaved x, y, s, t per corner of a triangle strip. */
    public final void setVertexBuffer(FloatBuffer buffer) {
        this.vertexBuffer = buffer;
    }

    public final void setInputTexture(int index, TextureSource texture) {
        inputs[index] = texture;
        if (texture != null && textureTargets[index] != texture.getType()) {
            textureTargets[index] = texture.getType();
            textureTargetsChanged = true;
        }
    }

    /** Where render() draws; without one a pooled framebuffer of the input's size is used. */
    public final void setOutputFramebuffer(Renderable target) {
        this.output = target;
    }

    /** Called with the program in use, before drawing, to set this filter's own uniforms. */
    public void onDraw(int width, int height) {
    }

    public void render() {
        TextureSource input = inputs[0];
        if (input == null) {
            return;
        }
        if (!enabled) {
            passOn(input);
            return;
        }
        if (programHandle == 0 || textureTargetsChanged) {
            init();
        }
        Renderable target = output;
        Framebuffer pooled = null;
        if (target == null && input instanceof Framebuffer) {
            Framebuffer in = (Framebuffer) input;
            pooled = FramebufferPool.getInstance().acquire(in.width, in.height);
            pooled.attachments.add(this);
            target = pooled;
        }
        if (target == null) {
            return;
        }
        target.makeCurrent();
        GLES20.glUseProgram(programHandle);

        int position = GLES20.glGetAttribLocation(programHandle, "position");
        int coordinate = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        vertexBuffer.position(2);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTargets[0], input.getTextureId());
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "inputImageTexture"), 0);
        for (UniformParam uniform : uniforms.values()) {
            uniform.upload();
        }
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        onDraw(viewport[2], viewport[3]);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(textureTargets[0], 0);

        if (pooled != null) {
            passOn(pooled);
            if (!outputEnabled) {
                FramebufferPool.getInstance().detachTexture(this);
            }
        }
    }

    private void passOn(TextureSource texture) {
        for (Map.Entry<GlResource, Integer> entry : targets.entrySet()) {
            entry.getKey().setInputTexture(entry.getValue(), texture);
            entry.getKey().render();
        }
    }
}
