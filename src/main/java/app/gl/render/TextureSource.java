/*
 * Describes a GL texture by its target, from getType, and its id.
 */
package app.gl.render;

public interface TextureSource {



    int getType();

    int getTextureId();


}
