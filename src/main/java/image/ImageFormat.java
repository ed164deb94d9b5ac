/*
 * Two image format constants, WEBP and SVGA.
 */
package image;

public enum ImageFormat {
    WEBP,
    SVGA
}
