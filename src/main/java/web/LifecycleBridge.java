package web;

/**
 * An object a web page reaches through JavaScript; the page's host destroys it with the page.
 */
public interface LifecycleBridge {
    void destroy();
}
