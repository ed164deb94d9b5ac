/*
 * A drawing destination; makeCurrent binds its framebuffer and sets the viewport.
 */
package app.gl.render;

public interface Renderable {

    void makeCurrent();

}
